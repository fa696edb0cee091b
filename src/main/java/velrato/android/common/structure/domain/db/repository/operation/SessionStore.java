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
    public final int save(Object item) {
        // The cast fails with ClassCastException for any item that is not a FoodPlan.
        FoodPlan session = (FoodPlan) item;

        FoodPlanTable.Companion companion = FoodPlanTable.INSTANCE;
        String tableName = FoodPlanTable.getTableName();
        ContentValues values = new ContentValues();

        FoodPlanTable.Companion companion2 = FoodPlanTable.INSTANCE;
        // Calling longValue on the boxed id throws if the plan has no id yet.
        values.put(FoodPlanTable.getIdColumn(), session.id.longValue());

        FoodPlanTable.Companion companion3 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getDietIdColumn(), session.diet.id);

        FoodPlanTable.Companion companion4 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getUserIdColumn(), session.sortOrder);

        FoodPlanTable.Companion companion5 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getPrefWeightColumn(), session.weight.value);

        FoodPlanTable.Companion companion6 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getCaloriesColumn(), session.calories);

        FoodPlanTable.Companion companion7 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getProteinColumn(), session.carbs);

        FoodPlanTable.Companion companion8 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getFatsColumn(), session.protein);

        FoodPlanTable.Companion companion9 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getCarbsColumn(), session.fat);

        FoodPlanTable.Companion companion10 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getDailyNeedColumn(), session.duration);

        FoodPlanTable.Companion companion11 = FoodPlanTable.INSTANCE;
        // The two date columns, the created and edit timestamps, are all stored as epoch
        // milliseconds; each source field must be non-null here.
        values.put(FoodPlanTable.getStartDateColumn(), session.proteinShare.getMillis());

        FoodPlanTable.Companion companion12 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getEndDateColumn(), session.fatShare.getMillis());

        FoodPlanTable.Companion companion13 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getWorkDaysColumn(), session.lunch);

        FoodPlanTable.Companion companion14 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getWorkHoursColumn(), session.breakfast);

        FoodPlanTable.Companion companion15 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getSleepTimeColumn(), session.dinner);

        FoodPlanTable.Companion companion16 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getActiveTypeColumn(), session.snack);

        FoodPlanTable.Companion companion17 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getWorkTypeColumn(), session.water);

        FoodPlanTable.Companion companion18 = FoodPlanTable.INSTANCE;
        // SQLite has no boolean type, so the dirty flag is stored as 1 or 0.
        values.put(FoodPlanTable.getDirtyColumn(), Integer.valueOf(session.dirty ? 1 : 0));

        FoodPlanTable.Companion companion19 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getTimestampCreatedColumn(), session.carbsShare.getMillis());

        FoodPlanTable.Companion companion20 = FoodPlanTable.INSTANCE;
        values.put(FoodPlanTable.getTimestampEditColumn(), session.fiberShare.getMillis());

        // Replace returns -1 when the write fails, so this method reports 1 for a stored row and 0
        // otherwise, which the list count adds up.
        long rowId = database.replace(tableName, null, values);
        return rowId > 0 ? 1 : 0;
    }
}
