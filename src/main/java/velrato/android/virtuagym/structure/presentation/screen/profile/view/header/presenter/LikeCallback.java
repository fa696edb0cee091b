/*
 * Success callback for a like request: it rebinds the presenter's current item, throws if the
 * presenter has no userProfileBus set, and then emits a header refresh for that item through the
 * static ProfileBus method.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LikeCallback<T> implements Action1 {
    final ProfileHeaderPresenter presenter;

    @Override public final void call(Object it) {
        this.presenter.bind(ProfileHeaderPresenter.getItem(this.presenter));
        if (this.presenter.userProfileBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProfileBus");
        }

        ProfileBus.emitHeaderRefresh(ProfileHeaderPresenter.getItem(this.presenter));
    }

    LikeCallback(ProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
