/*
 * Static write helpers for plan definitions, each returning an rx Single<Integer> from an
 * operation object's execute() or from CountOnSubscribe. saveDays and the soft-delete branch of
 * updateOrDelete both go through updateById, which matches PlanTable's id column against a bound
 * argument. insertDays builds one ActInstRxQueries.update per exercise and combines them in a
 * CountOnSubscribe. Hard deletes go through DeleteByLocalIdOperation.
 */
package velrato.android.common.structure.domain.db.plan;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.plandefinition.write.DeleteByLocalIdOperation;
import velrato.android.common.structure.domain.db.plandefinition.write.PlanDefinitionUpsert;
import velrato.android.common.structure.domain.db.plandefinition.write.UpdateOperation;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public final class PlanDefinitionDb extends BaseTable {
    public ActInstRxQueries dayTable;
    public ActivityMapper dayStore;
    public SQLiteDatabase database;
    public PlanDefinitionMapper planDefinitionHelper;

    public PlanDefinitionDb() {
    }

    public static Single<Integer> saveAll(List<PlanDefinition> realmClasses) {
        return new PlanDefinitionUpsert(realmClasses).execute();
    }

    /**
     * Maps the whole definition to ContentValues and overwrites the row whose id equals
     * planWeek.id.
     */
    public static Single<Integer> saveDays(PlanDefinition planWeek) {
        return updateById(PlanDefinitionMapper.toContentValues(planWeek), planWeek.id);
    }

    /**
     * Day i pairs dayIds.get(i) with sections.get(i), and exercise j with id j. sections needs at
     * least as many days as dayIds, and each id list at least as many ids as its section has
     * exercises, or an IndexOutOfBoundsException is thrown. For example, dayIds [[10, 11]] with
     * two exercises in section 0 gives two updates, with ids 10 and 11.
     */
    public static Single<Integer> insertDays(PlanDefinition currentDayState, long planWeekId, List<List<Long>> dayIds) {
        List observables = new ArrayList();
        int days = dayIds.size();
        for (int i = 0; i < days; i++) {
            List<Long> activityIds = dayIds.get(i);
            List<Exercise> activities = currentDayState.sections.get(i);
            int activitiesSize = activities.size();

            for (int j = 0; j < activitiesSize; j++) {
                Exercise activity = activities.get(j);
                long activityId = activityIds.get(j).longValue();

                ContentValues activityValues = new ContentValues();
                activityValues.put(ActInstTable.getActInstIdColumn(), Long.valueOf(activityId));
                activityValues.put(ActInstTable.getPlanIdColumn(), Long.valueOf(planWeekId));
                // Each update sets the act-inst id, attaches it to planWeekId and writes 0 to the
                // dirty column.
                activityValues.put(ActInstTable.getDirtyColumn(), Integer.valueOf(0));

                observables.add(ActInstRxQueries.update(activity, activityValues));
            }
        }
        return Single.create(new CountOnSubscribe(observables));
    }

    /**
     * A definition with a templateId is only flagged deleted and dirty and keeps its row; one
     * without a templateId is removed through deleteDays.
     */
    public static Single<Integer> updateOrDelete(PlanDefinition planWeek) {
        if ((planWeek.templateId != null ? 1 : 0) != 0) {
            ContentValues values = new ContentValues();
            values.put(PlanTable.getDeletedColumn(), Integer.valueOf(1));
            values.put(PlanTable.getDirtyColumn(), Integer.valueOf(1));
            return updateById(values, planWeek.id);
        }
        return deleteDays(planWeek);
    }

    public static Single<Integer> deleteDays(PlanDefinition currentWeekState) {
        return new DeleteByLocalIdOperation(currentWeekState).execute();
    }

    public static Single<Integer> deleteAll(List<PlanDefinition> realmClasses) {
        return new DeleteByLocalIdOperation(realmClasses).execute();
    }

    public static Single<Integer> updateById(ContentValues contentValues, Long localId) {
        // String.valueOf on a null Long binds the text "null", which matches no numeric id.
        return new UpdateOperation(contentValues, PlanTable.getIdColumn() + " = ?", new String[]{String.valueOf(localId)}).execute();
    }
}
