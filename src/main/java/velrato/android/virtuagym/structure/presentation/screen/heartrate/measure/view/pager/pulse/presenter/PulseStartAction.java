/*
 * On a start event, marks the pulse presenter as measuring and hides the page's start button; the
 * value the event carries is ignored.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import rx.functions.Action1;

public final class PulseStartAction implements Action1 {

    final PulsePresenter presenter;

    public PulseStartAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Set before hiding the button so later events do not show it again.
        presenter.measuring = true;
        presenter.view.hideStartButton();
    }
}
