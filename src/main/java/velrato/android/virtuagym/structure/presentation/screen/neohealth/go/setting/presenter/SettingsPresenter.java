/*
 * Drives the band settings screen. Its public fields are set from outside, and each listener it
 * creates calls back into it to save a value, refresh one label and rerun refreshIfReady. That
 * check opens the sync state only when a step target, an age and a height are all positive, and
 * otherwise calls showGoalDialog. createProgressDialog builds the sync dialog, whose cancel path
 * tears down the shared SettingsState connection. The listeners reach progressDialog, resources,
 * context, view, reminders and dialogs directly, so those fields must be set before any callback
 * fires.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import rx.functions.Action1;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model.SettingsState;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsView;

import rx.subscriptions.CompositeSubscription;

public final class SettingsPresenter {

    /**
     * Read by dismissProgress and ProgressListener, and either may find it null.
     * createProgressDialog does not assign it.
     */
    public SyncProgressDialog progressDialog;

    /**
     * Keeps references to the subscriptions made by this presenter.
     */
    public CompositeSubscription subscriptions =
            new CompositeSubscription();
    public NeoHealthGoSettingsView view;
    public DateFormatter syncStatus;
    public PackageManager packageManager;
    public ProfileHelper userSettings;
    public NeoHealthGoSubjects deviceMetrics;
    public ResourceProvider resources;
    public Navigator dialogs;
    public DialogFactory dialogFactory;
    public Context context;
    public NeoHealthGoDevice device;
    public PermissionRequester loadingState;
    public ReminderPermissions reminders;
    public ActivityCounter progressPublisher;
    public velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory widgetDialogs;
    /**
     * Shared with the cancel handler in createProgressDialog, which clears its subscriptions and
     * shuts down its Bluetooth link.
     */
    public SettingsState goSettings;

    /**
     * Calls the view's showSyncing. It is used when settings are complete, when the device is out
     * of range and on cancel.
     */
    final void unsubscribeView() {
        view.showSyncing();
    }

    /**
     * Safe to call before a dialog exists, because a null progressDialog is skipped.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void refreshIfReady() {
        int dailyGoal = NeoHealthGoDevice.getDailyTarget();
        boolean hasTarget = dailyGoal > 0;

        int age = ProfileHelper.getAge();
        boolean hasBirthday = (age > 0);

        int height = ProfileHelper.getHeightCm();
        boolean hasHeight = (height > 0);

        // All three must be positive. For example, a target of 8000, age 30 and height 0 gives
        // false, so showGoalDialog runs instead of unsubscribeView.
        boolean isReady = hasTarget && hasBirthday && hasHeight;
        if (isReady) {
            unsubscribeView();
        } else {
            showGoalDialog();
        }
    }

    // The screen's dialogs, switches and device streams report to the listeners of this package.
    public final OkCancelDialog.OkCancelListener createDailyTargetListener() {
        return new DailyTargetListener(this);
    }

    public final GenderPickerDialog.GenderListener createGenderListener() {
        return new GenderSelectedListener(this);
    }

    public final OkCancelDialog.OkCancelListener createHeightListener() {
        return new HeightListener(this);
    }

    public final OkCancelDialog.OkCancelListener createBirthdayListener() {
        return new BirthdayListener(this);
    }

    public final OkCancelDialog.OkCancelListener createMaxHeartRateListener() {
        return new StatusTextListener(this);
    }

    public final Action1 createPermissionListener() {
        return new PermissionListener(this);
    }

    public final Action1 createDeviceNotInRangeListener() {
        return new DeviceNotInRangeListener(this);
    }

    public final Action1 createSyncCompleteListener() {
        return new SyncCompleteListener(this);
    }

    public final Action1 createProgressListener() {
        return new ProgressListener(this);
    }

    /**
     * Hides the view's syncing state. refreshIfReady calls it while any required setting is still
     * missing.
     */
    public final void showGoalDialog() {
        view.hideSyncing();
    }

    /**
     * Fills the target label from the device's stored daily target.
     */
    public final void updateStepTarget() {
        int trackerDailyGoal = NeoHealthGoDevice.getDailyTarget();
        String formatted;
        // A positive target is formatted with the steps string. Zero or a negative value, such as
        // the 0 stored for unparsable input, shows "-".
        if (trackerDailyGoal > 0) {
            int value = trackerDailyGoal;
            formatted = resources.getFormattedInt(R.string.steps, value);
        } else {
            String string = "-";
            formatted = string;
        }
        view.setTargetSteps(formatted);
    }

    public final void updateUserUnits() {
        // Reads the gender back from the profile instead of taking it as an argument, so it must
        // run after the profile is updated.
        String string = resources.getString(ProfileHelper.getGender().getNameResId());
        view.setGender(string);
    }

    public final void updateClubName() {
        // Despite the method's name, this sets the height text, taking it from
        // Virtuagym.getUserLength.
        view.setHeight(Virtuagym.getUserLength());
    }

    public final void updateBirthday() {
        Timestamp userBirthday = ProfileHelper.getBirthday();
        // Joins the locale-formatted birthday with the current age in brackets, for example
        // "<date> (30)" for a 30-year-old. The outer String.format uses the default locale.
        String date = String.format("%s (%s)",
                DateFormatter.INSTANCE.formatTimestampInLocale(DateFormatter.DateFormatPattern._1_01_1970_HYPHENATED, userBirthday, context.getResources().getConfiguration().locale),
                Integer.valueOf(ProfileHelper.getAge()));
        view.setBirthday(date);
    }

    public final void updateStatusText() {
        // Passes the profile's max heart rate to the view. StatusTextListener calls it when its
        // dialog's OK is pressed.
        view.setMaxHeartRate(ProfileHelper.getMaxHeartRate());
    }

    /**
     * Builds a new dialog on each call. Only the cancel handler is attached here, and the caller
     * decides where the dialog is kept.
     */
    public final SyncProgressDialog createProgressDialog() {
        SyncProgressDialog dialog = new SyncProgressDialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                unsubscribeView();
                dismissProgress();

                SettingsState state = goSettings;
                // The subscriptions are cleared before Bluetooth is disabled so that no late
                // enable result can start the settings push after the user has cancelled.
                state.subscriptions.clear();
                state.deviceConnection.disableBluetooth();
                state.deviceWriter.requestDisconnect();
            }
        });

        return dialog;
    }
}
