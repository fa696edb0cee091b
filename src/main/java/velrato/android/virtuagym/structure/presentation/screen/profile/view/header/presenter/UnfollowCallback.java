package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import rx.b.b_2;

/**
 * Runs after a successful unfollow and re-renders the header from the current item; the response
 * value is ignored.
 */
final class UnfollowCallback<T> implements b_2 {
    final ProfileHeaderPresenter presenter;

    @Override public final void call(Object it) {
        this.presenter.bind(ProfileHeaderPresenter.getItem(this.presenter));
    }

    UnfollowCallback(ProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
