/*
 * Runs the notification settings screen. It wires each switch, checkbox and reminder row to a
 * listener, hands itself to an injected presenter as the view, and exposes show, hide and set
 * methods that the presenter and those listeners call to change widget visibility and checked
 * state. onCreate must inject first, because the presenter and color source are read right after,
 * and it must set the presenter's view before any call that goes through presenter.view. onResume
 * reads connectivity, system and local flags to set visibility, then subscribes to the server
 * settings load; onPause sends the settings and clears the presenter's subscription set. Reminder
 * times are picked through a nested dialog fragment whose callbacks write preferences, update the
 * row text and reschedule the reminder, and all widgets are reached through a per-activity id
 * cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.ViewRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.UserSettingsLoadAction;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;
import rx.Subscription;

/**
 * The NotificationSettingsView methods here only change widget state or show a picker; when each
 * is called is decided in onCreate, onResume, the listeners and the presenter.
 */
public final class NotificationSettingsActivity extends BaseActivity implements NotificationSettingsView {

    /**
     * Static instance of the stateless Companion, built through its byte-marker constructor.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Injected in onCreate. The activity reaches straight into its model, view,
     * reminderNotificationController, networkDetector, clubFeatures and subscriptions fields
     * instead of calling presenter methods for the lifecycle work.
     */
    @Inject
    public NotificationSettingsPresenter presenter;
    /**
     * The value of count() is applied as the text color of the three section headers in onCreate.
     */
    @Inject
    public SessionCounter primaryColor;
    /**
     * Injected alongside the presenter; the reminder visibility check in onResume reads the
     * presenter's own clubFeatures field, not this one.
     */
    @Inject
    public ClubFeatures clubFeatures;
    /**
     * Maps a boxed view id to the View found for it; created lazily on the first findCachedView
     * call.
     */
    private HashMap viewCache;

