/*
 * Success callback for a follow request: it ignores the response value and rebinds the presenter's
 * current item, so the header redraws from it.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import rx.functions.Action1;

final class FollowCallback<T> implements Action1 {
    final ProfileHeaderPresenter presenter;

    @Override public final void call(Object it) {
        this.presenter.bind(ProfileHeaderPresenter.getItem(this.presenter));
    }

    FollowCallback(ProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
