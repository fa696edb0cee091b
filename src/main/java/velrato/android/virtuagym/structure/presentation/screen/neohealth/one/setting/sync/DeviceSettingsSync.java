/*
 * Pushes the user's settings to the band over Bluetooth. syncWithDevice waits for enableBluetooth,
 * then either writes only the name when deviceChanged is set, or sends time format, clock, daily
 * target, distance unit, user profile and an activity request. In both cases it then connects to
 * the saved device. SyncStateCallback sets deviceChanged after a rename, DeviceGenderCallback
 * clears it before a follow-up sync, and CancelListener clears the subscriptions and disables
 * Bluetooth.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntents;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetTimeFormatCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.profile.UserProfile;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DeviceSettingsSync {

    /**
     * These fields are assigned from outside; settingsView is the command sink for the band and
     * also receives the disconnect request from CancelListener.
     */
    public NeoHealthOneIntents settingsView;
    public NeoHealthOneDevice deviceState;
    public BluetoothController deviceSync;
    public ProfileHelper userSettings;
    public DistanceUnit profileStore;
    public ResourceProvider resourceProvider;
    public DateFormatter progressFormatter;

    /**
     * Gains one subscription per syncWithDevice call.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True makes the next connected callback write only the name.
     */
    public boolean deviceChanged;

    public DeviceSettingsSync() {
        deviceChanged = false;
    }

    public void syncWithDevice() {
        subscriptions.add(deviceSync
                .enableBluetooth()
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean connected) {
                        // A false result sends nothing and does not connect.
                        if (connected) {
                            // After a rename only the name is written; otherwise all settings are pushed
                            if (deviceChanged) {
                                settingsView.setName(NeoHealthOneDevice.getName());
                            } else {
                                final SetTimeFormatCommand.TimeFormat format = ProfileHelper.is24HourFormat() ? SetTimeFormatCommand.TimeFormat._24_HOUR : SetTimeFormatCommand.TimeFormat._12_HOUR;
                                settingsView.setTimeFormat(format);
                                settingsView.setCurrentTime();

                                settingsView.setDailyTarget(NeoHealthOneDevice.getDailyTarget());
                                settingsView.setDistanceUnit(profileStore);

                                // Weight is rounded to a whole number, so 72.5 becomes 73; gender,
                                // height in cm and age go in unchanged.
                                final UserProfile profile = new UserProfile(ProfileHelper.getGender(), Math.round(ProfileHelper.getWeightValue()),
                                                                      ProfileHelper.getHeightCm(), ProfileHelper.getAge());
                                settingsView.setUserInfo(profile);

                                final Timestamp lastSync = deviceState.getSessionData();
                                // The timestamp from deviceState is the point from which
                                // activities are requested.
                                settingsView.requestActivities(lastSync);
                            }
                            // This sits outside the branch, so a name-only sync connects as well
                            // as a full push.
                            settingsView.connectToSavedDevice();
                        }
                    }
                }, new ErrorLogger()));
    }

}
