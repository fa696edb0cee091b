/*
 * Sends a screen view named after the concrete activity's simple class name each time the activity
 * starts.
 */
package velrato.android.common;

import velrato.android.common.structure.presentation.activity.BaseActivity;

public abstract class TrackedActivity extends BaseActivity {
    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker.trackEvent(getClass().getSimpleName());
    }
}
