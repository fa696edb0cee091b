/*
 * Writes activity instances through static helpers, each wrapping a write query object and
 * returning the Single from its execute. The single-item methods wrap the exercise in a
 * one-element list and reuse the list operations. delete chooses between flagging the row as
 * deleted and removing it, based only on whether the exercise carries a routineId.
 */
package velrato.android.common.structure.domain.db.actinst.read;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.write.DeleteById;
import velrato.android.common.structure.domain.db.write.DeleteFlagged;
import velrato.android.common.structure.domain.db.write.Insert;
import velrato.android.common.structure.domain.db.write.UpdateFlagsByIds;
import velrato.android.common.structure.domain.db.write.UpdateValuesById;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;

import java.util.Collections;
import java.util.List;

import rx.Single;

public final class ActInstRxQueries extends BaseTable {
    public ActivityMapper mapper;
    public ActivityDefinitionQuery activityDefinitionQuery;
    public CalorieCalculator calorieCalculator;

    /**
     * Inserts the exercise, or replaces its row when it has a local id already.
     */
    public static Single<Integer> insert(Exercise exercise) {
        return insertAll(Collections.singletonList(exercise));
    }

    /**
     * Stores the exercise as insert() does and emits it again.
     */
    public static Single<Exercise> save(final Exercise exercise) {
        // The stored count is dropped; subscribers receive the same exercise object that was
        // passed in.
        return insert(exercise).map(new rx.functions.Func1<Integer, Exercise>() {
            @Override
            public Exercise call(Integer count) {
                return exercise;
            }
        });
    }

    public static Single<Integer> insertAll(List<Exercise> list) {
        return new Insert(list).execute();
    }

    public static Single<Integer> update(Exercise exercise) {
        // Writes every value that ActivityMapper.toContentValues produces for the exercise,
        // through the ContentValues overload.
        return update(exercise, ActivityMapper.toContentValues(exercise));
    }

    public static Single<Integer> deletePermanently(Exercise exercise) {
        return new DeleteById(Collections.singletonList(exercise)).execute();
    }

    public static Single<Integer> deleteRange(Long fromId, Long toId) {
        return new UpdateFlagsByIds(fromId, toId).execute();
    }

    public static Single<Integer> deleteAll() {
        return new DeleteFlagged().execute();
    }

    // Entries with a remote id are only flagged as deleted, others are removed
    public static Single<Integer> delete(Exercise exercise) {
        boolean hasRemoteId = exercise.routineId != null;
        if (hasRemoteId) {
            ContentValues contentValues = new ContentValues();
            // Sets only the deleted column to 1. The row stays, but every ActInstQueries lookup
            // requires deleted = 0, so it no longer appears in reads.
            contentValues.put(ActInstTable.getDeletedColumn(), Integer.valueOf(1));
            return update(exercise, contentValues);
        }
        return deletePermanently(exercise);
    }

    public static Single<Integer> markAsDeleted(Exercise exercise) {
        // Follows the same rule as delete, including the routineId check.
        return delete(exercise);
    }

    public static Single<Integer> update(Exercise exercise, ContentValues contentValues) {
        return new UpdateValuesById(exercise, contentValues).execute();
    }
}
