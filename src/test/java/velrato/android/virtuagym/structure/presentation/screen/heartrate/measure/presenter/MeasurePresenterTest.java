package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureRepository;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.MeasureNotificationHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.ZoneAggregator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.MeasureView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulsePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.presenter.PulsePresenter$6;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.PulseView;

import rx.Subscription;

/**
 * Job 16: heart rates from the band during a measurement, as MeasurePresenter takes them in and
 * the pulse page shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurePresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final List<List<HeartRateValue>> batches = new ArrayList<>();
    private MeasurePresenter presenter;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("heart-rate", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.put("profile.max_heart_rate", 200);

        Exercise exercise = new Exercise(1L, null, 0, null, null, null, new TimeSpan(0, TimeUnit.SECONDS), false, 0,
                new Speed(0f, SpeedUnit.KPH), new Distance(0f, DistanceUnit.KM), null, null, null, null, null, 1, null,
                Timestamp.now(), new ArrayList<>(), SetType.REPS, null, null, null, null, false, null, false, true);
        ActivityDefinition definition = new ActivityDefinition(1, "Running", null, true, null, null, null, null, null,
                null, null, null, null, new TimeSpan(60, TimeUnit.SECONDS), null, null, null, 0, false, 1f, null, false, false,
                false, false, false, false, null, null, false, false, SetType.REPS, null, null, null, 0, null);

        presenter = new MeasurePresenter();
        presenter.repository = new HeartRateMeasureRepository();
        presenter.repository.activityDetails = new ActivityDetails(exercise, definition);
        presenter.zoneAggregator = new ZoneAggregator();
        presenter.notificationHolder = new MeasureNotificationHolder();
        presenter.notificationHolder.settings = new AndroidResourceProvider(context);
        presenter.notificationHolder.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        presenter.notificationHolder.notificationBuilder = new NotificationCompat.Builder(context, "heart_rate");
        presenter.view = recordingView();
        HeartRateMeasureBus.onSamples(batches::add);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void readingsAreKeptOnlyWhileMeasuringAndStoppingOffersTheResults() {
        presenter.onHeartRateReceived(90);
        presenter.startMeasuring();
        presenter.onHeartRateReceived(170);
        ShadowLooper.idleMainLooper();

        // only the reading taken while measuring is kept, and every reading goes out on the bus
        assertEquals(1, presenter.zoneAggregator.pendingSamples.size());
        assertEquals(170, presenter.zoneAggregator.pendingSamples.get(0).bpm);
        assertEquals(2, batches.size());
        assertEquals(1, batches.get(1).size());
        // 170 of a maximum of 200 is 85%: the high zone
        assertEquals(HeartRateZone.HIGH, presenter.zone);

        presenter.stopMeasuring();
        assertTrue(calls.contains("showResultsButton"));
        assertFalse(calls.contains("showRestartButton"));
    }

    @Test
    public void aReadingShowsOnThePulsePage() {
        PulsePresenter pulse = new PulsePresenter();
        pulse.resources = presenter.notificationHolder.settings;
        List<String> shown = new ArrayList<>();
        pulse.view = (PulseView) java.lang.reflect.Proxy.newProxyInstance(PulseView.class.getClassLoader(),
                new Class<?>[]{PulseView.class}, (proxy, method, args) -> shown.add(method.getName() + " " + args[0]));
        Subscription subscription = HeartRateMeasureBus.onSample(new PulsePresenter$6(pulse));
        ShadowLooper.idleMainLooper();

        presenter.onHeartRateReceived(170);
        ShadowLooper.idleMainLooper();
        subscription.unsubscribe();

        assertTrue(shown.contains("setBpm 170"));
        assertTrue(shown.contains("setMaxHeartRatePercentage 85"));
        assertTrue(shown.contains("setZone HIGH"));
    }

    private MeasureView recordingView() {
        return (MeasureView) java.lang.reflect.Proxy.newProxyInstance(MeasureView.class.getClassLoader(),
                new Class<?>[]{MeasureView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getActivityId") ? 0L : null;
                });
    }
}
