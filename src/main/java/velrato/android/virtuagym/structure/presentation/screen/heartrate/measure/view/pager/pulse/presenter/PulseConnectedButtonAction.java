/*
 * On a connected event, shows the pulse page's start button unless the presenter's measuring flag
 * is set; PulseStartAction sets that flag and PulseStopAction clears it.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import rx.functions.Action1;

public final class PulseConnectedButtonAction implements Action1 {

    final PulsePresenter presenter;

    public PulseConnectedButtonAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Shows the start button only when no measurement is running.
        if (!presenter.measuring) {
            presenter.view.showStartButton();
        }
    }
}
