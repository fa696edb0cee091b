/*
 * Shows a heart rate measurement's average and peak beats per minute, the average's share of the
 * profile's maximum heart rate, its zone and the measured time. onCreate picks one of two paths by
 * whether the intent carries serialized samples. With samples, they are shown at once and, unless
 * the saved flag is set, inserted as a session for the activity's local id. Without them, the
 * first stored session for that id is queried and shown when it arrives. Both paths end in
 * showResult, and every subscription goes into one CompositeSubscription that onDestroy clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Single;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionReader;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionWriter;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

/**
 * The result of a heart rate measurement: the average and highest heart rate, the share of the
 * user's maximum heart rate and its zone, and how long it was measured. A measurement that has just
 * ended arrives with its samples and is stored for its activity; a stored one is read back by the
 * activity's local id.
 */
public class HeartRateMeasurementActivity extends BaseActivity {
    /**
     * Intent keys; whether EXTRA_SAMPLES is present decides which path onCreate takes.
     */
    private static final String EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id";
    private static final String EXTRA_DURATION_SECONDS = "extra_duration_seconds";
    private static final String EXTRA_SAMPLES = "extra_samples";
    /**
     * Bundle key that carries the saved flag across recreation, so a session is inserted at most
     * once per task.
     */
    private static final String STATE_SAVED = "state_saved";

    @Inject
    public HeartRateSessionReader sessionReader;

    /**
     * Holds the query and insert subscriptions; cleared in onDestroy so no callback reaches the
     * views after the activity is gone.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Becomes true only in the insert's success callback; onCreate restores it from the saved
     * state so a recreated screen does not insert again.
     */
    private boolean saved;

    /**
     * The result of the measurement that has just ended.
     */
    public static Intent createIntent(Context context, HeartRateMeasurement measurement) {
        Intent intent = new Intent(context, HeartRateMeasurementActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_LOCAL_ID, measurement.timestamp);
        intent.putExtra(EXTRA_DURATION_SECONDS, (long) measurement.heartRateZone);
        intent.putExtra(EXTRA_SAMPLES, measurement.label);
        return intent;
    }

    /**
     * The stored heart rate measurement of the activity.
     */
    public static Intent createIntent(Context context, long activityLocalId) {
        Intent intent = new Intent(context, HeartRateMeasurementActivity.class);
        // Only the id is set, so onCreate finds no samples and reads the stored session instead.
        intent.putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_measurement);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        // A fresh start has a null bundle, so saved starts false.
        saved = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SAVED);

        // 0 when absent; the save path then skips the insert because it needs an id above 0, and
        // the query path looks for sessions under id 0.
        long activityLocalId = getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, 0L);
        String samples = getIntent().getStringExtra(EXTRA_SAMPLES);
        if (samples != null) {
            List<HeartRateValue> values = HeartRateSerializer.deserialize(samples);
            // On this path the duration comes from the intent, not from the samples' timestamps.
            showResult(values, getIntent().getLongExtra(EXTRA_DURATION_SECONDS, 0L));
            // Inserts only when not already saved, when the id is a real one (above 0) and when
            // there is at least one sample.
            if (!saved && activityLocalId > 0L && !values.isEmpty()) {
                save(new HeartRateSession(null, activityLocalId, null, values, true));
            }
        } else {
            // Selects the sessions whose local activity id column equals the id.
            QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                    .from(HeartRateSessionTable.getTableName())
                    .where(HeartRateSessionTable.getLocalActivityIdColumn()).equalTo(activityLocalId)
                    .build();
            subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(sessionReader.querySessions(query)), sessions -> {
                // Only the first session is used; with no session, values is null, which
                // showResult renders as dashes, and durationSeconds gives 0, shown as 00:00.
                List<HeartRateValue> values = sessions.isEmpty() ? null : sessions.get(0).heartRates;
                showResult(values, durationSeconds(values));
                return null;
            }));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVED, saved);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes everything before the views go away, so a late query or insert result does
        // nothing.
        subscriptions.clear();
        super.onDestroy();
    }

    private void save(HeartRateSession session) {
        Single<Integer> inserted = RxUtils.applySchedulers(HeartRateSessionWriter.insert(session));
        // Success sets saved; a failure goes to ErrorLogger and leaves saved false, so a later
        // recreation inserts again.
        subscriptions.add(inserted.subscribe(count -> saved = true, new ErrorLogger()));
    }

    /**
     * The seconds from the first to the last sample.
     */
    private static long durationSeconds(List<HeartRateValue> values) {
        // Fewer than two samples, or a missing timestamp on either end, gives 0; only the two ends
        // are read, so the samples are taken to be in time order.
        if (values == null || values.size() < 2 || values.get(0).duration == null
                || values.get(values.size() - 1).duration == null) {
            return 0L;
        }
        // Integer division truncates: a first sample at 10 000 ms and a last at 95 500 ms give 85
        // 500 / 1000 = 85 seconds.
        return (values.get(values.size() - 1).duration.getMillis() - values.get(0).duration.getMillis()) / 1000L;
    }

    private void showResult(List<HeartRateValue> values, long durationSeconds) {
        TextView bpm = (TextView) findViewById(R.id.bpm);
        TextView maxBpm = (TextView) findViewById(R.id.max_bpm);
        TextView percentage = (TextView) findViewById(R.id.percentage);
        TextView zone = (TextView) findViewById(R.id.zone);
        TextView duration = (TextView) findViewById(R.id.duration);
        // The duration is filled in even when there are no samples; 85 seconds renders as 01:25.
        duration.setText(DateUtils.formatElapsedTime(durationSeconds));
        // Null or empty samples put a dash in every value field and leave the zone colour
        // unchanged.
        if (values == null || values.isEmpty()) {
            bpm.setText("-");
            maxBpm.setText("-");
            percentage.setText("-");
            zone.setText("-");
            return;
        }
        int sum = 0;
        int max = 0;
        for (HeartRateValue value : values) {
            sum += value.bpm;
            max = Math.max(max, value.bpm);
        }
        // Float division, then rounding: samples of 70, 71 and 73 sum to 214, and 214 / 3 = 71.33
        // is shown as 71.
        int average = Math.round(sum / (float) values.size());
        int maxHeartRate = ProfileHelper.getMaxHeartRate();
        bpm.setText(String.format(Locale.getDefault(), "%d BPM", average));
        maxBpm.setText(String.format(Locale.getDefault(), "%d BPM", max));
        // Rounded percent of the profile's maximum: an average of 71 with a maximum of 190 gives
        // 7100 / 190 = 37.37, shown as 37%.
        percentage.setText(String.format(Locale.getDefault(), "%d%%", Math.round(average * 100f / maxHeartRate)));
        // The zone name and colour are picked from the average, not from the peak.
        HeartRateZone averageZone = HeartRateZone.fromBPM(average, maxHeartRate);
        zone.setText(averageZone.getNameResId());
        zone.setTextColor(averageZone.getColor());
    }
}