    /**
     * Gives the anonymous listeners below access to the presenter, throwing an
     * uninitialized-property exception if the injection in onCreate has not run yet.
     */
    public final NotificationSettingsPresenter getPresenter() {
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        if (notificationSettingsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return notificationSettingsPresenter;
    }

    /**
     * Order matters here: the layout must be set before any findCachedView call, because a lookup
     * before setContentView finds nothing, and injection must run before primaryColor and the
     * presenter are read. The presenter's view is assigned before hideScheduleSection and the
     * reminder setters, since those go through presenter.view and would throw on an unset view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        // Fills presenter, primaryColor and clubFeatures; if it did not, the reads below would
        // surface as uninitialized-property exceptions.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        ((BrandAwareToolbar) findCachedView(R.id.toolbar)).setTitle(R.string.notifications);
        // The toolbar is requested three times but found by id only once; the second and third
        // requests are served from the view cache.
        setSupportActionBar((BrandAwareToolbar) findCachedView(R.id.toolbar));
        displayBackArrow((BrandAwareToolbar) findCachedView(R.id.toolbar));
        // All three section headers take the same color from primaryColor, one count() call each.
        TextView notification_header_schedule = (TextView) findCachedView(R.id.notification_header_schedule);
        notification_header_schedule.setTextColor(primaryColor.count());
        TextView notification_header_social = (TextView) findCachedView(R.id.notification_header_social);
        notification_header_social.setTextColor(primaryColor.count());
        TextView settings_header_reminders = (TextView) findCachedView(R.id.settings_header_reminders);
        settings_header_reminders.setTextColor(primaryColor.count());
        ((BrandAwareSwitch) findCachedView(R.id.vibrate_switch)).setOnCheckedChangeListener(new VibrateSwitchListener(this));
        // The push checkboxes are filled from the server on resume; restoring them on recreation
        // would fire their listeners into settings that are not loaded yet.
        findCachedView(R.id.push_checkboxes).setSaveFromParentEnabled(false);
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_schedule_event)).setOnCheckedChangeListener(new ScheduleEventListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_like)).setOnCheckedChangeListener(new LikeListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_group_messages)).setOnCheckedChangeListener(new GroupCommentsListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_blog)).setOnCheckedChangeListener(new BlogCommentsListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_group_messages_comment)).setOnCheckedChangeListener(new GroupCommentReplyListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_blog_comment)).setOnCheckedChangeListener(new BlogCommentReplyListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_private_message)).setOnCheckedChangeListener(new PrivateMessageListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_new_group_message)).setOnCheckedChangeListener(new NewGroupMessageListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_follower)).setOnCheckedChangeListener(new FollowerListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_new_profile_message)).setOnCheckedChangeListener(new ProfileMessageListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.checkbox_social_achievement)).setOnCheckedChangeListener(new AchievementListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.settings_checkbox_reminder_workout)).setOnCheckedChangeListener(new WorkoutReminderListener(this));
        ((BrandAwareCheckBox) findCachedView(R.id.settings_checkbox_reminder_daily_summary)).setOnCheckedChangeListener(new DailySummaryListener(this));
        ((LinearLayout) findCachedView(R.id.reminders_workout_holder)).setOnClickListener(new WorkoutReminderClickListener(this));
        ((LinearLayout) findCachedView(R.id.reminders_daily_summary_holder)).setOnClickListener(new DailySummaryClickListener(this));
        // The block below performs the presenter's attach step inline: it binds this activity as
        // the view, hides the schedule section when the model reports scheduling disabled, and
        // seeds the two reminder checkboxes from the scheduler.
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        if (notificationSettingsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotificationSettingsView notificationSettingsView = this;
        Intrinsics.checkParameterIsNotNull(notificationSettingsView, "view");
        notificationSettingsPresenter.view = notificationSettingsView;
        NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // isScheduleEnabled is called statically, so the model instance checked above is only
        // tested for injection and is not itself consulted.
        if (!NotificationSettingsModel.isScheduleEnabled()) {
            NotificationSettingsView notificationSettingsView2 = notificationSettingsPresenter.view;
            if (notificationSettingsView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView2.hideScheduleSection();
        }
        NotificationSettingsView notificationSettingsView3 = notificationSettingsPresenter.view;
        if (notificationSettingsView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ReminderScheduler reminderScheduler = notificationSettingsPresenter.reminderNotificationController;
        if (reminderScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
        }
        // The reminder checkbox listeners were attached earlier in onCreate, so if the scheduler's
        // value differs from the box's current state, setChecked passes the change on to
        // WorkoutReminderListener.
        notificationSettingsView3.setWorkoutReminderChecked(reminderScheduler.isWorkoutReminderEnabled());
        NotificationSettingsView notificationSettingsView4 = notificationSettingsPresenter.view;
        if (notificationSettingsView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ReminderScheduler reminderScheduler2 = notificationSettingsPresenter.reminderNotificationController;
        if (reminderScheduler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
        }
        // Same as the workout row: a value that differs from the current box state reaches
        // DailySummaryListener, which is already attached.
        notificationSettingsView4.setDailySummaryReminderChecked(reminderScheduler2.isDailySummaryReminderEnabled());
    }

    /**
     * Shows a TimePickerDialog seeded with hourOfDay and minute and reports the pick to the
     * listener set by the caller. Both activity methods that open it set all three before calling
     * show.
     */
    public static final class TimePickerFragment extends DialogFragment {
        /**
         * Hour the picker opens on, set by the caller before show. These fields are not written to
         * the saved state, so an instance rebuilt by the system starts with 0 here.
         */
        int hourOfDay;
        int minute;
        private HashMap viewCache;
        /**
         * Receives the picked hour and minute; null until setListener is called on this instance.
         */
        private TimePickerDialog.OnTimeSetListener listener;

        /**
         * Rejects a null listener up front, so only a fragment recreated by the system reaches
         * onCreateDialog without a callback.
         */
        public final void setListener(TimePickerDialog.OnTimeSetListener onTimeSetListener) {
            Intrinsics.checkParameterIsNotNull(onTimeSetListener, "listener");
            this.listener = onTimeSetListener;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();
            TimePickerDialog.OnTimeSetListener onTimeSetListener = this.listener;
            // A fragment recreated by the system after a configuration change gets a new instance
            // with no listener set, so it closes itself instead of showing a picker that saves
            // nothing.
            if (onTimeSetListener == null) {
                dismiss();
            }
            int hourOfDay = this.hourOfDay;
            int minute = this.minute;
            // The dialog's clock style follows the hosting activity's 12 or 24-hour setting; for
            // example on a 24-hour device the picker offers 0 to 23 with no AM/PM toggle.
            boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());
            return new TimePickerDialog(context, onTimeSetListener, hourOfDay, minute, is24HourFormat);
        }

        /**
         * Clears the fragment's view cache only if that map was ever created.
         */
        @Override
        public final void onDestroyView() {
            super.onDestroyView();
            if (this.viewCache != null) {
                this.viewCache.clear();
            }
        }
    }

