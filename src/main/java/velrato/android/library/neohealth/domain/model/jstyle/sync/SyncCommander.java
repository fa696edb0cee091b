/*
 * Turns watch operations into Intents and starts the sync service with each one, so callers never
 * address the watch directly. Subclasses decide how the connect, disconnect, clear-queue and
 * packet Intents are built and where the saved MAC address comes from. The remaining public
 * methods build a protocol packet, wrap it through schedulePacket and hand it to
 * Context.startService. The Context is captured once from ComponentHolder at construction, and
 * nothing here waits for a reply from the service.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;
import velrato.android.library.neohealth.domain.model.jstyle.watch.packet.config.AlarmConfig;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.activity.SetGoalCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.activity.SetSedentaryCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.GetInfoCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.GetStatusCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.ResetCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetCurrentTimeCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetTimeFormatCommand;
import velrato.android.library.neohealth.domain.model.jstyle.watch.packet.command.SetAlarmPacket;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetUnitCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetDurationCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetNameCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetUserInfoCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.profile.UserProfile;

/**
 * The {@link SyncCommander} sends {@link Intent} messages to the sync service.
 * An {@link Intent} message allows decoupling of the initiator and executor. It allows the caller
 * to communicate with the service via messages.
 */
public abstract class SyncCommander {
    protected abstract Intent connect(String macAddress);

    @Nullable
    protected abstract String getMacAddress();

    protected abstract Intent disconnect();

    protected abstract Intent clearQueue();

    protected abstract Intent schedulePacket(SyncPacket packet);

    private Context context;

    public SyncCommander() {
        // Throws NullPointerException if ComponentHolder.component is still null, so the component
        // must be set up before any commander is created.
        context = ComponentHolder.component.getContext();
    }

    public final boolean connectToSavedDevice() {
        String macAddress = getMacAddress();
        // TextUtils.isEmpty treats null and the empty string alike, so either case sends nothing
        // and returns false.
        if (!TextUtils.isEmpty(macAddress)) {
            sendIntent(connect(macAddress));
            return true;
        }
        return false;
    }

    public final void requestClearQueue() {
        sendIntent(clearQueue());
    }

    public final void requestDisconnect() {
        sendIntent(disconnect());
    }

    private void sendIntent(Intent intent) {
        // startService returns without waiting for the service to handle the Intent.
        context.startService(intent);
    }

    public final void setUserInfo(UserProfile userInfo) {
        sendPacket(new SetUserInfoCommand(userInfo.gender, userInfo.stride, userInfo.height, userInfo.age, userInfo.weight).data);
    }

    public final void requestStatus() {
        sendPacket(new GetStatusCommand().data);
    }

    public final void setAlarm(AlarmConfig alarmConfig) {
        // The alarm packet is read from its packet field, while the other commands expose theirs
        // as data.
        sendPacket(new SetAlarmPacket(alarmConfig.hour, alarmConfig.minute,
                alarmConfig.days, alarmConfig.snoozeMinutes,
                alarmConfig.vibrate).packet);
    }

    public final void setName(String name) {
        sendPacket(new SetNameCommand(name).data);
    }

    public final void setId(int id) {
        sendPacket(new SetDurationCommand(id).data);
    }

    public final void setDistanceUnit(DistanceUnit unit) {
        sendPacket(new SetUnitCommand(unit).data);
    }

    public final void requestData() {
        sendPacket(new GetInfoCommand().data);
    }

    public final void requestActivities(Timestamp timestamp) {
        // find the amount of days between [timestamp, now]
        DayDifferenceCalculator dayDifferenceCalculator = new DayDifferenceCalculator();
        Timestamp now = Timestamp.now();
        // Counts the days from the given timestamp up to now, and the +1 includes today. For
        // example, if daysBetween returns 3, requestDays becomes 4.
        int dayDifference = dayDifferenceCalculator.daysBetween(timestamp, now);
        int requestDays = dayDifference + 1;

        // Request at most 29 days back.
        if (requestDays > 29) {
            // The cap applies after the +1, so the largest value is 29 and the loop below sends at
            // most 30 packets.
            requestDays = 29;
        }

        // Request the activity for each day.
        for (int daysAgo = 0; daysAgo <= requestDays; daysAgo++) {
            // The loop includes requestDays itself, so requestDays 4 sends offsets 0 through 4:
            // five SetGoalCommand packets, one per offset.
            sendPacket(new SetGoalCommand(daysAgo).data);
        }
    }

    public final void requestSleep(Timestamp timestamp) {
        // find the amount of days between [timestamp, now]
        DayDifferenceCalculator dayDifferenceCalculator = new DayDifferenceCalculator();
        Timestamp now = Timestamp.now();
        int dayDifference = dayDifferenceCalculator.daysBetween(timestamp, now);
        // Same day range as requestActivities: daysBetween plus one, capped at 29.
        int requestDays = dayDifference + 1;

        // Request at most 29 days back.
        if (requestDays > 29) {
            requestDays = 29;
        }

        // Request the sleep for each day.
        for (int daysAgo = 0; daysAgo <= requestDays; daysAgo++) {
            // Sends one SetSedentaryCommand for each offset from 0 through requestDays, so a
            // timestamp older than the cap still yields 30 packets.
            sendPacket(new SetSedentaryCommand(daysAgo).data);
        }
    }

    public final void setTimeFormat(SetTimeFormatCommand.TimeFormat timeFormat) {
        sendPacket(new SetTimeFormatCommand(timeFormat).data);
    }

    /**
     * Sets the band's clock to the phone's current local time.
     */
    public final void setCurrentTime() {
        sendPacket(new SetCurrentTimeCommand().data);
    }

    public final void resetConfiguration() {
        sendPacket(new ResetCommand().data);
    }

    /**
     * The steps the band counts as the day's goal.
     */
    public final void setDailyTarget(int steps) {
        sendPacket(new SetDurationCommand(steps).data);
    }

    private void sendPacket(SyncPacket syncPacket) {
        // Every packet is wrapped in the subclass's schedulePacket Intent and then passed to
        // startService.
        sendIntent(schedulePacket(syncPacket));
    }
}
