/*
 * Holds the pulse page state: injected resources, bus and profile helper, the attached view, a
 * subscription set, the current heart-rate zone and a measuring flag. updateZone stores the zone
 * and pushes it to the view, so view must be assigned before that method is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.PulseView;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public final class PulsePresenter {

    @Inject
    public ResourceProvider resources;

    @Inject
    public HeartRateMeasureBus heartRateSensor;

    @Inject
    public ProfileHelper settings;

    public PulseView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    HeartRateZone currentZone;
    boolean measuring;

    final void updateZone(@Nullable HeartRateZone zone) {
        currentZone = zone;
        view.setZone(zone);
        // A null zone is still passed to setZone, and its colour falls back to Color.GRAY instead
        // of a zone colour.
        view.setZoneColor(zone != null ? zone.getColor() : Color.GRAY);
    }
}
