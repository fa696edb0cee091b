package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;

import kotlin.d.b.g;

import rx.b.b_2;

final class LikeCallback<T> implements b_2 {
    final ProfileHeaderPresenter presenter;

    /**
     * Re-renders the header, then broadcasts the refreshed item on the ProfileBus so other
     * listeners can update. The userProfileBus field is only checked and never used for the emit,
     * which is static.
     */
    @Override public final void call(Object it) {
        this.presenter.bind(ProfileHeaderPresenter.getItem(this.presenter));
        if (this.presenter.userProfileBus == null) {
            g.a("userProfileBus");
        }

        ProfileBus.emitHeaderRefresh(ProfileHeaderPresenter.getItem(this.presenter));
    }

    LikeCallback(ProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
