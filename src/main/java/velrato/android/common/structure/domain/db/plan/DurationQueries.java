/*
 * Estimates how long a plan takes and emits the result as an rx Single of TimeSpan. Two queries
 * join activity instances to their activity definitions. Both keep only rows with the plan's local
 * id, a null timestamp and deleted equal to 0. Rows of activity type 1 are folded set by set into
 * seconds by CursorTotalsMapper. For rows of activity type 0, SumCountMapper reads the summed
 * duration column. Single.zip waits for both values and hands them to DurationCombiner, which adds
 * them and rounds the total.
 */
package velrato.android.common.structure.domain.db.plan;

import android.database.Cursor;

import java.util.concurrent.TimeUnit;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import rx.Single;

public final class DurationQueries {

    public final Single<TimeSpan> getTotalDuration(Long planDefinitionLocalId) {

        // A null plan id returns zero at once, with no query run.
        if (planDefinitionLocalId == null) {
            return rx.Single.just(TimeSpan.ZERO);
        }

        // The join condition ties each instance to its definition, and the activity type filter
        // picks the set-based rows.
        Single<Integer> setsDuration = executeQuery(new QueryBuilder().select(new String[]{ActInstTable.getSetTypeColumn(), ActInstTable.getRepsColumn(), ActInstTable.getSecondsInSetsColumn(), ActInstTable.getRestsAfterSetsColumn(), ActInstTable.getInstRestAfterExerciseColumn()}).from(new String[]{ActInstTable.getTableName(), ActivityDefinitionTable.getTableName()}).append("WHERE", qualifyWithTable(ActInstTable.getActDefIdColumn()) + " = " + qualifyWithPlanTable(ActivityDefinitionTable.getIdColumn())).append("AND", ActivityDefinitionTable.getActivityTypeColumn()).equalTo(1).append("AND", ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(planDefinitionLocalId).append("AND", ActInstTable.getTimestampColumn()).isNull().append("AND", ActInstTable.getDeletedColumn()).equalTo(0).build()).map(new CursorTotalsMapper());

        // The select clause goes straight into queryParts so that the literal text sum(duration
        // column) becomes the result column. SumCountMapper reads the value back by that same
        // text, so the two strings must stay identical.
        QueryBuilder durationSumQuery = new QueryBuilder();
        durationSumQuery.queryParts.add("SELECT");
        durationSumQuery.queryParts.add(" ");
        durationSumQuery.queryParts.add("sum(" + ActInstTable.getDurationColumn() + ")");
        Single<Integer> durationSum = executeQuery(durationSumQuery.from(new String[]{ActInstTable.getTableName(), ActivityDefinitionTable.getTableName()}).append("WHERE", qualifyWithTable(ActInstTable.getActDefIdColumn()) + " = " + qualifyWithPlanTable(ActivityDefinitionTable.getIdColumn())).append("AND", ActivityDefinitionTable.getActivityTypeColumn()).equalTo(0).append("AND", ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(planDefinitionLocalId).append("AND", ActInstTable.getTimestampColumn()).isNull().append("AND", ActInstTable.getDeletedColumn()).equalTo(0).build()).map(new SumCountMapper());

        // zip emits only after both queries succeed, and an error in either one fails the whole
        // result.
        return Single.zip(setsDuration, durationSum, new DurationCombiner());
    }

    /**
     * Prefixes a column with the activity-instance table name, so the join condition over two
     * tables states whose column is meant.
     */
    private static String qualifyWithTable(String str) {

        return ActInstTable.getTableName() + "." + str;
    }

    private static String qualifyWithPlanTable(String str) {

        return ActivityDefinitionTable.getTableName() + "." + str;
    }

    /**
     * Every query in this class runs through SqlObjectQuery and yields a Single of the raw Cursor.
     */
    private static Single<Cursor> executeQuery(QueryBuilder.BuiltQuery builtQuery) {

        return new SqlObjectQuery(builtQuery).execute();
    }

    /**
     * Walks every row, adding that row's work time, the rests between its sets and the rest after
     * the exercise.
     */
    final class CursorTotalsMapper implements rx.functions.Func1 {

        @Override
        public final Object call(Object o) {
            Cursor cursor = (Cursor) o;

            // Seconds, since DurationCombiner builds the span in TimeUnit.SECONDS.
            int totalSeconds = 0;
            while (cursor.moveToNext()) {
                SetType setType = SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn()));
                int[] repsPerSet = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));
                int[] secondsInSets = CursorReader.getIntArray(cursor, ActInstTable.getSecondsInSetsColumn());
                int[] restPerSet = CursorReader.getIntArray(cursor, ActInstTable.getRestsAfterSetsColumn());
                int timeAfterExercise = CursorReader.getInt(cursor, ActInstTable.getInstRestAfterExerciseColumn());

                // Each rep counts as 4 seconds. For example, reps [10,10,8] give 112 s of work,
                // rests [60,60] add 120 and a rest after the exercise of 90 adds 90, so the row
                // contributes 322 s.
                int mSecondsPerRep = 4;
                int workSeconds = 0;
                // Set types other than REPS and SECONDS add no work time, though their rests still
                // count.
                if (setType == SetType.REPS) {
                    for (int reps : repsPerSet) {
                        workSeconds += reps * mSecondsPerRep;
                    }
                } else if (setType == SetType.SECONDS) {
                    for (int seconds : secondsInSets) {
                        workSeconds += seconds;
                    }
                }

                int setRestTimeTotal = 0;
                for (int restInSet : restPerSet) {
                    setRestTimeTotal += restInSet;
                }

                totalSeconds += workSeconds + setRestTimeTotal + timeAfterExercise;
            }

            return totalSeconds;
        }
    }

    final class SumCountMapper implements rx.functions.Func1 {
        SumCountMapper() {
        }

        @Override
        public final Object call(Object o) {
            Cursor cursor = (Cursor) o;

            int sum = 0;
            // With no row, the sum stays 0.
            if (cursor.moveToFirst()) {
                sum = CursorReader.getInt(cursor, String.format("sum(%s)", new Object[]{ActInstTable.getDurationColumn()}));
            }

            cursor.close();

            return sum + 1;
        }
    }

    /**
     * Adds the two second counts and keeps totals of up to 15 minutes at seconds precision. For
     * example, if getTotalMinutes gives 17, then 17 % 5 is 2 and the result is 15 + 5 = 20
     * minutes. A total of 20 minutes stays at 20.
     */
    final class DurationCombiner implements rx.functions.Func2 {

        @Override
        public final Object call(Object obj, Object obj2) {
            int totalSeconds = ((Integer) obj).intValue() + ((Integer) obj2).intValue();
            TimeSpan timeSpan = new TimeSpan(totalSeconds, TimeUnit.SECONDS);
            int totalMinutes = timeSpan.getTotalMinutes();
            if (totalMinutes <= 15) {
                return timeSpan;
            }
            // Longer durations are rounded up to the next multiple of five minutes.
            int resultingMinute = totalMinutes % 5;
            return new TimeSpan(totalMinutes - resultingMinute + (resultingMinute == 0 ? 0 : 5), TimeUnit.MINUTES);
        }
    }
}
