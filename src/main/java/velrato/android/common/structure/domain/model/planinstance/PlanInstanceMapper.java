/*
 * Turns plan instances from server JSON lists and from database cursor rows into PlanInstance
 * objects. fromJsonModels converts each JSON model and checks it with isValid, logging and
 * dropping those that fail. fromCursor maps one row by literal column names. Dates come in seconds
 * from JSON and in milliseconds from the database.
 */
package velrato.android.common.structure.domain.model.planinstance;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class PlanInstanceMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<PlanInstanceJsonModel, PlanInstance> {

    @Override
    public final List<PlanInstance> fromJsonModels(List<PlanInstanceJsonModel> model) {

        // The input list must not be null, and an empty list gives an empty result.
        List<PlanInstance> planInstances = new ArrayList<>();

        for (int i = 0; i < model.size(); i++) {
            try {
                PlanInstanceJsonModel planInstanceJsonModel = model.get(i);
                Timestamp startDate = Timestamp.fromSeconds(planInstanceJsonModel.startDate);
                Timestamp endDate = Timestamp.fromSeconds(planInstanceJsonModel.endDate);

                // The server plan id fills the remote plan definition id, and both local ids stay
                // null. dirty is false.
                PlanInstance planInstance = new PlanInstance(null,
                        planInstanceJsonModel.planInstanceId,
                        null,
                        planInstanceJsonModel.planId,
                        startDate,
                        endDate,
                        planInstanceJsonModel.userId,
                        planInstanceJsonModel.deleted,
                        false);
                // A model that fails isValid, such as one with a userId of 0, is logged through
                // Logger and skipped, so the rest of the list still converts. For example, five
                // models with one such userId yield four instances.
                if (!planInstance.isValid()) {
                    throw new InvalidJsonModelException(new Exception("Invalid Plan Instance : " + planInstanceJsonModel.planInstanceId));
                }
                planInstances.add(planInstance);
            } catch (InvalidJsonModelException e) {
                Logger.logException(e);
            }
        }

        return planInstances;
    }

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {

        // Ids of 0 or less read from the row become null through the PlanInstance constructor, and
        // the start and end columns are read as milliseconds.
        return new PlanInstance(
                CursorReader.getLong(cursor, "_id"),
                CursorReader.getLong(cursor, "plan_inst_id"),
                CursorReader.getLong(cursor, "local_plan_definition_id"),
                CursorReader.getLong(cursor, "remote_plan_definition_id"),
                Timestamp.fromMillis(CursorReader.getLong(cursor, "start_date")),
                Timestamp.fromMillis(CursorReader.getLong(cursor, "end_date")),
                CursorReader.getInt(cursor, "user_id"),
                CursorReader.getBoolean(cursor, "deleted"),
                CursorReader.getBoolean(cursor, "dirty"));
    }
}
