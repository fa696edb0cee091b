/*
 * Binds the pulse page's text views and start button, gets its PulsePresenter injected and makes
 * itself that presenter's view. While the page is resumed, it subscribes presenter actions to
 * HeartRateMeasureBus events. Connecting and connection-lost events put the page into its
 * connecting state, and a connected event sets the waiting message and possibly the start button.
 * Start and stop events hide and show that button, and each sample updates the bpm, the percentage
 * and the zone message. The presenter changes the page only through the PulseView methods below.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulsePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseConnectingAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseConnectedMessageAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseConnectedButtonAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseStartAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseStopAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulseSampleAction;

import java.util.Locale;

import javax.inject.Inject;

/**
 * First page of the heart rate measure screen: the current beats per minute, the share of the
 * maximum heart rate and the zone, with a message on the connection state.
 */
public class HeartRatePulsePageFragment extends Fragment implements PulseView {

    /**
     * Injected in onCreateView, before onViewCreated and onResume read it.
     */
    @Inject
    public PulsePresenter presenter;

    private TextView bpm;
    private TextView percentage;
    private TextView zone;
    private TextView message;
    private View startButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heart_rate_pulse_page, container, false);
        bpm = rootView.findViewById(R.id.bpm);
        percentage = rootView.findViewById(R.id.percentage);
        zone = rootView.findViewById(R.id.zone);
        message = rootView.findViewById(R.id.message);
        startButton = rootView.findViewById(R.id.start_button);
        // The page's start button stands for the screen's own start button.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity's layout must contain a view with the id button_start_pause;
                // the tap runs that button's click handling instead of handling the tap here.
                getActivity().findViewById(R.id.button_start_pause).performClick();
            }
        });
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every action reads presenter.view, so it must be set before onResume subscribes the
        // actions; onViewCreated always runs before onResume.
        presenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, like the graph page.
        presenter.subscriptions.add(HeartRateMeasureBus.onConnecting(new PulseConnectingAction(presenter)));
        // A lost link is reconnected, so the page shows it as connecting again.
        presenter.subscriptions.add(HeartRateMeasureBus.onConnectionLost(new PulseConnectingAction(presenter)));
        // The connected event gets two separate subscriptions, one for the message and one for the
        // start button.
        presenter.subscriptions.add(HeartRateMeasureBus.onConnected(new PulseConnectedMessageAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onConnected(new PulseConnectedButtonAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onStart(new PulseStartAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onStop(new PulseStopAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onSample(new PulseSampleAction(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every subscription added in onResume, so no bus event reaches the page while it
        // is paused and the next resume does not stack duplicates.
        presenter.subscriptions.clear();
    }

    @Override
    public void setMessage(String text) {
        message.setText(text);
    }

    @Override
    public void setBpm(int value) {
        bpm.setText(String.valueOf(value));
    }

    @Override
    public void setMaxHeartRatePercentage(int value) {
        // Locale.ENGLISH keeps ASCII digits, so 79 shows as "79%".
        percentage.setText(String.format(Locale.ENGLISH, "%d%%", value));
    }

    @Override
    public void setZone(@Nullable HeartRateZone value) {
        // A null zone empties the zone text.
        zone.setText(value != null ? getString(value.getNameResId()) : "");
    }

    @Override
    public void setZoneColor(int color) {
        bpm.setTextColor(color);
        zone.setTextColor(color);
    }

    @Override
    public void showStartButton() {
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStartButton() {
        startButton.setVisibility(View.GONE);
    }
}
