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
     * Server plans get a null localId because they have no local row yet. isCustom is always false
     * here.
     */
    @Override
    public final List<FoodPlan> convert(List<FoodPlanJsonModel> list) {

        List<FoodPlan> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            FoodPlanJsonModel jsonModel = list.get(i);

            list1.add(new FoodPlan(null,
                    jsonModel.id,
                    jsonModel.sortOrder,
                    DietPlan.load(jsonModel.dietId),
                    makeWeight(jsonModel.weight),
                    jsonModel.calories,
                    jsonModel.carbs,
                    jsonModel.protein,
                    jsonModel.fat,
                    jsonModel.duration,
                    Timestamp.fromValue(jsonModel.proteinShare),
                    Timestamp.fromValue(jsonModel.fatShare),
                    jsonModel.breakfast,
                    jsonModel.lunch,
                    jsonModel.dinner,
                    jsonModel.snack,
                    jsonModel.water,
                    false,
                    Timestamp.fromValue(jsonModel.carbsShare),
                    Timestamp.fromValue(jsonModel.fiberShare)
            ));
        }

        return list1;
    }

    /**
     * The unit comes from the current metric preference, not from the data. The same number is
     * therefore read as 70 KG or 70 LBS depending on the setting at mapping time.
     */
    @NonNull
    private static Weight makeWeight(float f) {
        return new Weight(f,
                VelratoAppBase.Preferences.isMetric() ? WeightUnit.KG : WeightUnit.LBS);
    }

    /**
     * Columns are passed positionally, in the order of the FoodPlan constructor parameters. Any
     * change to that constructor must be mirrored here and in convert.
     */
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return new FoodPlan(
                CursorReader.getLong(cursor, FoodPlanTable.getID()),
                CursorReader.getLong(cursor, FoodPlanTable.getPlanID()),
                CursorReader.getInt(cursor, FoodPlanTable.getSorting()),

                DietPlan.load(CursorReader.getString(cursor, FoodPlanTable.getDietID())),
                makeWeight(CursorReader.getFloat(cursor, FoodPlanTable.getPreferenceWeight())),
                CursorReader.getInt(cursor, FoodPlanTable.getCalories()),
                CursorReader.getInt(cursor, FoodPlanTable.getCarbs()),
                CursorReader.getInt(cursor, FoodPlanTable.getProtein()),
                CursorReader.getInt(cursor, FoodPlanTable.getFat()),
                CursorReader.getInt(cursor, FoodPlanTable.getDuration()),
                Timestamp.fromValue(CursorReader.getInt(cursor, FoodPlanTable.getStartDate())),
                Timestamp.fromValue(CursorReader.getInt(cursor, FoodPlanTable.getEndDate())),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkHours()),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkDays()),
                CursorReader.getInt(cursor, FoodPlanTable.getSleepTime()),
                CursorReader.getInt(cursor, FoodPlanTable.getActiveType()),
                CursorReader.getInt(cursor, FoodPlanTable.getWorkType()),
                CursorReader.getBoolean(cursor, FoodPlanTable.getDirty()),
                Timestamp.fromValue(CursorReader.getInt(cursor, FoodPlanTable.getTimestampCreated())),
                Timestamp.fromValue(CursorReader.getInt(cursor, FoodPlanTable.getTimestampEdit()))
        );
    }
}
