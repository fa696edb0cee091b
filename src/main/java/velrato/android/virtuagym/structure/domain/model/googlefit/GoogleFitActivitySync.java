/*
 * Turns a Google Fit activity segment into an Exercise for the signed-in user, and translates
 * Google Fit activity ids into the app's activity definition ids. toExercise takes the segment's
 * start and end in milliseconds and derives the duration from them. It looks up the activity
 * definition through GoogleFitActivityType and takes the user id from the user field. The speed
 * and distance it sets are zero values, in the units held by activityRepository and preferences,
 * so those fields and user must be set before toExercise is called.
 */
package velrato.android.virtuagym.structure.domain.model.googlefit;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class GoogleFitActivitySync extends CursorMapper {
    /**
     * The unit given to the zero Speed built in toExercise.
     */
    public SpeedUnit activityRepository;
    /**
     * The unit given to the zero Distance built in toExercise.
     */
    public DistanceUnit preferences;
    public LengthUnitSystem sessionRepository;
    public DistanceConverter storage;
    /**
     * Supplies the user id stamped on each Exercise. If it is unset when toExercise runs, the call
     * fails with a NullPointerException.
     */
    public ProfileHelper user;

    /**
     * A Google Fit activity segment as a diary activity from Google Fit, built as the band sync
     * builds its steps: the activity definition mapped from the Google Fit type (a type with no
     * mapping gives 0, which callers skip), the segment's start, its length and the order in its
     * day; Google Fit gives no calories, speed or distance here.
     */
    public final Exercise toExercise(int googleFitId, long startMillis, long endMillis, int order) {
        // The segment start becomes the exercise start, while Timestamp.now() below records when
        // the entry was built.
        Timestamp start = Timestamp.fromMillis(startMillis);
        // The duration is end minus start; for example, a segment from 1,000 to 61,000 ms gives
        // 60,000 ms, one minute.
        TimeSpan duration = new TimeSpan(endMillis - startMillis, TimeUnit.MILLISECONDS);
        // Each call draws a fresh random UUID, so converting the same segment twice produces two
        // entries with different ids.
        return new Exercise(null, null,
                GoogleFitActivityType.getVirtuagymIdByGoogleId(googleFitId), user.getUserId(),
                0, 0, duration, true, 0,
                new Speed(0.0F, activityRepository), new Distance(0.0F, preferences),
                null, null, null, null, null, order,
                start, Timestamp.now(),
                null, null, null, null, null, Exercise.ExternalOrigin.GOOGLE_FIT, false, UUID.randomUUID().toString(), true, false);
    }

    /**
     * A fixed table that pairs each Google Fit activity id with an activity definition id. The
     * Google Fit ids are all distinct, but several share a definition: for example, 1, 16 and 19
     * all give 512, and 82, 83 and 84 all give 22467. The table therefore cannot be read backwards
     * to a single Google Fit type.
     */
    public enum GoogleFitActivityType {
        ACTIVITY_AEROBICS(9, 27),
        ACTIVITY_ARCHERY(119, 1414),
        ACTIVITY_BADMINTON(10, 29),
        ACTIVITY_BASEBALL(11, 107),
        ACTIVITY_BASKETBALL(12, 31),
        ACTIVITY_BIKING(1, 512),
        ACTIVITY_MOUNTAIN_BIKING(15, 313),
        ACTIVITY_ROAD_BIKING(16, 512),
        ACTIVITY_SPINNING(17, 431),
        ACTIVITY_STATIONARY_BIKING(18, 8),
        ACTIVITY_UTILITY_BIKING(19, 512),
        ACTIVITY_BOXING(20, 317),
        ACTIVITY_CIRCUIT_TRAINING(22, 37),
        ACTIVITY_CRICKET(23, 533),
        ACTIVITY_CROSSFIT(113, 36),
        ACTIVITY_DANCING(24, 138),
        ACTIVITY_ELLIPTICAL(25, 2),
        ACTIVITY_ERGOMETER(103, 19),
        ACTIVITY_ESCALATOR(118, 149),
        ACTIVITY_FOOTBALL_AMERICAN(27, 81),
        ACTIVITY_FOOTBALL_SOCCER(29, 133),
        ACTIVITY_FRISBEE(30, 95),
        ACTIVITY_GARDENING(31, 158),
        ACTIVITY_GOLF(32, 96),
        ACTIVITY_GYMNASTICS(33, 67),
        ACTIVITY_HANDBALL(34, 97),
        ACTIVITY_HIIT(114, 5963),
        ACTIVITY_HIKING(35, 155),
        ACTIVITY_HOCKEY(36, 105),
        ACTIVITY_HORSEBACK_RIDING(37, 114),
        ACTIVITY_HOUSEWORK(38, 144),
        ACTIVITY_ICE_SKATING(104, 52),
        ACTIVITY_INTERVAL_TRAINING(115, 5963),
        ACTIVITY_JUMPING_ROPE(39, 10071),
        ACTIVITY_KAYAKING(40, 341),
        ACTIVITY_KETTLEBELL_TRAINING(41, 465),
        ACTIVITY_KICKBOXING(42, 46),
        ACTIVITY_KITESURFING(43, 515),
        ACTIVITY_MARTIAL_ARTS(44, 42),
        ACTIVITY_MIXED_MARTIAL_ARTS(46, 42),
        ACTIVITY_PILATES(49, 51),
        ACTIVITY_RACQUETBALL(51, 295),
        ACTIVITY_ROCK_CLIMBING(52, 50),
        ACTIVITY_ROWING_MACHINE(54, 19),
        ACTIVITY_RUGBY(55, 117),
        ACTIVITY_RUNNING(8, 511),
        ACTIVITY_JOGGING(56, 511),
        ACTIVITY_RUNNING_ON_SAND(57, 15835),
        ACTIVITY_RUNNING_TREADMILL(58, 514),
        ACTIVITY_SAILING(59, 136),
        ACTIVITY_SCUBA_DIVING(60, 86),
        ACTIVITY_SKATEBOARDING(61, 119),
        ACTIVITY_SKATING(62, 120),
        ACTIVITY_INLINE_SKATING(64, 120),
        ACTIVITY_CROSS_COUNTRY_SKIING(67, 124),
        ACTIVITY_DOWNHILL_SKIING(68, 124),
        ACTIVITY_SLEEPING(72, 145),
        ACTIVITY_SNOWBOARDING(73, 126),
        ACTIVITY_SOFTBALL(120, 128),
        ACTIVITY_SQUASH(76, 53),
        ACTIVITY_STAIR_CLIMBING(77, 149),
        ACTIVITY_STAIR_CLIMBING_MACHINE(78, 6972),
        ACTIVITY_STAND_UP_PADDLEBOARDING(79, 8678),
        ACTIVITY_STRENGTH_TRAINING(80, 36),
        ACTIVITY_SURFING(81, 131),
        ACTIVITY_SWIMMING(82, 22467),
        ACTIVITY_SWIMMING_OPEN_WATER(84, 22467),
        ACTIVITY_SWIMMING_SWIMMING_POOL(83, 22467),
        ACTIVITY_TABLE_TENNIS(85, 59),
        ACTIVITY_TENNIS(87, 342),
        ACTIVITY_TREADMILL(88, 514),
        ACTIVITY_VOLLEYBALL(89, 68),
        ACTIVITY_VOLLEYBALL_BEACH(90, 84),
        ACTIVITY_VOLLEYBALL_INDOOR(91, 68),
        ACTIVITY_WALKING(7, 161),
        ACTIVITY_WALKING_FITNESS(93, 161),
        ACTIVITY_NORDING_WALKING(94, 112),
        ACTIVITY_WALKING_TREADMILL(95, 514),
        ACTIVITY_WATERPOLO(96, 70),
        ACTIVITY_WEIGHTLIFTING(97, 355),
        ACTIVITY_WINDSURFING(99, 132),
        ACTIVITY_YOGA(100, 71),
        ACTIVITY_ZUMBA(101, 80);
        
        /**
         * Both ids are set once by the constructor and never changed afterwards.
         */
        private int mGoogleFitId;
        private int mVirtuagymActDefId;

        private GoogleFitActivityType(int googleFitId, int virtuagymActDefId) {
            this.mGoogleFitId = googleFitId;
            this.mVirtuagymActDefId = virtuagymActDefId;
        }

        public final int getGoogleFitId() {
            return this.mGoogleFitId;
        }

        public final int getVirtuagymActDefId() {
            return this.mVirtuagymActDefId;
        }

        /**
         * Scans the constants in declaration order and returns the definition id of the first one
         * whose Google Fit id matches. For example, 16 finds ACTIVITY_ROAD_BIKING and returns 512.
         * Because the ids are distinct, the first match is the only one.
         */
        public static int getVirtuagymIdByGoogleId(int googleFitId) {
            // values() returns a fresh copy of the constant array on each call, so every lookup
            // allocates, and the scan takes time linear in the table size.
            GoogleFitActivityType[] googleFitActivityTypeArr = values();
            int length = googleFitActivityTypeArr.length;
            for (int i = 0; i < length; i++) {
                GoogleFitActivityType googleFitActivityType = googleFitActivityTypeArr[i];
                if (googleFitActivityType.getGoogleFitId() == googleFitId) {
                    return googleFitActivityType.getVirtuagymActDefId();
                }
            }
            // Reached when no constant matches an id the table lacks, such as 2, and 0 is
            // returned.
            return 0;
        }
    }

}
