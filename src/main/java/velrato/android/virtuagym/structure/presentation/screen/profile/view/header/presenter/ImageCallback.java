/*
 * Receives a loaded bitmap and passes it straight to the header view's setImage, without going
 * through the presenter or its item. Each emission must be a Bitmap or the cast fails.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ImageCallback<T> implements Action1 {
    final ProfileHeaderPresenter.ProfileHeaderView view;

    @Override public final void call(Object it) {
        ProfileHeaderPresenter.ProfileHeaderView headerView = this.view;
        // This check runs before the cast, so a null emission goes to
        // Intrinsics.checkExpressionValueIsNotNull first.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        headerView.setImage((Bitmap)it);
    }

    public ImageCallback(ProfileHeaderPresenter.ProfileHeaderView view) {
        this.view = view;
    }
}
