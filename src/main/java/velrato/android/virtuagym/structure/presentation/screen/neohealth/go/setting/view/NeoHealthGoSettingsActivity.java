/*
 * Drives the settings screen for a NeoHealth Go device: it shows the profile and device values,
 * lets the user edit them through dialogs, and toggles call and WhatsApp notifications. onCreate
 * injects the SettingsPresenter, binds the views and hands the presenter this activity as its
 * view. It then has the presenter fill each field. onResume subscribes to connect, sync-complete
 * and heart-rate streams and re-reads the notification permissions, and onPause drops those
 * subscriptions. Every dialog gets its listener from the presenter, so edits are handled there and
 * pushed back through the NeoHealthGoSettingsView setters.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import rx.functions.Action1;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter.SettingsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;

/**
 * Passive view: each setter only writes to a bound widget, and all decisions about values come
 * from the presenter.
 */
public class NeoHealthGoSettingsActivity extends BaseActivity implements NeoHealthGoSettingsView {

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.heart)
    ImageView mHeart;

    @BindView(R.id.device_sync_now)
    BrandAwareRaisedButton mSyncNow;

    @BindView(R.id.device_setting_target_steps)
    TextView mTargetSteps;

    @BindView(R.id.device_setting_gender)
    TextView mGender;

    @BindView(R.id.device_setting_birthday)
    TextView mBirthday;

    @BindView(R.id.device_setting_height)
    TextView mHeight;

    @BindView(R.id.device_setting_max_heart_rate)
    TextView mMaxHeartRateValue;

    @BindView(R.id.device_settings_notifications)
    View mNotificationSettings;

    @BindView(R.id.device_setting_call_notifications_switch)
    BrandAwareSwitch mCallNotificationSwitch;

    @BindView(R.id.device_setting_whatsapp_notifications_switch)
    BrandAwareSwitch mWhatsappNotificationSwitch;

    public SettingsPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthGoSettingsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later line dereferences presenter, so injection has to run before anything else
        // touches it.
        ComponentFactory.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_device_settings_neo_health_go);
        // Binding must follow setContentView, because the ids are looked up in that layout, and
        // must precede the toolbar calls, which would otherwise hit a null mToolbar.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.device_settings);
        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);

        // The presenter calls back through view, so it is set before any presenter.view call
        // below.
        presenter.view = this;
        presenter.view.setImageBackground(velrato.android.library.neohealth.R.drawable.neo_health_go_detail);
        // The int from progressPublisher.count() is used as a color filter here and as the date
        // picker's button text color in onEditBirthdayClicked.
        presenter.view.setHeartColor(presenter.progressPublisher.count());
        // Devices without telephony cannot deliver call notifications
        if (!presenter.packageManager.hasSystemFeature("android.hardware.telephony")) {
            presenter.view.hideNotificationSettings();
        }
        // The returned dialog is discarded here; onSyncButtonClicked keeps its own fresh one in
        // presenter.progressDialog.
        presenter.createProgressDialog();
        presenter.updateStepTarget();
        presenter.updateUserUnits();
        presenter.updateClubName();
        presenter.updateBirthday();
        presenter.updateStatusText();
        presenter.refreshIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are created anew on each resume and live only until onPause clears
        // presenter.subscriptions, so no device events reach a screen that is not in the
        // foreground.
        presenter.subscriptions.add(NeoHealthGoSubjects.subscribeConnect(presenter.createDeviceNotInRangeListener()));
        presenter.subscriptions.add(NeoHealthGoSubjects.subscribeSyncComplete(presenter.createSyncCompleteListener()));
        presenter.subscriptions.add(NeoHealthGoSubjects.subscribeHeartRate(presenter.createProgressListener()));
        // Switch states are re-read on every resume, so returning from the system
        // notification-listener settings opened by the WhatsApp switch shows the access the user
        // actually granted.
        if (presenter.reminders.enableCallPermissions()) {
            presenter.view.enableCallNotifications();
        } else {
            presenter.view.disableCallNotifications();
        }
        if (presenter.reminders.enableNotificationAccess()) {
            presenter.view.enableWhatsappNotifications();
            return;
        }
        presenter.view.disableWhatsappNotifications();
    }

    @Override public void onPause() {
        super.onPause();
        presenter.subscriptions.clear();
    }

    /**
     * Applies the exit animation each time the screen closes, whether by the back arrow or
     * otherwise.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Only the button's style changes here; whether it can be clicked is not touched.
     */
    @Override public final void showSyncing() {
        mSyncNow.applyAccentStyle();
    }

    @Override public final void hideSyncing() {
        mSyncNow.applyDisabledStyle();
    }

    @OnClick(R.id.heart_rate_info_container)
    public void onHeartRateInfoClicked() {
        // Passes 0L straight through; what the presenter does with it is decided there.
        presenter.dialogs.openHeartRateMeasure(0L);
    }

    @OnClick(R.id.device_setting_target_steps_container)
    public void onEditTargetStepsClicked() {
        String title = presenter.resources.getString(R.string.device_setting_daily_target_label);
        OkCancelDialog.OkCancelListener listener = presenter.createDailyTargetListener();
        EditTextDialog dialog = new EditTextDialog(presenter.context, listener);
        // Five digits caps the goal at 99999 steps; with the numeric class only
        // digits can be typed.
        dialog.maxLength = 5;
        dialog.setTitle(title);
        dialog.hint = title;
        dialog.inputType = InputType.TYPE_CLASS_NUMBER;
        int targetSteps = NeoHealthGoDevice.getDailyTarget();
        // A target of 8000 is shown as "8000"; a target of 0 or less shows "-" instead of a
        // number.
        dialog.text = targetSteps > 0 ? String.valueOf(targetSteps) : "-";
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_gender_container)
    public void onEditGenderClicked() {
        GenderPickerDialog.GenderListener listener = presenter.createGenderListener();
        // The picker opens preselected on the gender currently stored in the profile.
        GenderPickerDialog dialog = new GenderPickerDialog(presenter.context, ProfileHelper.getGender(), listener);
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_height_container)
    public void onEditHeightClicked() {
        OkCancelDialog.OkCancelListener listener = presenter.createHeightListener();
        HeightPickerDialog dialog = new HeightPickerDialog(presenter.context);
        dialog.setListener(listener);
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_birthday_container)
    public void onEditBirthdayClicked() {
        OkCancelDialog.OkCancelListener listener = presenter.createBirthdayListener();
        DatePickerDialog dialog = presenter.dialogFactory.createDatePickerDialog();
        dialog.listener = listener;
        // Starts at the stored birthday, and the max date of now keeps a future birthday from
        // being picked.
        dialog.setDate(ProfileHelper.getBirthday().toCalendar());
        dialog.setMaxDate(Timestamp.now());
        dialog.setButtonTextColor(presenter.progressPublisher.count());
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_max_heart_rate_container)
    public void onEditMaxHeartRateClicked() {
        MaxHeartRateDialog dialog = presenter.widgetDialogs.createMaxHeartRateDialog();
        dialog.setListener(presenter.createMaxHeartRateListener());
        presenter.view.showDialog(dialog);
    }

    @OnClick(R.id.device_setting_call_notifications_container)
    public void onCallNotificationClicked() {
        // Tapping the row flips the switch; because setChecked fires the listener that
        // setCallNotificationsChecked installed, a row tap takes the same path as a tap on the
        // switch.
        mCallNotificationSwitch.setChecked(!mCallNotificationSwitch.isChecked());
    }

    @OnClick(R.id.device_setting_whatsapp_notifications_container)
    public void onWhatsappNotificationClicked() {
        mWhatsappNotificationSwitch.setChecked(!mWhatsappNotificationSwitch.isChecked());
    }

    @OnClick(R.id.device_sync_now)
    public void onSyncButtonClicked() {
        // Earlier sync subscriptions are cleared before a new sync starts, so repeated taps do not
        // stack listeners.
        presenter.goSettings.subscriptions.clear();
        presenter.goSettings.startSync();
        // A new progress dialog is built on each tap and stored on the presenter so that it can
        // later be dismissed.
        presenter.progressDialog = presenter.createProgressDialog();
        presenter.view.showDialog(presenter.progressDialog);
    }

    /**
     * Dialogs are shown through the view interface so the presenter can open them without holding
     * the activity.
     */
    @Override public final void showDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public final void setImageBackground(int resource) {
        mImage.setBackgroundResource(resource);
    }

    @Override
    public final void setHeartColor(int color) {
        // SRC_ATOP tints only the opaque pixels, so the heart keeps its outline and takes the
        // given color.
        mHeart.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void setTargetSteps(String steps) {
        mTargetSteps.setText(steps);
    }

    @Override
    public final void setGender(String gender) {
        mGender.setText(gender);
    }

    @Override
    public final void setHeight(String height) {
        mHeight.setText(height);
    }

    @Override
    public final void setBirthday(String birthday) {
        mBirthday.setText(birthday);
    }

    @Override
    public final void setMaxHeartRate(int maxHeartRate) {
        // Shown as a plain decimal number without any unit.
        mMaxHeartRateValue.setText(String.valueOf(maxHeartRate));
    }

    @Override public final void hideNotificationSettings() {
        // GONE also removes the block from the layout, so no empty space is left where it was.
        mNotificationSettings.setVisibility(View.GONE);
    }

    @Override public final void enableWhatsappNotifications() {
        setWhatsappNotificationsChecked(true);
    }

    @Override public final void disableWhatsappNotifications() {
        setWhatsappNotificationsChecked(false);
    }

    @Override public final void enableCallNotifications() {
        setCallNotificationsChecked(true);
    }

    @Override public final void disableCallNotifications() {
        setCallNotificationsChecked(false);
    }

    /**
     * The listener is detached before setChecked so that a state set by code does not request
     * permissions or turn notifications off on the device; only user changes reach the new
     * listener.
     */
    private void setCallNotificationsChecked(boolean checked) {
        mCallNotificationSwitch.setOnCheckedChangeListener(null);
        mCallNotificationSwitch.setChecked(checked);
        mCallNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning on asks for permissions only when enableCallReminders returns false, and
                // it returns in both cases; turning off disables call notifications on the device.
                if (isChecked) {
                    // Call notifications need access to contacts and the phone state
                    if (!presenter.reminders.enableCallReminders()) {
                        // The permission result goes to a listener built by the presenter, which
                        // decides what happens after a grant or a refusal.
                        Action1 listener = presenter.createPermissionListener();
                        String[] permissions = {"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE"};
                        presenter.loadingState.requestPermissions(permissions, listener);
                    }
                    return;
                }
                NeoHealthGoDevice.disableCallNotification();
            }
        });
    }

    /**
     * Uses the same detach, set and re-attach order as the call switch, for the same reason.
     */
    private void setWhatsappNotificationsChecked(boolean checked) {
        mWhatsappNotificationSwitch.setOnCheckedChangeListener(null);
        mWhatsappNotificationSwitch.setChecked(checked);
        mWhatsappNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // With notification access the choice is saved to prefs; without it the system
                // settings open and the switch is set back to off.
                if (isChecked) {
                    ReminderPermissions reminderPermissions = presenter.reminders;
                    boolean hasAccess = reminderPermissions.isNotificationAccessGranted();
                    boolean enabled = true;
                    if (hasAccess) {
                        VelratoAppBase.prefs.putBoolean("device.neo_health_goenable.whatsapp.notification", true);
                    } else {
                        // Without notification access, let the user grant it in the system settings first
                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the
                        // activity is started from the permissions object's context and not from
                        // this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Context context = reminderPermissions.context;
                        context.startActivity(intent);
                        enabled = false;
                    }
                    if (!enabled) {
                        // This reverts through setWhatsappNotificationsChecked(false), which
                        // detaches the listener first, so the revert does not fall into the
                        // unchecked branch and call disableWhatsAppNotification.
                        presenter.view.disableWhatsappNotifications();
                    }
                    return;
                }
                // Turning the switch off disables WhatsApp notifications on the device; the saved
                // preference is not changed on this path.
                NeoHealthGoDevice.disableWhatsAppNotification();
            }
        });
    }
}
