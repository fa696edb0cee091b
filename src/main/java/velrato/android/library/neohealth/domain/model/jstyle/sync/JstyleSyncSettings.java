/*
 * Holds the user, unit and device settings that JstyleSyncModule's sync steps read, and builds new
 * Exercise entries for steps and sleep. Each mapper is an inner class, so it reads these fields
 * when it is called, not when it is created. A mapper receives the user's next order number for
 * the day and produces an entry tagged with the watch's external origin, the current time and a
 * random UUID string.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;

import rx.functions.Func1;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class JstyleSyncSettings {
    public ProfileHelper profileHelper;
    public ActInstQueries actInstQueries;
    public DistanceConverter distanceConverter;
    public NeoHealthDevice.DeviceModel deviceModel;

    public DistanceUnit distanceUnit;

    public SpeedUnit speedUnit;

    /**
     * Turns one day of watch activity into a new steps Exercise. The Integer it receives goes into
     * the timerStart position of the constructor.
     */
    final class StepsMapper implements Func1<Integer, Exercise> {
        private final DailyActivity activity;

        public StepsMapper(DailyActivity activity) {
            this.activity = activity;
        }

        @Override
        public final Exercise call(Integer timerStart) {
            Integer userId = profileHelper.getUserId();
            Timestamp timestamp = activity.timestamp;
            int totalSteps = activity.totalSteps;
            TimeSpan duration = new TimeSpan(
                    activity.durationMinutes * 60, TimeUnit.SECONDS);
            // True when midnight of the entry's day is before now. That holds for today and every
            // past day; only a day later than today gives false.
            boolean isPrivate = timestamp.withTime(0, 0, 0).isBefore(Timestamp.now());
            int calories = activity.calories;
            // Average speed is fixed at zero in the chosen speed unit.
            Speed averageSpeed = new Speed(0.0F, speedUnit);

            // The watch always reports the distance in kilometers, regardless of the distance unit.
            float distanceInUnit = activity.distanceKm;
            // Only MILES triggers a conversion; any other unit keeps the kilometer value as is.
            if (distanceUnit == DistanceUnit.MILES) {
                distanceInUnit = distanceConverter.kmToMiles(distanceInUnit);
            }
            Distance distance = new Distance(distanceInUnit, distanceUnit);

            // Uses definition id 517 and the label "steps". The creation time is taken at mapping
            // time, separate from the activity's own timestamp, and each call draws a fresh random
            // UUID string.
            return new Exercise(null, null,
                    517L, userId,
                    0, totalSteps, duration, isPrivate, calories,
                    averageSpeed, distance,
                    null, null, null, null, null, timerStart,
                    timestamp, Timestamp.now(),
                    null, null, null, null, "steps", deviceModel.getExternalOrigin(), false, UUID.randomUUID().toString(), true, false);
        }
    }

    /**
     * Builds a new sleep Exercise with zero steps, calories, speed and distance, so it carries
     * only the duration and the day.
     */
    final class SleepMapper implements Func1<Integer, Exercise> {
        private int durationMinutes;
        private Timestamp timestamp;

        public SleepMapper(int durationMinutes, Timestamp timestamp) {
            this.durationMinutes = durationMinutes;
            this.timestamp = timestamp;
        }

        @Override
        public final Exercise call(Integer timerStart) {
            Integer userId = profileHelper.getUserId();
            TimeSpan duration = new TimeSpan(this.durationMinutes, TimeUnit.MINUTES);
            boolean isPrivate = timestamp.withTime(0, 0, 0).isBefore(Timestamp.now());
            Speed averageSpeed = new Speed(0.0F, speedUnit);
            Distance distance = new Distance(0.0F, distanceUnit);

            // Definition id 145 is the same id syncSleep passes to findLatest.
            return new Exercise(null, null,
                    145L, userId,
                    0, 0, duration, isPrivate, 0,
                    averageSpeed, distance,
                    null, null, null, null, null, timerStart,
                    timestamp, Timestamp.now(),
                    null, null, null, null, "sleep", deviceModel.getExternalOrigin(), false, UUID.randomUUID().toString(), true, false);
        }
    }
}
