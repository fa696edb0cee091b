/*
 * Runs the launch-time session check on every resume and sends the user to the access screen when
 * the session is not usable, otherwise it may show the rate-app dialog and always tracks a resume
 * event. Dependencies are injected in onCreate, before onResume reads them. A failed check either
 * opens the access screen directly (not logged in) or first logs out asynchronously and navigates
 * once logout completes. Leaving the foreground schedules the workout and daily-summary reminders.
 */
package velrato.android.virtuagym.structure.presentation.activity;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.GooglePlayServicesUtil;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AppAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.AppEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.auth.facebook.AccessTokenHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppDialog;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppHelper;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppHelperListener;
import velrato.android.common.structure.presentation.widget.dialog.rate.RateAppTimestamps;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import rx.functions.Action1;

public class LaunchActivity extends BaseActivity {
    @Inject public ReminderScheduler notificationManager;
    @Inject public Navigator preferencesNavigator;
    @Inject public SessionHandler accountManager;
    @Inject public AnalyticsTracker eventBus;
    @Inject public RateAppHelper rateAppHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Injection must happen here, before onResume and onPause, which dereference the injected
        // fields.
        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean hasErrors = false;

        Preferences preferences = VelratoAppBase.prefs;
        boolean accountErrorOccurred = preferences.getBoolean("acount_error", false);
        // The branches are checked in order and only the first match runs, so a logged-out user
        // never reaches the Facebook or "acount_error" checks.
        if (!Virtuagym.prefs.isLoggedIn()) {
            // Not logged in needs no logout, so navigation happens immediately with an empty
            // title.
            showTitle("");
            hasErrors = true;
        } else if (VelratoAppBase.isFacebookAuth() && AccessTokenHelper.getCurrentToken() == null) {
            showPicture(getString(R.string.logged_out_facebook_error_message));
            hasErrors = true;
        } else if (accountErrorOccurred) {
            showPicture(getString(R.string.logged_out_account_error_message));
            hasErrors = true;
        }

        // Rating prompt and analytics run only when no redirect was started.
        if (!hasErrors) {
            RateAppHelper helper = this.rateAppHelper;
            // A result of 0 is ConnectionResult.SUCCESS; without Play services the rating flow is
            // skipped but the resume event is still tracked.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(helper.context) == 0) {
                // A zero first-launch value means none was stored yet, so the current time becomes
                // the reference point.
                if (RateAppTimestamps.getFirstLaunch().getValue() == 0L) {
                    Timestamp now = Timestamp.now();
                    VelratoAppBase.prefs.setLong("app.first_launch", now.getMillis());
                }
                boolean showRateDialog = false;
                if (!VelratoAppBase.prefs.getBoolean("app.rate_done", false)) {
                    Timestamp firstLaunch = RateAppTimestamps.getFirstLaunch();
                    // Example: with 3 remind days the threshold is 3 * 86,400,000 = 259,200,000 ms
                    // after first launch; the int is widened to long, so it cannot overflow.
                    int remindDays = helper.context.getResources().getInteger(R.integer.market_rate_remind_days);
                    // Ask for a rating once the remind period since the first launch or since the last prompt has passed
                    if (RateAppTimestamps.getLastShown().getValue() <= 0L
                            && firstLaunch.getMillis() + remindDays * DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()) {
                        showRateDialog = true;
                    } else {
                        Timestamp lastShown = RateAppTimestamps.getLastShown();
                        Timestamp now = Timestamp.now();
                        long nowValue = now.getValue();
                        // When nothing was shown yet nextRemind equals now, so the strict
                        // comparison below is false and no dialog appears before the first-launch
                        // period ends.
                        long nextRemind = lastShown.getValue() > 0L ? lastShown.getValue() + RateAppHelper.REMIND_INTERVAL : nowValue;
                        if (now.getValue() > nextRemind) {
                            showRateDialog = true;
                        }
                    }
                }
                if (showRateDialog) {
                    // Stamping the time before showing makes the next resume wait a full
                    // REMIND_INTERVAL, even if the dialog is dismissed.
                    RateAppTimestamps.setLastShown(Timestamp.now());
                    RateAppDialog dialog = new RateAppDialog(helper.context);
                    dialog.listener = new RateAppHelperListener(helper);
                    dialog.show();
                }
            }
            eventBus.track(new AppAnalyticsEvent(AppEvent.RESUME));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so reminders are rescheduled each time the activity leaves the
        // foreground.
        notificationManager.scheduleWorkoutReminder();
        notificationManager.scheduleDailySummaryReminder();
    }

    private void showPicture(final String picture) {
        // Navigation waits for logout to emit; on error only the ErrorLogger runs and no
        // navigation or finish happens.
        accountManager.logout().subscribe(new Action1() {
            @Override
            public void call(Object result) {
                showTitle(picture);
            }
        }, new ErrorLogger());
    }

    private void showTitle(String title) {
        // Opens the access screen with the given title and the flag true, then finishes so back
        // does not return here.
        preferencesNavigator.openAccess(title, true);
        finish();
    }
}
