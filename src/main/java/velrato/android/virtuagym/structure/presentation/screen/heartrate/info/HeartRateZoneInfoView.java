/*
 * Shows one row for each HeartRateZone, highest zone first, stacked in a container from the
 * inflated layout. Each row shows a tinted circle, a "name: description" title, the percentage
 * range and a BPM range worked out from ProfileHelper's max heart rate. The constructor inflates,
 * binds and injects, then builds the rows, so the rows exist before any caller can reach
 * setCurrentZone. setCurrentZone then starts the pulse animation on the matching row and stops it
 * on all the others.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HeartRateZoneInfoView extends LinearLayout {
    public ProfileHelper presenter;

    @BindView(io.intercom.android.sdk.R.id.container)
    LinearLayout mContainer;

    public HeartRateZoneInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Binding has to happen before populateZones, because mContainer stays null until
        // ButterKnife assigns it. With attachToRoot true, the inflated layout becomes a child of
        // this view.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_info, this, true));
        ComponentFactory.createViewComponent(this).inject(this);

        populateZones();
    }

    private void populateZones() {
        // values() returns a fresh array each call, and Arrays.asList wraps it, so the reverse
        // below changes only this copy and leaves the enum order alone.
        List<HeartRateZone> zones = Arrays.asList(HeartRateZone.values());

        // Highest zone first
        Collections.reverse(zones);

        for (HeartRateZone zone : zones) {
            ZoneView zoneView = new ZoneView(getContext(), zone);
            mContainer.addView(zoneView);
        }

        // Every row has weight 1, so the rows share the height equally
        mContainer.setWeightSum(mContainer.getChildCount());
    }

    /**
     * Every child is cast to ZoneView, so the container must hold nothing else. A zone that
     * matches no row, such as null, stops every pulse.
     */
    public void setCurrentZone(HeartRateZone zone) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ZoneView child = (ZoneView) mContainer.getChildAt(i);
            if (child.zone == zone) {
                child.zone = zone;
                child.mPulse.setZone(zone);
                child.mPulse.startPulse();
            } else {
                child.mPulse.stopPulse();
            }
        }
    }

    /**
     * Inner, non-static class, because it reads the outer view's context and resources. It is
     * built only by populateZones, one instance per zone.
     */
    class ZoneView extends LinearLayout {

        HeartRateZone zone;

        @BindView(R.id.pulse)
        HeartRatePulseView mPulse;
        @BindView(R.id.circle)
        ImageView mCircle;
        @BindView(butterknife.R.id.title)
        TextView mTitle;
        @BindView(R.id.range_percentage)
        TextView mRangePercentage;
        @BindView(R.id.range_bpm)
        TextView mRangeBPM;

        public ZoneView(Context context, HeartRateZone zone) {
            super(context);

            this.zone = zone;

            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_info_row, this, true);
            // Height 0 with weight 1 lets the weight decide the height; with the weight sum set to
            // the child count, the six rows get one sixth each.
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

            ButterKnife.bind(this, view);

            mPulse.setZone(zone);

            // SRC_ATOP paints the zone colour only over the drawable's opaque pixels, so the
            // circle keeps its shape.
            mCircle.setColorFilter(zone.getColor(), PorterDuff.Mode.SRC_ATOP);

            String rowTitle = String.format(Locale.ENGLISH, "%s: %s", getResources().getString(zone.getNameResId()), getResources().getString(zone.getDescriptionResId()));
            mTitle.setText(rowTitle);

            mRangePercentage.setText(getResources().getString(zone.getRangeResId()));

            // This is a static call, not a call through the injected presenter field, so rows
            // built in the constructor don't depend on injection.
            int maxHeartRate = ProfileHelper.getMaxHeartRate();
            String rangeBPM;
            // REST starts at 0 %, so only its upper bound is shown; with a max of 190 that gives
            // "< 95 BPM". Other zones show both ends, e.g. MODERATE at 190 gives "133 - 152 BPM".
            if (zone == HeartRateZone.REST) {
                rangeBPM = String.format(Locale.ENGLISH, "< %d BPM", zone.getRangeEndBPM(maxHeartRate));
            } else {
                rangeBPM = String.format(Locale.ENGLISH, "%d - %d BPM", zone.getRangeStartBPM(maxHeartRate), zone.getRangeEndBPM(maxHeartRate));
            }
            mRangeBPM.setText(rangeBPM);
        }
    }
}