    /**
     * Runs on every return to the screen, so visibility and the local switch states are refreshed
     * each time and a new server load is started; onPause clears the subscription set that load is
     * added to.
     */
    @Override
    public final void onResume() {
        super.onResume();
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        if (notificationSettingsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NetworkDetector networkDetector = notificationSettingsPresenter.networkDetector;
        if (networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
        }
        NotificationSettingsView notificationSettingsView;
        // Offline hides the whole scroll view and shows the no-connection text; online does the
        // reverse, so after this step exactly one of the two is visible.
        if (networkDetector.isConnected()) {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.showScrollView();
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.hideNoConnection();
        } else {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.hideScrollView();
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.showNoConnection();
        }
        NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The disabled-notifications text is shown only when the model reports system-level
        // notifications as off.
        if (NotificationSettingsModel.areSystemNotificationsEnabled()) {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.hideNotificationsDisabledText();
        } else {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.showNotificationsDisabledText();
        }
        ClubFeatures clubFeatures = notificationSettingsPresenter.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // The reminder header and both reminder rows are shown only when the club's activity
        // calendar feature is enabled.
        if (clubFeatures.isActivityCalendarEnabled()) {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.showReminderContainers();
        } else {
            notificationSettingsView = notificationSettingsPresenter.view;
            if (notificationSettingsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView.hideReminderContainers();
        }
        NotificationSettingsView notificationSettingsView2 = notificationSettingsPresenter.view;
        if (notificationSettingsView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The switch is set from the locally stored flag before the server data arrives, so it
        // shows a state even when offline or while the load is running.
        notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        notificationSettingsView2.setNotificationsEnabled(NotificationSettingsModel.isNotificationsEnabledLocally());
        notificationSettingsView2 = notificationSettingsPresenter.view;
        if (notificationSettingsView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Vibrate also comes from local storage; setVibrateEnabled keeps its listener attached, so
        // a change from the current switch state reaches VibrateSwitchListener.
        notificationSettingsView2.setVibrateEnabled(NotificationSettingsModel.isVibrateOnPush());
        notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The loader appears only when notifications are locally on; with them off the load below
        // still runs but no spinner is shown.
        if (NotificationSettingsModel.isNotificationsEnabledLocally()) {
            notificationSettingsView2 = notificationSettingsPresenter.view;
            if (notificationSettingsView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            notificationSettingsView2.showLoader();
        }
        // Success goes to UserSettingsLoadAction and failure to ViewRefreshAction, both bound to
        // this presenter.
        Action1 onSettingsLoaded = new UserSettingsLoadAction<>(notificationSettingsPresenter);
        Action1 onSettingsError = new ViewRefreshAction<>(notificationSettingsPresenter);
        NotificationSettingsModel notificationSettingsModel2 = notificationSettingsPresenter.model;
        if (notificationSettingsModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        Single<NotificationSettings> pushNotificationSettings = notificationSettingsModel2.loadUserSettings();
        Intrinsics.checkExpressionValueIsNotNull(pushNotificationSettings, "model.pushNotificationSettings");
        Subscription subscription = RxUtils.applySchedulers(pushNotificationSettings).subscribe(onSettingsLoaded, onSettingsError);
        // Kept in the presenter's set so that onPause can clear it together with any other
        // subscription added during this visit.
        notificationSettingsPresenter.subscriptions.add(subscription);
    }

    /**
     * Settings are sent before the subscriptions are cleared, so the model's current settings go
     * out on every pause, including when the screen is left for good.
     */
    @Override
    public final void onPause() {
        super.onPause();
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        if (notificationSettingsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        notificationSettingsModel.sendSettings();
        notificationSettingsPresenter.subscriptions.clear();
    }

    /**
     * Pairs every finish with the slide-right exit transition, whatever triggered the finish.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Besides setting the switch, this installs a fresh listener on each call. That listener
     * writes the flag to the model and shows or hides the vibrate switch and the push checkboxes
     * together; for example unchecking calls model.setNotificationsEnabled(false), then
     * hideVibrateSwitch and hidePushCheckboxes. Setting the state from code here does not change
     * that visibility; only a toggle after the listener is attached does.
     */
    @Override
    public final void setNotificationsEnabled(boolean enabled) {
        // Detach the listener so setting the state does not trigger a model update.
        ((BrandAwareSwitch) findCachedView(R.id.notifications_switch)).setOnCheckedChangeListener(null);
        BrandAwareSwitch notifications_switch = (BrandAwareSwitch) findCachedView(R.id.notifications_switch);
        Intrinsics.checkExpressionValueIsNotNull(notifications_switch, "notifications_switch");
        notifications_switch.setChecked(enabled);
        ((BrandAwareSwitch) findCachedView(R.id.notifications_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                NotificationSettingsPresenter notificationSettingsPresenter = NotificationSettingsActivity.this.getPresenter();
                NotificationSettingsModel notificationSettingsModel = notificationSettingsPresenter.model;
                if (notificationSettingsModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                }
                notificationSettingsModel.setNotificationsEnabled(checked);
                // The checked branch returns early, so the hide calls below run only when the
                // switch was turned off.
                if (checked) {
                    NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
                    if (notificationSettingsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    notificationSettingsView.showVibrateSwitch();
                    NotificationSettingsView notificationSettingsView2 = notificationSettingsPresenter.view;
                    if (notificationSettingsView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    notificationSettingsView2.showPushCheckboxes();
                    return;
                }
                NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
                if (notificationSettingsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                notificationSettingsView.hideVibrateSwitch();
                NotificationSettingsView notificationSettingsView2 = notificationSettingsPresenter.view;
                if (notificationSettingsView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                notificationSettingsView2.hidePushCheckboxes();
            }
        });
    }

    /**
     * Unlike setNotificationsEnabled, the listener attached in onCreate stays on, so a value that
     * differs from the current state reaches VibrateSwitchListener just as a tap would.
     */
    @Override
    public final void setVibrateEnabled(boolean enabled) {
        BrandAwareSwitch vibrate_switch = (BrandAwareSwitch) findCachedView(R.id.vibrate_switch);
        Intrinsics.checkExpressionValueIsNotNull(vibrate_switch, "vibrate_switch");
        vibrate_switch.setChecked(enabled);
    }

    /**
     * Like the other push checkbox setters that follow, this keeps the onCreate listener attached,
     * so a changed value is handed to ScheduleEventListener just as a tap would be.
     */
    @Override
    public final void setScheduleEventChecked(boolean checked) {
        BrandAwareCheckBox checkbox_schedule_event = (BrandAwareCheckBox) findCachedView(R.id.checkbox_schedule_event);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_schedule_event, "checkbox_schedule_event");
        checkbox_schedule_event.setChecked(checked);
    }

    @Override
    public final void setLikeChecked(boolean checked) {
        BrandAwareCheckBox checkbox_like = (BrandAwareCheckBox) findCachedView(R.id.checkbox_like);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_like, "checkbox_like");
        checkbox_like.setChecked(checked);
    }

    @Override
    public final void setGroupCommentsChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_comments_group_messages = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_group_messages);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_comments_group_messages, "checkbox_social_comments_group_messages");
        checkbox_social_comments_group_messages.setChecked(checked);
    }

    @Override
    public final void setBlogCommentsChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_comments_blog = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_blog);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_comments_blog, "checkbox_social_comments_blog");
        checkbox_social_comments_blog.setChecked(checked);
    }

    @Override
    public final void setGroupCommentReplyChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_comments_group_messages_comment = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_group_messages_comment);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_comments_group_messages_comment, "checkbox_social_comments_group_messages_comment");
        checkbox_social_comments_group_messages_comment.setChecked(checked);
    }

    @Override
    public final void setBlogCommentReplyChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_comments_blog_comment = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_comments_blog_comment);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_comments_blog_comment, "checkbox_social_comments_blog_comment");
        checkbox_social_comments_blog_comment.setChecked(checked);
    }

    @Override
    public final void setPrivateMessageChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_private_message = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_private_message);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_private_message, "checkbox_social_private_message");
        checkbox_social_private_message.setChecked(checked);
    }

    @Override
    public final void setNewGroupMessageChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_new_group_message = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_new_group_message);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_new_group_message, "checkbox_social_new_group_message");
        checkbox_social_new_group_message.setChecked(checked);
    }

    @Override
    public final void setFollowerChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_follower = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_follower);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_follower, "checkbox_social_follower");
        checkbox_social_follower.setChecked(checked);
    }

    @Override
    public final void setProfileMessageChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_new_profile_message = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_new_profile_message);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_new_profile_message, "checkbox_social_new_profile_message");
        checkbox_social_new_profile_message.setChecked(checked);
    }

    @Override
    public final void setAchievementChecked(boolean checked) {
        BrandAwareCheckBox checkbox_social_achievement = (BrandAwareCheckBox) findCachedView(R.id.checkbox_social_achievement);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_social_achievement, "checkbox_social_achievement");
        checkbox_social_achievement.setChecked(checked);
    }

    /**
     * Made visible from onResume only when notifications are locally enabled.
     */
    @Override
    public final void showLoader() {
        BrandAwareLoader loader = (BrandAwareLoader) findCachedView(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        BrandAwareLoader loader = (BrandAwareLoader) findCachedView(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
        loader.setVisibility(View.GONE);
    }

    @Override
    public final void showVibrateSwitch() {
        BrandAwareSwitch vibrate_switch = (BrandAwareSwitch) findCachedView(R.id.vibrate_switch);
        Intrinsics.checkExpressionValueIsNotNull(vibrate_switch, "vibrate_switch");
        vibrate_switch.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideVibrateSwitch() {
        BrandAwareSwitch vibrate_switch = (BrandAwareSwitch) findCachedView(R.id.vibrate_switch);
        Intrinsics.checkExpressionValueIsNotNull(vibrate_switch, "vibrate_switch");
        vibrate_switch.setVisibility(View.GONE);
    }

    /**
     * Toggled together with the vibrate switch by the notifications switch listener, in the same
     * order in both directions.
     */
    @Override
    public final void showPushCheckboxes() {
        LinearLayout push_checkboxes = (LinearLayout) findCachedView(R.id.push_checkboxes);
        Intrinsics.checkExpressionValueIsNotNull(push_checkboxes, "push_checkboxes");
        push_checkboxes.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidePushCheckboxes() {
        LinearLayout push_checkboxes = (LinearLayout) findCachedView(R.id.push_checkboxes);
        Intrinsics.checkExpressionValueIsNotNull(push_checkboxes, "push_checkboxes");
        push_checkboxes.setVisibility(View.GONE);
    }

    /**
     * Always used in pairs with the scroll view methods by onResume, one shown and the other
     * hidden.
     */
    @Override
    public final void showNoConnection() {
        TextView no_connection = (TextView) findCachedView(R.id.no_connection);
        Intrinsics.checkExpressionValueIsNotNull(no_connection, "no_connection");
        no_connection.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoConnection() {
        TextView no_connection = (TextView) findCachedView(R.id.no_connection);
        Intrinsics.checkExpressionValueIsNotNull(no_connection, "no_connection");
        no_connection.setVisibility(View.GONE);
    }

    /**
     * Rejects a null text, while setDailySummaryText below passes its text to the TextView without
     * that check.
     */
    @Override
    public final void setWorkoutReminderText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView settings_reminder_workout_value = (TextView) findCachedView(R.id.settings_reminder_workout_value);
        Intrinsics.checkExpressionValueIsNotNull(settings_reminder_workout_value, "settings_reminder_workout_value");
        settings_reminder_workout_value.setText((CharSequence) text);
    }

    @Override
    public final void setDailySummaryText(String text) {
        TextView settings_reminder_daily_summary = (TextView) findCachedView(R.id.settings_reminder_daily_summary);
        Intrinsics.checkExpressionValueIsNotNull(settings_reminder_daily_summary, "settings_reminder_daily_summary");
        settings_reminder_daily_summary.setText((CharSequence) text);
    }

    /**
     * Hides both the schedule header and its single checkbox. This class has no method that shows
     * them again, so for this activity instance the call is one-way.
     */
    @Override
    public final void hideScheduleSection() {
        TextView notification_header_schedule = (TextView) findCachedView(R.id.notification_header_schedule);
        Intrinsics.checkExpressionValueIsNotNull(notification_header_schedule, "notification_header_schedule");
        notification_header_schedule.setVisibility(View.GONE);
        BrandAwareCheckBox checkbox_schedule_event = (BrandAwareCheckBox) findCachedView(R.id.checkbox_schedule_event);
        Intrinsics.checkExpressionValueIsNotNull(checkbox_schedule_event, "checkbox_schedule_event");
        checkbox_schedule_event.setVisibility(View.GONE);
    }

    @Override
    public final void showNotificationsDisabledText() {
        TextView notifications_disabled_text = (TextView) findCachedView(R.id.notifications_disabled_text);
        Intrinsics.checkExpressionValueIsNotNull(notifications_disabled_text, "notifications_disabled_text");
        notifications_disabled_text.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNotificationsDisabledText() {
        TextView notifications_disabled_text = (TextView) findCachedView(R.id.notifications_disabled_text);
        Intrinsics.checkExpressionValueIsNotNull(notifications_disabled_text, "notifications_disabled_text");
        notifications_disabled_text.setVisibility(View.GONE);
    }

    /**
     * Builds a new fragment on each call, seeds it with the given hour and minute, and attaches a
     * listener that stores the pick, updates the row text and reschedules the workout reminder.
     * For example picking 7:05 stores 7 under the workout hourofday key and 5 under the minute
     * key, then formatTime(7, 5, is24) supplies the row text.
     */
    @Override
    public final void showWorkoutTimePicker(int hour, int minute) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.hourOfDay = hour;
        timePickerFragment.minute = minute;
        timePickerFragment.setListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker picker, int hourOfDay, int minuteOfHour) {
                NotificationSettingsPresenter notificationSettingsPresenter = NotificationSettingsActivity.this.getPresenter();
                // The preferences are written before scheduleWorkoutReminder is called at the end
                // of this callback.
                Virtuagym.prefs.setInt("usersettings.reminder.workout.hourofday", hourOfDay);
                Virtuagym.prefs.setInt("usersettings.reminder.workout.minute", minuteOfHour);
                // The 12 or 24-hour choice here comes from the application context returned by
                // FacebookSdk, while the dialog itself used the hosting activity.
                String time = NotificationSettingsPresenter.formatTime(hourOfDay,
                        minuteOfHour, DateFormat.is24HourFormat(FacebookSdk.getApplicationContext()));
                NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
                if (notificationSettingsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                notificationSettingsView.setWorkoutReminderText(time);
                ReminderScheduler reminderScheduler = notificationSettingsPresenter.reminderNotificationController;
                if (reminderScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
                }
                reminderScheduler.scheduleWorkoutReminder();
            }
        });
        // Both pickers register under the same tag, timePicker.
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Same flow as the workout picker, using the dailysummary preference keys, the daily summary
     * row text and scheduleDailySummaryReminder.
     */
    @Override
    public final void showDailySummaryTimePicker(int hour, int minute) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.hourOfDay = hour;
        timePickerFragment.minute = minute;
        timePickerFragment.setListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker picker, int hourOfDay, int minuteOfHour) {
                NotificationSettingsPresenter notificationSettingsPresenter = NotificationSettingsActivity.this.getPresenter();
                Virtuagym.prefs.setInt("usersettings.reminder.dailysummary.hourofday", hourOfDay);
                Virtuagym.prefs.setInt("usersettings.reminder.dailysummary.minute", minuteOfHour);
                String time = NotificationSettingsPresenter.formatTime(hourOfDay,
                        minuteOfHour, DateFormat.is24HourFormat(FacebookSdk.getApplicationContext()));
                NotificationSettingsView notificationSettingsView = notificationSettingsPresenter.view;
                if (notificationSettingsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                notificationSettingsView.setDailySummaryText(time);
                ReminderScheduler reminderScheduler = notificationSettingsPresenter.reminderNotificationController;
                if (reminderScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
                }
                reminderScheduler.scheduleDailySummaryReminder();
            }
        });
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    }

    @Override
    public final void setWorkoutReminderChecked(boolean checked) {
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) findCachedView(R.id.settings_checkbox_reminder_workout);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "settings_checkbox_reminder_workout");
        (brandAwareCheckBox).setChecked(checked);
    }

    @Override
    public final void setDailySummaryReminderChecked(boolean checked) {
        BrandAwareCheckBox settings_checkbox_reminder_daily_summary = (BrandAwareCheckBox) findCachedView(R.id.settings_checkbox_reminder_daily_summary);
        Intrinsics.checkExpressionValueIsNotNull(settings_checkbox_reminder_daily_summary, "settings_checkbox_reminder_daily_summary");
        settings_checkbox_reminder_daily_summary.setChecked(checked);
    }

    @Override
    public final void showScrollView() {
        ScrollView scroll_view = (ScrollView) findCachedView(R.id.scroll_view);
        Intrinsics.checkExpressionValueIsNotNull(scroll_view, "scroll_view");
        scroll_view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScrollView() {
        ScrollView scroll_view = (ScrollView) findCachedView(R.id.scroll_view);
        Intrinsics.checkExpressionValueIsNotNull(scroll_view, "scroll_view");
        scroll_view.setVisibility(View.GONE);
    }

    /**
     * Shows the reminder header and both reminder rows as one unit; hideReminderContainers mirrors
     * it, so onResume always sets all three to the same visibility.
     */
    @Override
    public final void showReminderContainers() {
        LinearLayout workout_reminder_container = (LinearLayout) findCachedView(R.id.workout_reminder_container);
        Intrinsics.checkExpressionValueIsNotNull(workout_reminder_container, "workout_reminder_container");
        workout_reminder_container.setVisibility(View.VISIBLE);
        TextView settings_header_reminders = (TextView) findCachedView(R.id.settings_header_reminders);
        Intrinsics.checkExpressionValueIsNotNull(settings_header_reminders, "settings_header_reminders");
        settings_header_reminders.setVisibility(View.VISIBLE);
        LinearLayout daily_summary_reminder_container = (LinearLayout) findCachedView(R.id.daily_summary_reminder_container);
        Intrinsics.checkExpressionValueIsNotNull(daily_summary_reminder_container, "daily_summary_reminder_container");
        daily_summary_reminder_container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideReminderContainers() {
        LinearLayout workout_reminder_container = (LinearLayout) findCachedView(R.id.workout_reminder_container);
        Intrinsics.checkExpressionValueIsNotNull(workout_reminder_container, "workout_reminder_container");
        workout_reminder_container.setVisibility(View.GONE);
        TextView settings_header_reminders = (TextView) findCachedView(R.id.settings_header_reminders);
        Intrinsics.checkExpressionValueIsNotNull(settings_header_reminders, "settings_header_reminders");
        settings_header_reminders.setVisibility(View.GONE);
        LinearLayout daily_summary_reminder_container = (LinearLayout) findCachedView(R.id.daily_summary_reminder_container);
        Intrinsics.checkExpressionValueIsNotNull(daily_summary_reminder_container, "daily_summary_reminder_container");
        daily_summary_reminder_container.setVisibility(View.GONE);
    }

    // Looks a view up by id once and caches it for later calls.
    private View findCachedView(int id) {
        // The map is created on first use. A null from findViewById is stored too, but get returns
        // null for it, so an id missing from the layout is looked up again on every call instead
        // of being served from the cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Holds no members; the public byte constructor only delegates to the private one so the
     * static Companion field can be built.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
