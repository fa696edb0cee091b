/*
 * Reacts to the Bluetooth-enable result by writing the whole device setup to the band and then
 * requesting its data. When the value is true it sends, in order, a reset, the clock format and
 * time, the step target, the distance unit, the user's body profile, activity and sleep requests,
 * and finally a connect to the saved device.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetTimeFormatCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.profile.UserProfile;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;

import rx.functions.Action1;

class SettingsStateListener implements Action1 {

    final SettingsState state;

    public SettingsStateListener(SettingsState state) {
        this.state = state;
    }

    @Override
    public void call(Object running) {
        // The stream delivers its value untyped, so it is cast back here. A false value leaves the
        // device untouched.
        Boolean isRunning = (Boolean) running;

        if (isRunning) {
            // The profile's 24-hour setting picks the format, for example _12_HOUR when it is off.
            SetTimeFormatCommand.TimeFormat value = ProfileHelper.is24HourFormat() ? SetTimeFormatCommand.TimeFormat._24_HOUR : SetTimeFormatCommand.TimeFormat._12_HOUR;
            // Resets the device before the time format, profile, target, unit and metrics are sent,
            // so the reset does not wipe them.
            state.deviceWriter.resetConfiguration();
            state.deviceWriter.setTimeFormat(value);
            state.deviceWriter.setCurrentTime();
            state.deviceWriter.setDailyTarget(NeoHealthGoDevice.getDailyTarget());
            state.deviceWriter.setDistanceUnit(state.dailyGoal);
            Gender gender = ProfileHelper.getGender();
            int age = ProfileHelper.getAge();
            int heightInCm = ProfileHelper.getHeightCm();
            // The profile weight is rounded to whole kilograms for the band, so 72.5 becomes 73
            // and 72.4 becomes 72.
            int weightInKg = Math.round(ProfileHelper.getWeightValue());
            state.deviceWriter.setUserInfo(new UserProfile(gender, weightInKg, heightInCm, age));
            // The same timestamp bounds both the activity request and the sleep request.
            Timestamp sessionData = state.goDevice.getSessionData();
            state.deviceWriter.requestActivities(sessionData);
            state.deviceWriter.requestSleep(sessionData);
            state.deviceWriter.connectToSavedDevice();
        }
    }
}
