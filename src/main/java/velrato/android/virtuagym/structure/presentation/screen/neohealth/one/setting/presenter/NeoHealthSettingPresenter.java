/*
 * Drives the band's settings screen through public fields that are filled from outside. Values
 * picked in the screen's dialogs go from the listeners it creates into SettingsSubjects. They
 * return to the callbacks registered in subscribe, which store them, refresh their row and call
 * updateSetupState. startSync opens the progress dialog and starts DeviceSettingsSync, while the
 * band's event bus callbacks report progress, errors, syncs and connection back here. subscribe
 * must run before the dialogs publish.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.content.Context;

import java.util.Locale;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEventBus;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.DeviceSettingsSync;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsView;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;

import rx.subscriptions.CompositeSubscription;

public final class NeoHealthSettingPresenter {

    /**
     * None of these fields is set in this class; they must be assigned before any show method,
     * subscribe or startSync runs.
     */
    public DateFormatter dateFormatter;
    public DeviceSettingsSync settingsSync;
    public NeoHealthOneEventBus neoHealthDevice;
    public ResourceProvider stringProvider;
    public ActivityCounter preferences;
    public SessionCounter units;
    public Navigator metricSelector;
    public Context context;
    public SettingsSubjects neoHealthPreferences;

    public NeoHealthOneSettingsView settingsView;
    /**
     * Holds the nine subscriptions made in subscribe so they can be released together; calling
     * subscribe twice registers every callback twice.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until startSync, which replaces it on each call; DeviceNameCallback checks for null,
     * but CancelListener, DeviceBirthdayCallback and DeviceHeightCallback use it directly.
     */
    public SyncProgressDialog dialog;

    public void showDeviceName() {
        final String name = NeoHealthOneDevice.getName();
        settingsView.setName(name);
    }

    public void showDailyTarget() {
        final int steps = NeoHealthOneDevice.getDailyTarget();
        // A target of 8000 is formatted through the steps string resource; zero or a negative
        // value shows "-".
        String stepsText = steps > 0 ? stringProvider.getFormattedInt(R.string.steps, steps) : "-";
        settingsView.setTargetSteps(stepsText);
    }

    public void showGoal() {
        final String goal = stringProvider.getString(ProfileHelper.getGender().getNameResId());
        settingsView.setGender(goal);
    }

    public void showAccount() {
        final Height height = ProfileHelper.getHeight();
        settingsView.setHeight(height);
    }

    public void showBirthday() {
        final Timestamp birthday = ProfileHelper.getBirthday();

        final DateFormatter.DateFormatPattern fmt = DateFormatter.DateFormatPattern._1_01_1970_HYPHENATED;
        final Locale locale = context.getResources().getConfiguration().locale;
        final String isoTimestamp = DateFormatter.INSTANCE.formatTimestampInLocale(fmt, birthday, locale);

        // The date comes first with the age in parentheses, so an age of 34 yields the formatted
        // date followed by " (34)".
        String dateDisplay = String.format("%s (%s)", isoTimestamp, ProfileHelper.getAge());
        settingsView.setBirthday(dateDisplay);
    }

    public void updateSetupState() {
        final boolean nameUpdated = !NeoHealthOneDevice.getName().equals(NeoHealthOneDevice.getDefaultName());
        final boolean targetSet = NeoHealthOneDevice.getDailyTarget() > 0;
        final boolean ageSet = (ProfileHelper.getAge() > 0);
        final boolean heightSet = ProfileHelper.getHeightCm() > 0;

        // Setup counts as complete only when the name differs from the default and the target, age
        // and height are all above zero; otherwise the view's syncing state is hidden.
        final boolean setupComplete = nameUpdated && targetSet && ageSet && heightSet;
        if (setupComplete) {
            showDeviceNameDialog();
        } else {
            showDailyTargetDialog();
        }
    }

    public void showDailyTargetDialog() {
        settingsView.hideSyncing();
    }

    void showDeviceNameDialog() {
        // Only shows the view's syncing state; package access lets CancelListener and
        // DeviceBirthdayCallback call it too.
        settingsView.showSyncing();
    }

    // The screen's dialogs report to the listeners of this package, which publish the values through SettingsSubjects.
    public OkCancelDialog.OkCancelListener createNameListener() {
        return new DeviceNameEditListener(this);
    }

    public OkCancelDialog.OkCancelListener createTargetStepsListener() {
        return new TargetStepsEditListener(this);
    }

    public GenderPickerDialog.GenderListener createGenderListener() {
        return new GenderPickListener(this);
    }

    public OkCancelDialog.OkCancelListener createHeightListener() {
        return new HeightPickListener(this);
    }

    public OkCancelDialog.OkCancelListener createBirthdayListener() {
        return new BirthdayPickListener(this);
    }

    /**
     * While the screen shows: the published values reach the callbacks that store them, and the band's
     * sync events reach the progress dialog (a sync started after a rename pushes the other settings).
     */
    public void subscribe() {
        // SettingsSubjects streams pair with callbacks by value type: the name String, the target
        // Integer, Gender, Height and the birthday Calendar, each of which is stored and then
        // shown.
        subscriptions.add(SettingsSubjects.subscribeString(new SyncStateCallback(this)));
        subscriptions.add(SettingsSubjects.subscribeInteger(new SyncProgressCallback(this)));
        subscriptions.add(SettingsSubjects.subscribeData(new DeviceStateCallback(this)));
        subscriptions.add(SettingsSubjects.subscribeEntity(new SyncErrorCallback(this)));
        subscriptions.add(SettingsSubjects.subscribeCalendar(new DeviceEventCallback(this)));
        // Band events: progress percentages feed the dialog, sync errors close it with a toast,
        // each sync event schedules a full push, and a connection opens the progress tracker.
        subscriptions.add(NeoHealthOneEventBus.subscribeProgress(new DeviceNameCallback(this)));
        subscriptions.add(NeoHealthOneEventBus.subscribeSyncError(new DeviceBirthdayCallback(this)));
        subscriptions.add(NeoHealthOneEventBus.subscribeSync(new DeviceGenderCallback(this)));
        subscriptions.add(neoHealthDevice.subscribeConnected(new DeviceHeightCallback(this)));
    }

    /** Sync now: the progress dialog (cancelling it stops the sync), then the settings go to the band. */
    public void startSync() {
        dialog = new SyncProgressDialog(context);
        // Set before show so that cancelling, for example with the back key, reaches
        // CancelListener and stops the sync.
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
        // Started after the dialog exists, so progress and error events from this sync find it.
        settingsSync.syncWithDevice();
    }
}
