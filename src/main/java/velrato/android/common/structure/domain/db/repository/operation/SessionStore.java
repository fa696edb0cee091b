/*
 * Saves a list of FoodPlan objects into the FoodPlanTable table, writing one row per item through
 * countItem. The constructor hands the list to ListCountQuery, then injects fields such as mapper
 * through a DatabaseInjector built on ComponentHolder.component.
 */
package velrato.android.common.structure.domain.db.repository.operation;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;

import java.util.List;

public final class SessionStore extends ListCountQuery {
    public FoodPlanMapper mapper;

    public SessionStore(List sessions) {
        super(sessions);

        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public final int countItem(Object item) {
        // Any item that is not a FoodPlan throws ClassCastException.
        FoodPlan session = (FoodPlan) item;

        String tableName = FoodPlanTable.getTableName();
        ContentValues values = new ContentValues();

        // A null id, diet or weight throws NullPointerException before any write.
        values.put(FoodPlanTable.getIdColumn(), session.id.longValue());

        values.put(FoodPlanTable.getDietIdColumn(), session.diet.id);

        // Columns and fields do not share names: sortOrder fills the user id column, duration the
        // daily need column, and the meal and water fields the work and sleep columns. Any change
        // to either side must keep this mapping matched.
        values.put(FoodPlanTable.getUserIdColumn(), session.sortOrder);

        values.put(FoodPlanTable.getPrefWeightColumn(), session.weight.value);

        values.put(FoodPlanTable.getCaloriesColumn(), session.calories);

        values.put(FoodPlanTable.getProteinColumn(), session.protein);

        values.put(FoodPlanTable.getFatsColumn(), session.fat);

        values.put(FoodPlanTable.getCarbsColumn(), session.carbs);

        values.put(FoodPlanTable.getDailyNeedColumn(), session.duration);

        // The two date columns, the created and edit timestamps, are all stored as epoch
        // seconds; each source field must be non-null here.
        values.put(FoodPlanTable.getStartDateColumn(), session.proteinShare.getSeconds());

        values.put(FoodPlanTable.getEndDateColumn(), session.fatShare.getSeconds());

        values.put(FoodPlanTable.getWorkDaysColumn(), session.lunch);

        values.put(FoodPlanTable.getWorkHoursColumn(), session.breakfast);

        values.put(FoodPlanTable.getSleepTimeColumn(), session.dinner);

        values.put(FoodPlanTable.getActiveTypeColumn(), session.snack);

        values.put(FoodPlanTable.getWorkTypeColumn(), session.water);

        // A custom plan is stored with dirty 1 and any other plan with dirty 0.
        values.put(FoodPlanTable.getDirtyColumn(), Integer.valueOf(session.isCustom ? 1 : 0));

        values.put(FoodPlanTable.getTimestampCreatedColumn(), session.carbsShare.getSeconds());

        values.put(FoodPlanTable.getTimestampEditColumn(), session.fiberShare.getSeconds());

        // replace removes any row that conflicts on a unique key, then inserts, and returns -1 on
        // error. A rowId such as 7 counts as 1 saved item, while -1 counts as 0.
        long rowId = database.replace(tableName, null, values);
        return rowId > 0 ? 1 : 0;
    }
}
