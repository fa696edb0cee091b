package velrato.android.common.structure.domain.db.repository.operation;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;

import java.util.List;

/**
 * Stores a list of food plans one row at a time; the mapper field is filled by the injector in the
 * constructor.
 */
public final class SessionStore extends ListCountQuery {
    public FoodPlanMapper mapper;

    public SessionStore(List sessions) {
        super(sessions);

        // Injection runs after super, so the list is already handed to the base class when
        // dependencies arrive.
        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    /**
     * Writes one food plan with replace, so a row that clashes on a unique key is removed and
     * inserted again instead of failing.
     */
    @Override
    public final int countItem(Object item) {
        // The cast fails with ClassCastException for any item that is not a FoodPlan.
        FoodPlan session = (FoodPlan) item;

        FoodPlanTable.Companion companion = FoodPlanTable.Companion;
        String tableName = FoodPlanTable.getTableName();
        ContentValues values = new ContentValues();

        FoodPlanTable.Companion companion2 = FoodPlanTable.Companion;
        // Calling longValue on the boxed id throws if the plan has no id yet.
        values.put(FoodPlanTable.getIdColumn(), session.id.longValue());

        FoodPlanTable.Companion companion3 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getDietIdColumn(), session.diet.id);

        FoodPlanTable.Companion companion4 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getUserIdColumn(), session.sortOrder);

        FoodPlanTable.Companion companion5 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getPrefWeightColumn(), session.weight.value);

        FoodPlanTable.Companion companion6 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getCaloriesColumn(), session.calories);

        FoodPlanTable.Companion companion7 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getProteinColumn(), session.protein);

        FoodPlanTable.Companion companion8 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getFatsColumn(), session.fat);

        FoodPlanTable.Companion companion9 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getCarbsColumn(), session.carbs);

        FoodPlanTable.Companion companion10 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getDailyNeedColumn(), session.duration);

        FoodPlanTable.Companion companion11 = FoodPlanTable.Companion;
        // The two date columns, the created and edit timestamps, are all stored as epoch
        // seconds; each source field must be non-null here.
        values.put(FoodPlanTable.getStartDateColumn(), session.proteinShare.getSeconds());

        FoodPlanTable.Companion companion12 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getEndDateColumn(), session.fatShare.getSeconds());

        FoodPlanTable.Companion companion13 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getWorkDaysColumn(), session.lunch);

        FoodPlanTable.Companion companion14 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getWorkHoursColumn(), session.breakfast);

        FoodPlanTable.Companion companion15 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getSleepTimeColumn(), session.dinner);

        FoodPlanTable.Companion companion16 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getActiveTypeColumn(), session.snack);

        FoodPlanTable.Companion companion17 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getWorkTypeColumn(), session.water);

        FoodPlanTable.Companion companion18 = FoodPlanTable.Companion;
        // SQLite has no boolean type, so the dirty flag is stored as 1 or 0.
        values.put(FoodPlanTable.getDirtyColumn(), Integer.valueOf(session.isCustom ? 1 : 0));

        FoodPlanTable.Companion companion19 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getTimestampCreatedColumn(), session.carbsShare.getSeconds());

        FoodPlanTable.Companion companion20 = FoodPlanTable.Companion;
        values.put(FoodPlanTable.getTimestampEditColumn(), session.fiberShare.getSeconds());

        // Replace returns -1 when the write fails, so this method reports 1 for a stored row and 0
        // otherwise, which the list count adds up.
        long rowId = database.replace(tableName, null, values);
        return rowId > 0 ? 1 : 0;
    }
}
