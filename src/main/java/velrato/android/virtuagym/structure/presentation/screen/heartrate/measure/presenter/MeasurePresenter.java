/*
 * Runs a live heart rate measurement from a band and keeps the screen, an ongoing notification and
 * HeartRateMeasureBus in step. attachView needs the public fields injected first: it loads
 * activity details for the header, then installs callbacks on the GO controller or the PULSE
 * device and connects. Every heart rate from those callbacks goes through onHeartRateReceived,
 * which stores the sample in ZoneAggregator's pending list only while isMeasuring is set. The
 * stopwatch listener updates time, effort and the notification on each tick and flushes pending
 * samples. disconnect stops measuring before closing the band link and hands the device a
 * CancelNotificationListener for its disconnect.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;

import androidx.annotation.RequiresApi;

import velrato.android.common.structure.data.DurationFormatter;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.timer.StopwatchTimer;
import velrato.android.common.structure.data.timer.TickInterval;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetEnabledCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.library.neohealth.domain.model.pulse.PulseDevice;
import velrato.android.library.neohealth.domain.model.pulse.PulseDeviceConnectListener;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureRepository;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.MeasureNotificationHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.MeasurementLoadFunc;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.ZoneAggregator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.MeasureView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementHolder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Three flags steer behaviour: isMeasuring decides whether readings are kept, isConnected lets the
 * PULSE path report a connection only once, and isPausedByUser decides whether new zones reach the
 * view.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class MeasurePresenter {

    public HeartRateMeasureRepository repository;
    public ActivityCounter activityCounter;
    public SessionCounter sessionCounter;
    public ProfileHelper profileHelper;
    public DialogFactory dialogFactory;
    public MeasureNotificationHolder notificationHolder;
    public ZoneAggregator zoneAggregator;
    /**
     * Holds the detail-loading subscriptions made in attachView so they can be unsubscribed as
     * one.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Built with TickInterval.SECONDS; its listener reads each tick value as elapsed milliseconds.
     */
    private StopwatchTimer stopwatchTimer = new StopwatchTimer(TickInterval.SECONDS, new ProgressTimerListener());
    public Navigator navigator;
    public ResourceProvider resourceProvider;
    public HeartRateMeasureBus measureBus;
    public MeasureView view;
    public Context context;
    public CalorieCalculator calorieCalculator;
    /**
     * Latest zone and bpm from onHeartRateReceived; heartRate stays 0 until the first reading,
     * which keeps updateNotification from posting anything.
     */
    HeartRateZone zone;
    int heartRate;
    /**
     * Null until the first stopwatch tick, so the notification text has no time part before then.
     */
    TimeSpan elapsed;
    public boolean isConnected;
    public boolean isMeasuring;
    public boolean isPausedByUser;
    /**
     * Only the device matching repository.getDeviceType() is driven: PULSE uses pulseDevice, GO
     * uses goHeartRateController.
     */
    public PulseDevice pulseDevice;
    public NeoHealthGoDevice goDevice;
    public NeoHealthGoHeartRateController goHeartRateController;
    public DeviceSettings deviceSettings;
    public HeartRateMeasurementHolder measurementHolder;

    final class ProgressTimerListener implements StopwatchTimer.TickListener {

        /**
         * Five minutes in milliseconds, 300000, tested against the tick value with a remainder.
         */
        private long minuteIntervalMillis = TimeUnit.MINUTES.toMillis(5L);

        @Override
        public final void onTick(int i) {
            // The tick value is taken as milliseconds, so i = 65000 gives an elapsed span of 65
            // seconds.
            MeasurePresenter.this.elapsed = new TimeSpan(i, TimeUnit.MILLISECONDS);
            // move the pending samples over every five minutes of measuring
            if (i > 0 && i % minuteIntervalMillis == 0L) {
                MeasurePresenter.this.zoneAggregator.flushPending();
            }
            // The repository's shared ActivityDetails is changed in place: its tracker data gets
            // the elapsed span and setDuration gets the calorie calculator's result for those
            // details.
            ActivityDetails activityDetails = MeasurePresenter.this.repository.activityDetails;
            activityDetails.setTrackerData(MeasurePresenter.this.elapsed);
            activityDetails.setDuration(MeasurePresenter.this.calorieCalculator.calculate(activityDetails));
            // formatElapsedTime gives M:SS or H:MM:SS, e.g. 3725 seconds shows as 1:02:05.
            MeasurePresenter.this.view.setTime(DateUtils.formatElapsedTime(MeasurePresenter.this.elapsed.getSeconds()));
            MeasurePresenter.this.view.setEffort(MeasurePresenter.this.repository.activityDetails.getEffort());
            // Refreshing here keeps the notification's time moving even when no new heart rate
            // arrives.
            MeasurePresenter.this.updateNotification();
        }
    }

    /**
     * Base disconnect listener that removes the ongoing notification by the same id 192674 that
     * updateNotification posts under; the anonymous subclass in disconnect() and
     * OpenMeasurementListener call super.onDisconnected() before their own step.
     */
    public class CancelNotificationListener implements BleConnection.DisconnectListener {

        CancelNotificationListener() {
        }

        @Override
        public void onDisconnected() {
            MeasurePresenter.this.notificationHolder.notificationManager.cancel(192674);
        }
    }

    /**
     * Posts or replaces the notification once a heart rate above 0 exists. Example: bpm 150 with a
     * max heart rate of 190 gives 150 / 190 * 100 = 78.9, rounded to 79, so the text reads "<zone>
     * (79%) - 150 BPM", followed by " - 12:34" style time once the stopwatch has ticked.
     */
    final void updateNotification() {
        if (heartRate > 0) {
            ActivityDetails currentMeasurement = this.repository.activityDetails;
            MeasureNotificationHolder notificationHolder = this.notificationHolder;
            int bpm = MeasurePresenter.this.heartRate;
            TimeSpan time = MeasurePresenter.this.elapsed;
            // The zone is recomputed from bpm with the same max heart rate as onHeartRateReceived,
            // not read from the zone field.
            HeartRateZone zone = HeartRateZone.fromBPM(bpm, ProfileHelper.getMaxHeartRate());
            String title = String.format(Locale.ENGLISH, "%s - %s",
                    notificationHolder.settings.getString(R.string.heart_rate_tracking),
                    currentMeasurement.definition.name);
            String zoneName = notificationHolder.settings.getString(zone.getNameResId());
            String heartRateText = String.format(Locale.ENGLISH, "%s (%d%%) - %d BPM", zoneName, Math.round(bpm / (float) ProfileHelper.getMaxHeartRate() * 100.0F), bpm);
            if (time != null) {
                heartRateText = heartRateText + " - " + DateUtils.formatElapsedTime(time.getSeconds());
            }
            // The notification colour follows the zone, so it changes as the heart rate moves
            // between zones.
            notificationHolder.notificationBuilder.setColor(zone.getColor());
            notificationHolder.notificationBuilder.setContentTitle(title);
            notificationHolder.notificationBuilder.setContentText(heartRateText);
            // Notifying under a fixed id updates the single existing notification instead of
            // adding another.
            notificationHolder.notificationManager.notify(192674, notificationHolder.notificationBuilder.build());
        }
    }

    /**
     * Handles one reading from either band: stores bpm and zone, keeps the sample only while
     * measuring, refreshes the notification and publishes to the bus twice, first the single
     * sample and then all samples so far.
     */
    final void onHeartRateReceived(int bpm) {
        heartRate = bpm;
        HeartRateZone zone = HeartRateZone.fromBPM(bpm, ProfileHelper.getMaxHeartRate());
        this.zone = zone;
        // The view gets the new zone only while isPausedByUser is true; togglePause pushes the
        // last zone when it sets that flag.
        if (isPausedByUser) {
            view.setZone(zone);
        }
        HeartRateValue heartRateValue = new HeartRateValue(bpm, Timestamp.now());
        // Readings before startMeasuring or after stopMeasuring are shown and published but not
        // kept for the result.
        if (isMeasuring) {
            zoneAggregator.pendingSamples.add(heartRateValue);
        }
        updateNotification();
        HeartRateMeasureBus.sendSample(heartRateValue);
        ZoneAggregator zoneAggregator = this.zoneAggregator;
        // A new list holding committed samples followed by pending ones is sent, so the bus
        // receives its own list rather than the aggregator's.
        ArrayList<HeartRateValue> allSamples = new ArrayList<>();
        allSamples.addAll(zoneAggregator.samples);
        allSamples.addAll(zoneAggregator.pendingSamples);
        HeartRateMeasureBus.sendSamples(allSamples);
    }

    /**
     * The PULSE callback calls this only on its first heart rate, guarded by isConnected; the GO
     * callback calls it from onError.
     */
    final void onDeviceConnected() {
        isConnected = true;
        view.showConnected();
        HeartRateMeasureBus.sendConnected();
    }

    /**
     * Entry point that stores the view the other methods use. With no saved device type it opens
     * the connection overview and returns without loading details or connecting.
     */
    public final void attachView(MeasureView measureView) {
        view = measureView;
        if (repository.getDeviceType() == null) {
            navigator.openConnectionOverview();
            return;
        }
        view.showLoading();
        Long activityId = view.getActivityId();
        // A null, zero or negative id loads the newest stored heart rate activity instead; a
        // positive id loads that activity from the device repository.
        if (activityId == null || activityId <= 0L) {
            Action1 showDetails = new Action1() {
                @Override
                public final void call(Object obj) {
                    ActivityDetails activityDetails = (ActivityDetails) obj;
                    // On this path loading is hidden even when no activity was found.
                    view.hideLoading();
                    if (activityDetails != null) {
                        setDetailsOnView(activityDetails);
                    }
                }
            };
            HeartRateMeasureRepository heartRateMeasureRepository = this.repository;
            ActInstQueries actInstQueries = heartRateMeasureRepository.database;
            // ON clause matching each activity instance to its definition by definition id.
            String format = String.format("%s.%s = %s.%s", ActInstTable.tableName(), ActInstTable.actDefIdColumn(),
                    ActivityDefinitionTable.tableName(), ActivityDefinitionTable.idColumn());
            // latest finished, not deleted heart rate activity of the current user
            Subscription subscribe = actInstQueries.queryFirst(new QueryBuilder().select()
                    .add("FROM", ActInstTable.tableName())
                    .add("INNER JOIN", ActivityDefinitionTable.tableName()).add("ON", format)
                    .add("WHERE", ActInstTable.doneColumn()).param(1)
                    .add("AND", ActInstTable.deletedColumn()).param(0)
                    .add("AND", ActInstTable.userIdColumn()).param(actInstQueries.profileHelper.getUserId())
                    .add("AND", ActivityDefinitionTable.typeColumn()).param(0)
                    .add("AND", ActInstTable.sourceColumn()).param("heart_rate")
                    .orderBy(ActInstTable.modifiedColumn() + " DESC", ActInstTable.timestampColumn() + " DESC")
                    .limit(1).build())
                    .flatMap(new MeasurementLoadFunc(heartRateMeasureRepository))
                    .subscribe(showDetails, new ErrorLogger());
            subscriptions.add(subscribe);
        } else {
            // On this path a null result leaves the loading indicator visible.
            Action1 showDetails = new Action1() {
                @Override
                public final void call(Object obj) {
                    ActivityDetails activityDetails = (ActivityDetails) obj;
                    if (activityDetails != null) {
                        view.hideLoading();
                        setDetailsOnView(activityDetails);
                    }
                }
            };
            HeartRateMeasureRepository heartRateMeasureRepository = this.repository;
            // Details are loaded by id, mapped through the repository's StoreMeasurement, and
            // delivered on the Android main thread where the view is touched.
            Subscription subscribe = heartRateMeasureRepository.device.loadDetailsById(activityId.longValue())
                    .map(heartRateMeasureRepository.new StoreMeasurement())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(showDetails, new ErrorLogger());
            subscriptions.add(subscribe);
        }
        // Device setup starts right after the details request, without waiting for it; models
        // other than GO and PULSE get no connection.
        switch (this.repository.getDeviceType()) {
            case GO:
                NeoHealthGoHeartRateController goHeartRateController = this.goHeartRateController;
                // Callbacks are installed before connect() so events raised while connecting reach
                // this presenter. GO heart rates are passed on without touching isConnected.
                goHeartRateController.callbacks = new NeoHealthGoHeartRateController.HeartRateCallback() {
                    @Override
                    public final void onDisconnected() {
                        MeasurePresenter.this.showBluetoothFailedDialog();
                    }

                    @Override
                    public final void onMeasuringStarted() {
                        HeartRateMeasureBus.sendConnecting();
                    }

                    @Override
                    public final void onConnectionLost() {
                        HeartRateMeasureBus.sendConnectionLost();
                    }

                    /**
                     * The band is ready; it counts as connected once measuring gives the first heart rate.
                     */
                    @Override
                    public final void onMeasuringStopped() {
                    }

                    @Override
                    public final void onError() {
                        MeasurePresenter.this.onDeviceConnected();
                    }

                    @Override
                    public final void onHeartRate(int i) {
                        MeasurePresenter.this.onHeartRateReceived(i);
                    }
                };
                goHeartRateController.connect();
                return;
            case PULSE:
                PulseDevice pulseDevice = this.pulseDevice;
                // Same order as GO: the listener is set before connect().
                pulseDevice.listener = new PulseDevice.Callback() {
                    @Override
                    public final void onBluetoothEnablingFailed() {
                        MeasurePresenter.this.showBluetoothFailedDialog();
                    }

                    @Override
                    public final void onConnecting() {
                        HeartRateMeasureBus.sendConnecting();
                    }

                    @Override
                    public final void onConnectionLost() {
                        HeartRateMeasureBus.sendConnectionLost();
                    }

                    @Override
                    public final void onHeartRate(int i) {
                        // the first heart rate counts as the connection
                        if (!MeasurePresenter.this.isConnected) {
                            MeasurePresenter.this.onDeviceConnected();
                        }
                        MeasurePresenter.this.onHeartRateReceived(i);
                    }
                };
                pulseDevice.connect();
                return;
            default:
                return;
        }
    }

    /**
     * Stops measuring first, so the stopwatch halts, the restart or results button appears and the
     * bus hears stop, then closes the band link with the given listener.
     */
    public final void disconnect(CancelNotificationListener listener) {
        stopMeasuring();
        switch (this.repository.getDeviceType()) {
            case GO:
                NeoHealthGoHeartRateController goHeartRateController = this.goHeartRateController;
                goHeartRateController.disconnect();
                // The listener is stored on the controller before the disable command is tried, so
                // it is there on both outcomes below.
                goHeartRateController.measuringCommand = listener;
                SyncPacket startPacket = new SetEnabledCommand(false).data;
                // If SetEnabledCommand(false) cannot be sent, the connection is closed at once
                // with the listener; if it is sent, only startPending is set and the listener
                // stays stored on the controller.
                if (!goHeartRateController.connectionManager.sendCommand(startPacket)) {
                    goHeartRateController.connectionManager.disconnect(goHeartRateController.measuringCommand);
                } else {
                    goHeartRateController.startPending = true;
                }
                // Controller subscriptions are cleared on both outcomes.
                goHeartRateController.subscriptions.clear();
                return;
            case PULSE:
                PulseDevice pulseDevice = this.pulseDevice;
                // For PULSE the listener is stored on the device, and its connection manager is
                // closed with a PulseDeviceConnectListener for that device.
                pulseDevice.disconnectListener = listener;
                pulseDevice.connectionManager.disconnect(new PulseDeviceConnectListener(pulseDevice));
                pulseDevice.subscriptions.clear();
                return;
            default:
                return;
        }
    }

    /**
     * Default disconnect: super cancels the notification first, then the view refreshes its
     * notification state.
     */
    public final void disconnect() {
        disconnect(new CancelNotificationListener() {
            @Override
            public final void onDisconnected() {
                super.onDisconnected();
                view.updateNotificationState();
            }
        });
    }

    /**
     * Updates the view from the current flag and then flips it: from false it pushes the latest
     * zone and shows the pause button, from true it shows the resume button.
     */
    public final void togglePause() {
        if (isPausedByUser) {
            this.view.showResumeButton();
        } else {
            this.view.setZone(zone);
            this.view.showPauseButton();
        }
        this.isPausedByUser = !this.isPausedByUser;
    }

    /**
     * Sets isMeasuring so readings are kept, then restarts the stopwatch by stopping it and
     * posting its tick runnable one interval later, so the first tick lands one interval after the
     * start.
     */
    public final void startMeasuring() {
        this.isMeasuring = true;
        StopwatchTimer stopwatchTimer = this.stopwatchTimer;
        stopwatchTimer.stop();
        stopwatchTimer.handler.postDelayed(stopwatchTimer.tickRunnable, stopwatchTimer.interval.getValue());
        this.view.showMeasuringState();
        this.view.keepScreenOn();
        this.view.hideStartButton();
        HeartRateMeasureBus.sendStart();
    }

    /**
     * Clears isMeasuring before stopping the timer, so no reading is kept after this; an
     * aggregator with no samples offers a restart, otherwise the results.
     */
    public final void stopMeasuring() {
        this.isMeasuring = false;
        stopTimer();
        if (this.zoneAggregator.hasNoSamples()) {
            this.view.showRestartButton();
        } else {
            this.view.showResultsButton();
        }
        HeartRateMeasureBus.sendStop();
    }

    private void stopTimer() {
        this.stopwatchTimer.stop();
        this.view.hideStopButton();
    }

    /**
     * Used by both loaders in attachView and by ActivityDetailsCallback; the details need a
     * definition and a workout duration, formatted from whole seconds with the context's
     * resources.
     */
    void setDetailsOnView(ActivityDetails details) {
        String key = details.getKey();
        this.view.setTitle(key);
        this.view.setSubtitle(details.definition.name);
        String durationString = DurationFormatter.formatDuration(this.context.getResources(), details.workout.duration.getSeconds());
        this.view.setDuration(durationString);
    }

    /**
     * Reached from GO onDisconnected and PULSE onBluetoothEnablingFailed. OK opens the system
     * Bluetooth settings from the dialog's own context and dismisses; cancel cancels the dialog.
     */
    void showBluetoothFailedDialog() {
        final ConfirmDialog createCancelableDialogRes = this.dialogFactory.createCancelableDialogRes(R.string.info, R.string.bluetooth_enabling_failed);
        createCancelableDialogRes.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClicked(Dialog dialog) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                dialog.getContext().startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public final void onCancelClicked(Dialog dialog) {
                dialog.cancel();
            }
        });
        // Any exception from show() is swallowed, so a dialog that cannot be displayed is dropped
        // without reaching the caller.
        try {
            createCancelableDialogRes.show();
        } catch (Exception e) {
        }
    }
}
