package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.ScheduleDayFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity with a fragment to display the schedule.
 */
public final class ScheduleActivity extends SingleFragmentActivity implements ScheduleDayFragment.OnEventItemClickedListener {

    /**
     * Used to find the schedule id in the current intent.
     */
    private static String extraScheduleId = "extra_schedule_id";

    /**
     * The same key, for the fragment that reads the schedule id from its arguments.
     */
    public static final String EXTRA_SCHEDULE_ID = extraScheduleId;

    /**
     * Fragment who sticks to the current activity so we can forward events which occurred on this
     * activity.
     */
    public ScheduleOverviewFragment scheduleFragment;

    // CHECKSTYLE:OFF
    public static final Companion COMPANION = new Companion();
    // CHECKSTYLE:ON

    public static final String getExtraScheduleId() {
        return extraScheduleId;
    }

    /**
     * Helper that creates a standardized way to start a {@link ScheduleActivity}.
     */
    public static final class Companion {
        private Companion() {

        }

        /**
         * With a null scheduleId no extra is added, and the activity then reads the default of -1.
         */
        public static Intent createIntent(final Context context, final Long scheduleId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, ScheduleActivity.class);
            if (scheduleId != null) {
                // The id is stored as a primitive long, which matches getLongExtra when
                // createFragment reads it back.
                intent.putExtra(ScheduleActivity.getExtraScheduleId(), scheduleId.longValue());
            }
            return intent;
        }
    }

    @Override
    public final void setupToolbar() {
        // The toolbar setup from the base class is turned off; the fragment gets a back arrow
        // instead.
        skipToolbarSetup = true;
    }

    @Override
    public final void onEventClicked(final ScheduleEvent item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Throws a NullPointerException if a click arrives before createFragment has set
        // scheduleFragment.
        scheduleFragment.onEventClicked(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public final Fragment createFragment() {
        // getLongExtra returns a primitive, so after boxing this value is never null and -1 stands
        // for "no id".
        Long scheduleId = getIntent().getLongExtra(extraScheduleId, -1L);
        Bundle bundle = new Bundle();
        // This check is always true, so the fragment always receives the id, possibly -1.
        if (scheduleId != null) {
            bundle.putLong(extraScheduleId, scheduleId.longValue());
        }
        ScheduleOverviewFragment fragment = new ScheduleOverviewFragment();
        fragment.setArguments(bundle);
        scheduleFragment = fragment;
        // Set after setArguments and before the fragment is returned, so it takes effect before
        // the fragment is attached.
        scheduleFragment.showBackArrow = true;
        return scheduleFragment;
    }

    @Override
    public final void finish() {
        super.finish();
        // Must come right after super.finish() for the custom exit animation to replace the
        // default one.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
