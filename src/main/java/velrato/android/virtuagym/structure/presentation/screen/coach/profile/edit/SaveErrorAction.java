/*
 * Rx error callback that discards the error value and routes to the presenter's save error
 * display, which first hides the progress indicator.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import rx.functions.Action1;

public final class SaveErrorAction<T> implements Action1<T> {
    final CoachProfileEditPresenter presenter;

    @Override
    public final void call(T it) {
        CoachProfileEditPresenter.showSaveError(this.presenter);
    }

    public SaveErrorAction(CoachProfileEditPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
