/*
 * Success callback for a Boolean result, such as the one from ProfileImageUpdater.uploadImage: on
 * false it redraws the sections and shows the view's error state, and on true it does nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import rx.functions.Action1;

public final class ProfileRetryAction implements Action1 {

    final ProfilePresenter presenter;

    public final void call(Object success) {
        // The value is unboxed, so a null emission throws a NullPointerException.
        if (!(Boolean) success) {
            presenter.updateAdapter();
            presenter.view.showError();
        }
    }

    public ProfileRetryAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}
