/*
 * Writes PlanInstance objects into plan_instance one per countItem call, replacing a row that
 * clashes on a constraint. The constructor fills the injected PlanInstanceMapper through
 * DatabaseInjector, reading ComponentHolder.component at that moment. Invalid instances are logged
 * and skipped. Valid ones are mapped column by column, inserted, and get the new row id back as
 * their local id.
 */
package velrato.android.common.structure.domain.db.planinstance2;

import android.content.ContentValues;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

public final class PlanInstanceInsert extends ListCountQuery {
    @Inject
    public PlanInstanceMapper planInstanceSource;

    public PlanInstanceInsert(List list) {
        super(list);
        // Injection runs inside the constructor, so the component must already be set when the
        // query is created.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    /**
     * Returns 1 when a row is stored and 0 when the instance is invalid or the insert fails, so
     * totals over a list count the stored rows.
     */
    @Override
    public final int countItem(Object o) {
        PlanInstance planInstance = (PlanInstance) o;
        int result = 0;
        // An invalid instance writes nothing; its ids are logged at debug level before the error
        // so the bad record can be found.
        if (!planInstance.isValid()) {
            Logger.debug("" + planInstance.planInstanceId);
            Logger.debug("" + planInstance.remotePlanDefinitionId);
            Logger.error("Invalid Plan Instance");
        } else {
            ContentValues values = new ContentValues();
            values.put("plan_inst_id", planInstance.planInstanceId);
            values.put("local_plan_definition_id", planInstance.localPlanDefinitionId);
            values.put("remote_plan_definition_id", planInstance.remotePlanDefinitionId);
            // Dates are stored as epoch milliseconds, so startDate and endDate must both be
            // non-null here.
            values.put("start_date", Long.valueOf(planInstance.startDate.getMillis()));
            values.put("end_date", Long.valueOf(planInstance.endDate.getMillis()));
            values.put("user_id", Integer.valueOf(planInstance.userId));
            // Booleans are stored as INTEGER 1 or 0; for example, deleted=true and dirty=false
            // become 1 and 0.
            values.put("deleted", Integer.valueOf(planInstance.deleted ? 1 : 0));
            values.put("dirty", Integer.valueOf(planInstance.dirty ? 1 : 0));
            // 5: replace the existing row on conflict
            long insertWithOnConflict = this.database.insertWithOnConflict("plan_instance", null, values, 5);
            // SQLiteDatabase returns -1 on failure, so only a real positive row id is copied back
            // into the instance.
            if (insertWithOnConflict > 0) {
                planInstance.setLocalId(Long.valueOf(insertWithOnConflict));
            }
            result = insertWithOnConflict > 0 ? 1 : 0;
        }
        return result;
    }
}
