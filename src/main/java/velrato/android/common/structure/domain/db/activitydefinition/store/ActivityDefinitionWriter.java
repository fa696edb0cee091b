/*
 * Inserts or replaces each activity definition in the list and rewrites its instruction rows from
 * its labels. The constructor passes the items to ListCountQuery and runs injection. countItem
 * flattens the item into ContentValues and inserts with conflict replacement. Only if that insert
 * succeeds does it delete the old instruction rows for the id and insert one row per label. Each
 * call returns 1 or 0, so the sum over the list counts stored definitions.
 */
package velrato.android.common.structure.domain.db.activitydefinition.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.instructions.InstructionTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.label.Label;

import java.util.List;

import javax.inject.Inject;

public final class ActivityDefinitionWriter extends ListCountQuery<ActivityDefinition> {

    @Inject
    public ActivityDefinitionMapper formatter;

    public ActivityDefinitionWriter(List<ActivityDefinition> items) {
        super(items);

        // Injection runs in the constructor after the items reach the superclass, so formatter is
        // set once construction returns; countItem itself calls the mapper's static toCsv.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(ActivityDefinition item) {
        // Insert or replace
        SQLiteDatabase db = database;
        String tableName = ActivityDefinitionTable.getTableName();
        ContentValues values = new ContentValues();

        // The five list fields are flattened to CSV text by the static mapper before any value is
        // put.
        String equipmentKeyCSV = ActivityDefinitionMapper.toCsv(item.equipmentKeys);
        String muscPrimKeysCSV = ActivityDefinitionMapper.toCsv(item.tags);
        String muscSecKeysCSV = ActivityDefinitionMapper.toCsv(item.instructions);
        String defSecondsInSetsCSV = ActivityDefinitionMapper.toCsv(item.timeReps);
        String defRestsAfterSetsCSV = ActivityDefinitionMapper.toCsv(item.restSets);
        // Fails with a NullPointerException if item.duration is null, before anything is
        // written.
        long defDuration = item.duration.getSeconds();

        // Every column is filled from the item; a null type, category or setType throws on getId()
        // before the insert, just like a null duration above.
        values.put(ActivityDefinitionTable.getIdColumn(), item.activityId);
        values.put(ActivityDefinitionTable.getNameColumn(), item.name);
        // Keep only letters, digits and single spaces
        String name = item.name;
        // For example "Push-up  (wide)" loses the hyphen and brackets to give "Pushup  wide", then
        // the double space collapses to "Pushup wide"; letters outside A-Z such as "é" are dropped
        // as well, and a null name stays null.
        values.put(ActivityDefinitionTable.getNameSafeColumn(),
                name != null ? name.replaceAll("[^A-Za-z0-9 ]", "").replaceAll(" +", " ") : null);
        values.put(ActivityDefinitionTable.getUrlIdColumn(), item.urlId);
        // Booleans are stored as 1 or 0 integers, here and in each flag column below.
        values.put(ActivityDefinitionTable.getAddableColumn(), item.addable ? 1 : 0);
        values.put(ActivityDefinitionTable.getSearchColumn(), item.searchField);
        values.put(ActivityDefinitionTable.getActivityTypeColumn(), item.type.getId());
        values.put(ActivityDefinitionTable.getDifficultyColumn(), item.category.getId());
        values.put(ActivityDefinitionTable.getEquipmentColumn(), item.equipment);
        values.put(ActivityDefinitionTable.getEquipmentKeysColumn(), equipmentKeyCSV);
        values.put(ActivityDefinitionTable.getMuscPrimColumn(), item.primaryMuscleGroups);
        values.put(ActivityDefinitionTable.getMuscPrimKeysColumn(), muscPrimKeysCSV);
        values.put(ActivityDefinitionTable.getMuscSecColumn(), item.secondaryMuscleGroups);
        values.put(ActivityDefinitionTable.getMuscSecKeysColumn(), muscSecKeysCSV);
        values.put(ActivityDefinitionTable.getDefDurationColumn(), defDuration);
        values.put(ActivityDefinitionTable.getVideoColumn(), item.video);
        values.put(ActivityDefinitionTable.getStillColumn(), item.getImageUrl());
        values.put(ActivityDefinitionTable.getThumbnailColumn(), item.getVideoUrl());
        values.put(ActivityDefinitionTable.getOrdColumn(), item.order);
        values.put(ActivityDefinitionTable.getGpsColumn(), item.gpsTrackable ? 1 : 0);
        values.put(ActivityDefinitionTable.getMetColumn(), item.met);
        values.put(ActivityDefinitionTable.getClubIdColumn(), item.clubId);
        values.put(ActivityDefinitionTable.getProColumn(), item.pro ? 1 : 0);
        values.put(ActivityDefinitionTable.getUsesWeightsColumn(), item.usesWeights ? 1 : 0);
        values.put(ActivityDefinitionTable.getReadonlyColumn(), item.readOnly ? 1 : 0);
        values.put(ActivityDefinitionTable.getIsClassColumn(), item.isClass ? 1 : 0);
        values.put(ActivityDefinitionTable.getHasDistanceColumn(), item.hasDistance ? 1 : 0);
        values.put(ActivityDefinitionTable.getHas3dAnimationColumn(), item.availableOnKiosk ? 1 : 0);
        values.put(ActivityDefinitionTable.getAvatarRotationColumn(), item.kioskRotation);
        values.put(ActivityDefinitionTable.getAvatarScaleColumn(), item.avatarScale);
        values.put(ActivityDefinitionTable.getIsYogaActivityColumn(), item.yogaExercise ? 1 : 0);
        values.put(ActivityDefinitionTable.getIsStandingAnimationColumn(), item.standingAnimation ? 1 : 0);
        // Reps are stored as a byte blob through ArrayConverter, not as CSV like the other lists.
        values.put(ActivityDefinitionTable.getDefRepsColumn(), ArrayConverter.intListToBytes(item.reps));
        values.put(ActivityDefinitionTable.getDefRestsAfterSetsColumn(), defRestsAfterSetsCSV);
        values.put(ActivityDefinitionTable.getRestAfterExerciseColumn(), item.getRestAfterExercise());
        values.put(ActivityDefinitionTable.getYoutubeIdColumn(), item.youtubeId);
        values.put(ActivityDefinitionTable.getDefSetTypeColumn(), item.setType.getId());
        values.put(ActivityDefinitionTable.getDefRepsColumn(), ArrayConverter.intListToBytes(item.reps));
        values.put(ActivityDefinitionTable.getDefSecondsInSetsColumn(), defSecondsInSetsCSV);

        // With CONFLICT_REPLACE a stored row that clashes on a unique constraint is deleted and
        // this one inserted; the call returns the new row ID, or -1 on failure.
        long id = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Instruction rows are touched only after the definition row is written, so a failed
        // insert leaves the previous instructions in place.
        if (id > 0) {
            long activityDefinitionId = item.activityId;
            // Old instructions for this id are cleared first, so rewriting a definition does not
            // duplicate its label rows.
            database.delete(InstructionTable.getTableName(),
                    buildWhereClause(InstructionTable.getIdColumn(), activityDefinitionId),
                    buildWhereArgs(activityDefinitionId));

            // Each label becomes one instruction row with the definition id and label text; a null
            // labels list throws here, and insert results are not checked.
            List<Label> labels = item.labels;
            for (int i = 0; i < labels.size(); i++) {
                Label label = labels.get(i);

                ContentValues labelValues = new ContentValues();
                labelValues.put(ActivityDefinitionTable.getIdColumn(), item.activityId);
                labelValues.put(InstructionTable.getDescriptionColumn(), label.text);
                database.insert(InstructionTable.getTableName(), null, labelValues);
            }
        }

        // One per stored definition, so the total over the list counts definition rows written;
        // label rows are not counted.
        return (id > 0) ? 1 : 0;
    }

}
