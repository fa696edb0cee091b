/*
 * Rx error callback that ignores the error value and has the presenter hide its progress and show
 * the general save error message.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import rx.functions.Action1;

public final class ErrorAction<T> implements Action1<T> {
    final CoachProfileEditPresenter presenter;

    @Override
    public final void call(T it) {
        CoachProfileEditPresenter.showSaveError(this.presenter);
    }

    public ErrorAction(CoachProfileEditPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
