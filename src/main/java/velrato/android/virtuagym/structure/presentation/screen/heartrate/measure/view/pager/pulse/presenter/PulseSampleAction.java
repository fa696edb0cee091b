/*
 * Shows one heart rate sample on the pulse page: the bpm and its rounded share of the user's
 * maximum heart rate. When the zone changes, it also shows a message made of the zone's name and
 * range.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

import java.util.Locale;

import rx.functions.Action1;

public final class PulseSampleAction implements Action1 {

    final PulsePresenter presenter;

    public PulseSampleAction(PulsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        HeartRateValue heartRateValue = (HeartRateValue) o;

        int bpm = heartRateValue.bpm;
        presenter.view.setBpm(bpm);

        // Percentage of the user's maximum heart rate
        int strength = Math.round((bpm / (float) ProfileHelper.getMaxHeartRate()) * 100f);
        // For example, 150 bpm with a maximum of 190 gives 0.789 times 100, which is 78.9, shown
        // as 79.
        presenter.view.setMaxHeartRatePercentage(strength);

        // The zone comes from the same maximum as the percentage, so both follow any change to
        // that maximum.
        HeartRateZone zone = HeartRateZone.fromBPM(bpm, ProfileHelper.getMaxHeartRate());
        // Compared by reference, so the message is rebuilt only when fromBPM returns a different
        // zone.
        if (presenter.currentZone != zone) {
            presenter.updateZone(zone);

            // Locale.ENGLISH fixes only the format pattern; the name and range strings stay
            // localized.
            String message = String.format(Locale.ENGLISH, "%s %s", presenter.resources.getString(zone.getNameResId()), presenter.resources.getString(zone.getRangeResId()));
            presenter.view.setMessage(message);
        }
    }
}
