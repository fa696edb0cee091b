package velrato.android.ui.activity.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.ui.activity.di.injector.ActivityDataComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Moves existing exercises to another day, appending them after that day's highest position.
 */
public final class ActivityBatchUpdater {

    /**
     * List of {@link Exercise} identifiers we want to change the date for.
     */
    private final List<Long> activityIds;

    /**
     * Stores the updated {@link Exercise} instances.
     */
    @Inject public ActInstRxQueries activityDao;

    /**
     * Loads the {@link ActivityDetails} which should be moved to another day.
     */
    @Inject public ActivityLoader activityRepository;

    /**
     * Calculates calories burned value based on the reps of executed of a {@link Exercise}.
     */
    @Inject public CalorieCalculator repsCalculator;

    /**
     * The SQLiteDatabase instance used to query the position of the moved Exercise instances.
     */
    @Inject public SQLiteDatabase database;

    /**
     * The {@link Timestamp} which we want to use for the update operation.
     */
    private final Timestamp dateRange;

    public ActivityBatchUpdater(List<Long> activityIds, Timestamp dateRange) {
        this.activityIds = activityIds;
        this.dateRange = dateRange;
        ActivityDataComponent.builder()
                .appComponent(ComponentHolder.component)
                .build().inject(this);
    }

    /**
     * Update the {@link Exercise}s by moving them to the given day.
     * <br /> The change result is {@link Integer}.
     *
     * @return the amount of updated {@link Exercise} models.
     */
    public final Single<Integer> updateAll() {
        int maxPosition = (int) queryNextPosition(dateRange);
        // Get all stored activities
        List<Single<Object>> mergeList = new ArrayList<>();
        for (int i = 0; i < activityIds.size(); i++) {
            long id = activityIds.get(i);
            // Each id gets the offset for its index even if its item is later skipped, so the
            // positions can have gaps but never collide within a batch.
            mergeList.add(activityRepository.loadDetailsById(id).flatMap(new ActivityUpdateMapper(dateRange, maxPosition + i)));
        }
        // CountOnSubscribe combines the per-item results into the single count this method
        // returns.
        return Single.create(new CountOnSubscribe(mergeList))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Handles the updating to the database during the Rx processing.
     *
     * Activities already on the given day are skipped. Unless the given day is today, it
     * calculates the calories burned before storing the {@link Exercise}, so the user doesn't
     * have to wait after the update process for it.
     */
    private final class ActivityUpdateMapper implements rx.functions.Func1 {

        private final Timestamp dateRange;
        private final int offset;

        public ActivityUpdateMapper(Timestamp dateRange, int offset) {
            this.dateRange = dateRange;
            this.offset = offset;
        }

        @Override
        public final Object call(Object objectToCopy) {
            ActivityDetails activityDetails = (ActivityDetails) objectToCopy;
            // Activities that are missing or already on the target day are skipped with a count of
            // 0, and their position is left unchanged.
            if (activityDetails == null
                || dateRange.isSameDay(activityDetails.workout.pace)
            ) {
                return Single.just(0);
            }
            Exercise exercise = activityDetails.workout;
            // Unlike the inserter, only today counts as open here. A move to a past or a future
            // day marks the exercise completed and computes its calories.
            if (dateRange.isSameDay(Timestamp.now())) {
                exercise.markIncomplete();
            } else {
                exercise.markCompleted();
                int calories = repsCalculator.calculate(activityDetails);
                exercise.setTimer(calories);
            }
            exercise.setCount(offset);
            // The day is stored in pace and the exercise is marked modified before being inserted
            // again with the same identity.
            exercise.pace = dateRange;
            exercise.markModified();
            return activityDao.insert(exercise);
        }

    }

    /**
     * Helper method to query the next available database position for an {@link ActInstTable}
     * record.
     *
     * @param dateRange The day we want to have the next available position.
     * @return the next available position.
     */
    private synchronized long queryNextPosition(Timestamp dateRange) {
        SQLiteStatement statement = database.compileStatement(
                "select max(" + ActInstTable.getOrdColumn() + ") from " + ActInstTable.getTableName()
                        + " where " + ActInstTable.getTimestampColumn() + ">=?"
                        + " and " + ActInstTable.getTimestampColumn() + "<=?");
        statement.bindLong(1, dateRange.withTime(0, 0, 0).getMillis());
        statement.bindLong(2, dateRange.endOfDay().getMillis());
        // An empty day gives SQL NULL, read as 0, so the first position is 1.
        return statement.simpleQueryForLong() + 1;
    }
}
