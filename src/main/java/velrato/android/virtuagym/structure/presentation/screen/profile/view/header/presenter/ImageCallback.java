package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;

import kotlin.d.b.g;

import rx.b.b_2;

/**
 * Puts an emitted Bitmap into the header view. The cast fails at runtime if the emitted value is
 * not a Bitmap.
 */
public final class ImageCallback<T> implements b_2 {
    final ProfileHeaderPresenter.ProfileHeaderView view;

    @Override public final void call(Object it) {
        ProfileHeaderPresenter.ProfileHeaderView headerView = this.view;
        // This check runs before the cast, so a null emission goes to g.a first.
        g.a(it, "it");
        headerView.setImage((Bitmap)it);
    }

    public ImageCallback(ProfileHeaderPresenter.ProfileHeaderView view) {
        this.view = view;
    }
}
