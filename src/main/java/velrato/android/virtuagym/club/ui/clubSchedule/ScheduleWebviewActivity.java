/*
 * newIntent builds an explicit Intent for this activity and puts the schedule id in it as a string
 * extra under EXTRA_SCHEDULE_ID. The base activity asks createFragment for its content, and it
 * returns a new ClubWebSchedule each time.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;

/**
 * The club's web schedule on a screen of its own, for users of employee clubs.
 */
public final class ScheduleWebviewActivity extends SingleFragmentActivity {
    private static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";

    public static Intent newIntent(Context context, String scheduleId) {
        Intent intent = new Intent(context, ScheduleWebviewActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new ClubWebSchedule();
    }
}
