package velrato.android.ui.activity.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import velrato.android.common.structure.component.ComponentHolder;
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
import java.util.UUID;

import javax.inject.Inject;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Copies the given exercises onto one day, giving them consecutive positions after the highest
 * position already on that day.
 */
public final class ActivityBatchInserter {

    /**
     * List of {@link Exercise} identifiers we want to duplicate.
     */
    private final List<Long> activityIds;

    /**
     * Stores the new {@link Exercise} instances.
     */
    @Inject public ActInstRxQueries activityDao;

    /**
     * Loads the {@link ActivityDetails} which should be prepared to add to a user.
     */
    @Inject public ActivityLoader activityRepository;

    /**
     * The SQLiteDatabase instance used to query the position of the new Exercise instances.
     */
    @Inject public SQLiteDatabase database;

    /**
     * Calculates calories burned value based on the reps of executed of a {@link Exercise}.
     */
    @Inject public CalorieCalculator repsCalculator;

    /**
     * The {@link Timestamp} which we want to use for the insert operation.
     */
    private final Timestamp dateRange;

    public ActivityBatchInserter(List<Long> activityIds, Timestamp dateRange) {
        this.activityIds = activityIds;
        this.dateRange = dateRange;
        ActivityDataComponent.builder()
                .appComponent(ComponentHolder.component)
                .build().inject(this);
    }

    /**
     * Insert the new {@link Exercise}s for the given day.
     * <br /> The change result is {@link Integer}.
     *
     * @return the amount of inserted {@link Exercise} models.
     */
    public final Single<Integer> insertAll() {
        // The positions are read once, before any copy is made, so two batches for the same day
        // running at the same time can get the same positions.
        int maxPosition = (int) queryNextPosition(dateRange);
        List<Single<Exercise>> mergeList = new ArrayList<>();
        for (int i = 0; i < activityIds.size(); i++) {
            long id = activityIds.get(i);
            // The offset comes from the index in the list, not from how many copies succeed. For
            // example, with a next position of 5 and ids [a, b, c], the positions are 5, 6 and 7,
            // and they stay that way even if b fails to load.
            mergeList.add(activityRepository.loadDetailsById(id).map(new ActivityCopier(dateRange, maxPosition + i)));
        }
        // The copies run and are saved on the io scheduler, and the result comes back through
        // AndroidSchedulers.mainThread().
        return Single.create(new ObservableZipper(mergeList))
                .flatMap(new ActivityListSaver())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Creates the copies to insert during the Rx processing.
     *
     * For days up to today it calculates the calories burned before storing the new
     * {@link Exercise}, so the user doesn't have to wait after the insert process for it.
     */
    private final class ActivityCopier implements rx.functions.Func1 {

        private final Timestamp dateRange;
        private final int offset;

        public ActivityCopier(Timestamp dateRange, int offset) {
            this.dateRange = dateRange;
            this.offset = offset;
        }

        @Override
        public final Object call(Object objectToCopy) {
            ActivityDetails activityDetails = (ActivityDetails) objectToCopy;
            if (activityDetails == null) {
                // A missing activity yields null, which ObservableZipper leaves out of the list
                // that is saved.
                return null;
            }
            Exercise old = activityDetails.workout;

            // For a future day the copy keeps the timer count of the original and stays
            // incomplete. For any day up to the end of today, calories are computed and the copy
            // is marked completed.
            int calories = old.timer.value;
            boolean completed = false;
            // Comparing against the end of today means any time today counts as already done.
            if (dateRange.isBefore(Timestamp.now().endOfDay())) {
                calories = repsCalculator.calculate(activityDetails);
                completed = true;
            }

            // Create a copy of the activity
            return new Exercise(
                    null,
                    null,
                    old.position,
                    old.reps,
                    old.getLastReps(),
                    old.weight,
                    old.duration,
                    completed,
                    calories,
                    old.source,
                    old.device,
                    old.startTime,
                    old.endTime,
                    old.targetHeartRate,
                    old.maxHeartRate,
                    old.cadence,
                    offset,
                    dateRange,
                    old.rest,
                    old.sets,
                    old.measurement,
                    old.note,
                    old.description,
                    old.label,
                    old.origin,
                    old.custom,
                    UUID.randomUUID().toString(),
                    true,
                    false);
        }

    }

    /**
     * Inserts the copied {@link Exercise}s into the {@link ActInstTable}.
     */
    private final class ActivityListSaver implements rx.functions.Func1 {

        @Override
        public Object call(Object o) {
            //noinspection unchecked
           return activityDao.insertAll((List<Exercise>) o);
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
        // max() over no rows gives SQL NULL, which simpleQueryForLong reads as 0, so an empty day
        // starts at position 1.
        return statement.simpleQueryForLong() + 1;
    }

}
