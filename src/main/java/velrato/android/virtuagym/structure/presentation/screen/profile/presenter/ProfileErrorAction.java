/*
 * Error callback for a presenter chain: it logs the Throwable, redraws the current sections, then
 * asks the view to show its error state.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.structure.data.logging.Logger;

import rx.functions.Action1;

/**
 * Logs an error and shows the error state.
 */
public final class ProfileErrorAction implements Action1 {

    final ProfilePresenter presenter;

    public final void call(Object obj) {
        Logger.logError((Throwable) obj);
        // The list is redrawn from the stored sections before showError is called.
        presenter.updateAdapter();
        presenter.view.showError();
    }

    public ProfileErrorAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}
