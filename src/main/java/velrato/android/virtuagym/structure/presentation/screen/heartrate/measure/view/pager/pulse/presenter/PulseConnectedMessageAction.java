/*
 * On a connected event, shows the waiting_heart_rate_sample string on the pulse page; it runs
 * beside PulseConnectedButtonAction, which handles the start button for the same event.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import velrato.android.virtuagym.pro.vitpt.R;

import rx.functions.Action1;

public final class PulseConnectedMessageAction implements Action1 {

    final PulsePresenter presenter;

    public PulseConnectedMessageAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Shows the waiting message only; zone and button state are left as they are.
        presenter.view.setMessage(presenter.resources.getString(R.string.waiting_heart_rate_sample));
    }
}
