package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import rx.b.b_2;

/**
 * Runs after a successful unlike and re-renders the header; unlike LikeCallback, it emits nothing
 * on the bus.
 */
final class UnlikeCallback<T> implements b_2 {
    final ProfileHeaderPresenter presenter;

    @Override public final void call(Object it) {
        this.presenter.bind(ProfileHeaderPresenter.getItem(this.presenter));
    }

    UnlikeCallback(ProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
