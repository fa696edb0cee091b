/*
 * Disconnect listener that, after the band link is down, removes the ongoing notification, chooses
 * the heart rate samples to keep, serializes them and opens the result screen with the workout
 * data. It reads the presenter's repository, aggregator and navigator at that moment, so they hold
 * the finished measurement.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.ZoneAggregator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurement;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpenMeasurementListener extends MeasurePresenter.CancelNotificationListener {
    final MeasurePresenter presenter;

    public OpenMeasurementListener(MeasurePresenter presenter) {
        // CancelNotificationListener is an inner class of MeasurePresenter, so the enclosing
        // presenter is bound explicitly; the inherited onDisconnected uses that presenter's
        // notification holder.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        ActivityDetails details = presenter.repository.activityDetails;
        ZoneAggregator aggregator = presenter.zoneAggregator;
        // more than 200 samples get reduced before they are handed to the result screen
        List<HeartRateValue> samples;
        // With no committed samples, up to 200 pending ones are used as they are and more are
        // flushed and used whole; with more than 200 committed, all are flushed and downsampled;
        // with 1 to 200 committed, those are used and pending ones are not flushed.
        if (aggregator.samples.isEmpty()) {
            if (!(aggregator.pendingSamples.size() > 200.0F)) {
                samples = aggregator.pendingSamples;
            } else {
                aggregator.flushPending();
                samples = aggregator.samples;
            }
        } else if (aggregator.samples.size() > 200.0F) {
            aggregator.flushPending();
            List<HeartRateValue> allSamples = aggregator.samples;
            long firstMillis = allSamples.get(0).duration.getMillis();
            // The step is the recorded span divided by 200, rounded up: a first sample at 0 ms and
            // a last at 1,200,000 ms give a step of 6000.
            samples = ZoneAggregator.downsample(allSamples, (int) Math.ceil((allSamples.get(allSamples.size() - 1).duration.getMillis() - firstMillis) / 200.0F));
        } else {
            samples = aggregator.samples;
        }
        NeoHealthDevice.DeviceModel deviceType = presenter.repository.getDeviceType();
        String serialized = HeartRateSerializer.serialize(samples);
        // Both the duration in seconds and the duration span come from details.workout.
        HeartRateMeasurement measurement = new HeartRateMeasurement(details.workout.exerciseId,
                details.workout.duration.getSeconds(), details.workout.duration, serialized, deviceType);
        Navigator navigator = presenter.navigator;
        // Kotlin-style checks: a null navigator activity throws
        // UninitializedPropertyAccessException before any intent is built.
        Intrinsics.checkParameterIsNotNull(measurement, "data");
        Activity activity = navigator.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = HeartRateMeasurementActivity.createIntent((Context) activity, measurement);
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // The result screen is started for a result under request code 6.
        navigator.startActivityForResultWithTransition(intent, 6, null);
    }
}
