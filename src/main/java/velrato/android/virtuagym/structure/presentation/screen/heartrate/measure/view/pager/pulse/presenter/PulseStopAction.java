/*
 * On a stop event, marks the pulse presenter as not measuring and shows the page's start button
 * again; the value the event carries is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import rx.functions.Action1;

public final class PulseStopAction implements Action1 {

    final PulsePresenter presenter;

    public PulseStopAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Clearing the flag lets later events show the start button again.
        presenter.measuring = false;
        presenter.view.showStartButton();
    }
}
