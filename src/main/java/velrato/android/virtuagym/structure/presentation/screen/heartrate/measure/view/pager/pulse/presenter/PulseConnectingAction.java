/*
 * Puts the pulse page into its connecting state: zone cleared, connecting_device message shown and
 * start button hidden. The pulse page runs it on both connecting and connection-lost events.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import velrato.android.virtuagym.pro.vitpt.R;

import rx.functions.Action1;

public final class PulseConnectingAction implements Action1 {

    final PulsePresenter presenter;

    public PulseConnectingAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Resetting the zone to null makes the next sample's zone always count as a change and
        // refresh the message.
        presenter.updateZone(null);
        presenter.view.setMessage(presenter.resources.getString(R.string.connecting_device));
        presenter.view.hideStartButton();
    }
}
