/*
 * Writes each plan definition as one plan row plus one activity row per exercise. The plan row is
 * updated by remote id or local id when one matches, and inserted otherwise. The local row id
 * found or created is stored back on the model. The model's untimestamped activity rows are then
 * replaced by the exercises in its sections. countItem reports 1 per item stored and 0 otherwise.
 */
package velrato.android.common.structure.domain.db.plandefinition.write;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import java.util.List;

import javax.inject.Inject;

public final class PlanDefinitionUpsert extends ListCountQuery {

    @Inject
    public ActivityMapper blockMapper;

    @Inject
    public PlanDefinitionMapper planDefinitionMapper;

    /**
     * Injection happens in the constructor, so the mappers are ready before any countItem call.
     */
    public PlanDefinitionUpsert(List<PlanDefinition> list) {
        super(list);
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Object obj) {
        long insert;
        PlanDefinition planDefinition = (PlanDefinition) obj;
        // Items with either a local or a remote id try the update paths first. Only items with
        // neither id go straight to insert.
        if (!((planDefinition.id == null && planDefinition.templateId == null))) {
            // Matches existing rows by remote plan id. NULL plan ids are excluded explicitly.
            String selection = PlanTable.getPlanIdColumn() + " = ? AND " +
                    PlanTable.getPlanIdColumn() + " IS NOT NULL";
            String[] selectionArgs = new String[]{String.valueOf(planDefinition.templateId)};
            int updated = database.update(PlanTable.getTableName(),
                    PlanDefinitionMapper.toContentValues(planDefinition),
                    selection,
                    selectionArgs);

            boolean updateSuccessful = updated > 0;
            if (updateSuccessful) {
                // update returns only a count, not a row id, so the local id of the updated row is
                // read back with a query on the same remote id.
                QueryBuilder.BuiltQuery getIdQuery = new QueryBuilder()
                        .select(new String[]{PlanTable.getIdColumn()})
                        .from(new String[]{PlanTable.getTableName()})
                        .append("WHERE", PlanTable.getPlanIdColumn())
                        .equalTo(planDefinition.templateId)
                        .limit(1)
                        .build();

                Cursor cursor = database.rawQuery(getIdQuery.sql, getIdQuery.args);
                // The update above matched at least one row, so the first row is expected to exist
                // before getLong reads it.
                cursor.moveToFirst();
                insert = cursor.getLong(cursor.getColumnIndex(PlanTable.getIdColumn()));
                // The cursor is closed before the activity writes run.
                cursor.close();
            } else if (planDefinition.id != null && database.update(PlanTable.getTableName(),
                    PlanDefinitionMapper.toContentValues(planDefinition),
                    PlanTable.getIdColumn() + " = ?",
                    new String[]{String.valueOf(planDefinition.id)}) > 0) {
                // No row matched the remote id, but the local row exists and was updated.
                insert = planDefinition.id;
            } else {
                // There was no local record. Just write a new one.
                insert = database.insert(
                        PlanTable.getTableName(),
                        null,
                        PlanDefinitionMapper.toContentValues(planDefinition));
            }
        } else {
            // With neither id, no existing row can be matched. SQLiteDatabase.insert returns -1 on
            // failure, which the check below treats as not stored.
            insert = database.insert(
                    PlanTable.getTableName(),
                    null,
                    PlanDefinitionMapper.toContentValues(planDefinition));
        }

        // insert now holds the local row id from whichever branch ran. Writing it onto the model
        // lets insertSections link activity rows to it.
        if (insert > 0) {
            planDefinition.setId(Long.valueOf(insert));

            // Replace the stored activities of this plan definition.
            String whereClause = ActInstTable.getPlanDefinitionLocalIdColumn() + " = ? AND " +
                    ActInstTable.getPlanDefinitionLocalIdColumn() + " IS NOT NULL AND " +
                    ActInstTable.getTimestampColumn() + " IS NULL";
            String[] whereArgs = new String[]{String.valueOf(planDefinition.id)};
            // Clearing the untimestamped activities first keeps repeated saves from duplicating
            // them. Timestamped rows stay.
            database.delete(ActInstTable.getTableName(), whereClause, whereArgs);

            insertSections(planDefinition);

        }

        // Items whose write failed count as 0. The activity inserts do not affect this result.
        if (insert > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Inserts one activity row per exercise, tagged with the plan's local id, remote templateId
     * and day index.
     */
    private void insertSections(PlanDefinition planDefinition) {
        List<List<Exercise>> listSections = planDefinition.sections;

        // The outer list index becomes the day id. Example: sections of three exercises and then
        // one give four rows, three with day 0 and one with day 1.
        for (int dayId = 0; dayId < listSections.size(); dayId++) {
            List<Exercise> sections = listSections.get(dayId);

            for (Exercise section : sections) {
                ContentValues values = ActivityMapper.toContentValues(section);
                // Set after mapping, so these link columns win over any same-named values the
                // mapper put in.
                values.put(
                        ActInstTable.getPlanDefinitionLocalIdColumn(),
                        planDefinition.id);
                values.put(
                        ActInstTable.getPlanIdColumn(),
                        planDefinition.templateId);
                values.put(ActInstTable.getDayIdColumn(), Integer.valueOf(dayId));
                database.insert(ActInstTable.getTableName(), null, values);
            }
        }
    }
}
