/*
 * Writes sleep and step data from the watch into the activity database through Rx Singles.
 * syncSleep looks up the latest sleep entry for a timestamp and hands the result to SleepSync.
 * SyncStep then either inserts a newly built entry, when the lookup found none, or rewrites the
 * found entry when the watch reports more. SleepSync and StepsSync supply the three hooks. Their
 * new entries are built by the mappers in JstyleSyncSettings, so the settings, query and device
 * fields must all be set before any sync runs.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;

import rx.functions.Func1;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class JstyleSyncModule {
    public JstyleSyncSettings settings;
    public ActInstRxQueries actInstRxQueries;
    public ActInstQueries actInstQueries;
    public NeoHealthDevice.DeviceModel deviceModel;
    public DistanceUnit distanceUnit;


    /**
     * Emits 0 without querying when durationMinutes is zero or negative. Otherwise the lookup
     * result flows into SleepSync; for example, 420 minutes leads to an insert or an update for
     * the entry found at that timestamp.
     */
    final rx.Single<Integer> syncSleep(int durationMinutes, Timestamp timestamp) {
        if (durationMinutes > 0) {
            return findLatest(145L, timestamp)
                    .flatMap(new SleepSync(durationMinutes, timestamp));
        }
        return rx.Single.just(0);
    }

    final rx.Single<Exercise> findLatest(long activityDefinitionId, Timestamp timestamp) {
        // Unwraps the device model's external origin twice to get the value the query takes, so
        // deviceModel must be set before this runs.
        return actInstQueries.findLatestByExternalOrigin(
                activityDefinitionId,
                deviceModel.getExternalOrigin().getExternalOrigin(),
                timestamp);
    }

    /**
     * Inserts a new entry when none exists yet, otherwise updates the existing entry when needed.
     */
    private abstract class SyncStep implements Func1<Exercise, rx.Single<Integer>> {
        @Override
        public rx.Single<Integer> call(Exercise latests) {
            // A null lookup result means there is no entry to update, so a new one is built and
            // inserted.
            final boolean notExistsYet = latests == null;
            if (notExistsYet) {
                // In both subclasses fetchExisting yields a newly built Exercise, which insertAll
                // stores as a one-element list.
                return fetchExisting().flatMap(new Func1<Exercise, rx.Single<Integer>>() {
                    @Override
                    public final rx.Single<Integer> call(Exercise exercise) {
                        return actInstRxQueries.insertAll(Collections.singletonList(exercise));
                    }
                });
            } else {
                // When the stored entry already holds as much as the watch reports, nothing is
                // written and 0 is emitted.
                if (needsUpdate(latests)) {
                    // update mutates the found Exercise in place before it is passed to insert.
                    return actInstRxQueries.insert(update(latests));
                } else {
                    return rx.Single.just(0);
                }
            }
        }

        protected abstract boolean needsUpdate(Exercise exercise);

        protected abstract rx.Single<Exercise> fetchExisting();

        protected abstract Exercise update(Exercise exercise);
    }

    final class SleepSync extends SyncStep {
        private final int durationMinutes;
        private final Timestamp timestamp;

        public SleepSync(int durationMinutes, Timestamp timestamp) {
            this.durationMinutes = durationMinutes;
            this.timestamp = timestamp;
        }

        @Override
        protected final boolean needsUpdate(Exercise exercise) {
            // Example: a stored 300 minutes (18000 s) and a watch value of 420 minutes (25200 s)
            // trigger an update. An equal or shorter watch value keeps the stored entry, so stored
            // sleep only grows.
            final TimeSpan current = exercise.duration;
            final TimeSpan duration = new TimeSpan(durationMinutes, TimeUnit.MINUTES);
            return duration.getTotalSeconds() > current.getTotalSeconds();
        }

        @Override
        protected final rx.Single<Exercise> fetchExisting() {
            // Asks for the user's next order number for the sleep day and maps it through
            // SleepMapper into a new sleep Exercise with the same timestamp.
            Long userId = (long) settings.profileHelper.getUserId();
            return settings.actInstQueries.getNextOrderForDay(userId, timestamp)
                    .map(settings.new SleepMapper(durationMinutes, timestamp));
        }

        @Override
        protected final Exercise update(Exercise exercise) {
            exercise.setDuration(new TimeSpan(durationMinutes, TimeUnit.MINUTES));
            return exercise;
        }
    }

    final class StepsSync extends SyncStep {
        private DailyActivity activity;

        public StepsSync(DailyActivity activity) {
            this.activity = activity;
        }

        @Override
        protected final boolean needsUpdate(Exercise exercise) {
            // Steps are held in the Exercise's weight field, which update also writes. For
            // example, 8000 reported steps against 7500 stored triggers an update, while 7500 does
            // not.
            return activity.totalSteps > exercise.weight;
        }

        @Override
        protected final rx.Single<Exercise> fetchExisting() {
            Long userId = (long) settings.profileHelper.getUserId();
            return settings.actInstQueries.getNextOrderForDay(userId, activity.timestamp)
                    .map(settings.new StepsMapper(activity));
        }

        @Override
        protected final Exercise update(Exercise exercise) {
            // The watch always reports the distance in kilometers.
            float distanceInUnit = activity.distanceKm;
            // The module's own distanceUnit decides the unit here, while newly inserted entries
            // take settings.distanceUnit.
            if (distanceUnit == DistanceUnit.MILES) {
                distanceInUnit = DistanceConverter.kmToMiles(distanceInUnit);
            }
            Distance distance = new Distance(distanceInUnit, distanceUnit);
            // Minutes become seconds, e.g. 45 minutes gives a 2700-second span.
            TimeSpan duration = new TimeSpan(activity.durationMinutes * 60, TimeUnit.SECONDS);
            // Steps go to weight, distance to device, duration to duration and calories to timer.
            // weight is what needsUpdate reads back on the next sync.
            exercise.setWeight(activity.totalSteps);
            exercise.setDevice(distance);
            exercise.setDuration(duration);
            exercise.setTimer(activity.calories);
            return exercise;
        }
    }
}
