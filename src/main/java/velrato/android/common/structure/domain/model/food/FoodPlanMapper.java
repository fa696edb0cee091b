/*
 * Builds FoodPlan objects from either a list of food plan JSON models or the current row of a
 * database cursor. Both paths resolve the diet through DietPlan.load, which rereads the bundled
 * diet resource. Both build the weight with makeWeight, whose unit follows the app preference as
 * read at mapping time. Integer second counts become Timestamp objects through
 * Timestamp.fromSeconds.
 */
package velrato.android.common.structure.domain.model.food;

import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;

import java.util.ArrayList;
import java.util.List;

public final class FoodPlanMapper extends CursorMapper
        implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<FoodPlanJsonModel, FoodPlan> {


    /**
     * Walks the list by index and appends one plan for each model, in order, so an empty list
     * gives an empty result. Every plan built here gets a null local id and isCustom set to false.
     * A dietId that is not a key in the diet resource leaves the plan's diet null instead of
     * failing.
     */
    @Override
    public final List<FoodPlan> fromJsonModels(List<FoodPlanJsonModel> list) {

        List<FoodPlan> foodPlans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            FoodPlanJsonModel jsonModel = list.get(i);

            foodPlans.add(new FoodPlan(null,
                    jsonModel.id,
                    jsonModel.sortOrder,
                    DietPlan.load(jsonModel.dietId),
                    makeWeight(jsonModel.weight),
                    jsonModel.calories,
                    jsonModel.carbs,
                    jsonModel.protein,
                    jsonModel.fat,
                    jsonModel.duration,
                    Timestamp.fromSeconds(jsonModel.proteinShare),
                    Timestamp.fromSeconds(jsonModel.fatShare),
                    jsonModel.breakfast,
                    jsonModel.lunch,
                    jsonModel.dinner,
                    jsonModel.snack,
                    jsonModel.water,
                    false,
                    Timestamp.fromSeconds(jsonModel.carbsShare),
                    Timestamp.fromSeconds(jsonModel.fiberShare)
            ));
        }

        return foodPlans;
    }

    /**
     * Tags the raw number with a unit without converting it. 80.0 becomes 80 KG while the metric
     * preference is on and 80 LBS otherwise, so the same stored value is read differently if the
     * preference changes.
     */
    @NonNull
    private static Weight makeWeight(float f) {
        return new Weight(f,
                VelratoAppBase.prefs.weightUsesMetric() ? WeightUnit.KG : WeightUnit.LBS);
    }

    /**
     * Reads the row the cursor currently points at and never moves the cursor. Values go to the
     * FoodPlan constructor strictly by position: the dirty column fills isCustom, and the created
     * and edited timestamp columns fill carbsShare and fiberShare. The declared return type is
     * Object, so callers must cast the result. An InvalidCursorException from CursorReader
     * propagates unchanged.
     */
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return new FoodPlan(
                CursorReader.getLong(cursor, FoodPlanTable.getPrimaryKeyColumn()),
                CursorReader.getLong(cursor, FoodPlanTable.getIdColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getUserIdColumn()),

                DietPlan.load(CursorReader.getString(cursor, FoodPlanTable.getDietIdColumn())),
                makeWeight(CursorReader.getFloat(cursor, FoodPlanTable.getPrefWeightColumn())),
                CursorReader.getInt(cursor, FoodPlanTable.getCaloriesColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getCarbsColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getProteinColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getFatsColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getDailyNeedColumn()),
                Timestamp.fromSeconds(CursorReader.getInt(cursor, FoodPlanTable.getStartDateColumn())),
                Timestamp.fromSeconds(CursorReader.getInt(cursor, FoodPlanTable.getEndDateColumn())),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkHoursColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkDaysColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getSleepTimeColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getActiveTypeColumn()),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkTypeColumn()),
                CursorReader.getBoolean(cursor, FoodPlanTable.getDirtyColumn()),
                Timestamp.fromSeconds(CursorReader.getInt(cursor, FoodPlanTable.getTimestampCreatedColumn())),
                Timestamp.fromSeconds(CursorReader.getInt(cursor, FoodPlanTable.getTimestampEditColumn()))
        );
    }
}
