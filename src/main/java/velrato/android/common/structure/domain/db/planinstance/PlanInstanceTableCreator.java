package velrato.android.common.structure.domain.db.planinstance;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.Table;

public final class PlanInstanceTableCreator implements Table {
    @Override
    public final void create(SQLiteDatabase database) {
        // The plan instance id is unique; start date, end date, deleted and dirty flags must be
        // present on every row.
        SqlUtils.newTable(database, "plan_instance")
                .startGroup()
                .column("plan_inst_id", SqlUtils.Type.INTEGER, SqlUtils.Constraint.UNIQUE)
                .endGroup()
                .column("local_plan_definition_id", SqlUtils.Type.INTEGER)
                .column("remote_plan_definition_id", SqlUtils.Type.INTEGER)
                .column("user_id", SqlUtils.Type.INTEGER)
                .endGroup()
                .column("start_date", SqlUtils.Type.INTEGER, SqlUtils.Constraint.NOTNULL)
                .column("end_date", SqlUtils.Type.INTEGER, SqlUtils.Constraint.NOTNULL)
                .column("deleted", SqlUtils.Type.INTEGER, SqlUtils.Constraint.NOTNULL)
                .column("dirty", SqlUtils.Type.INTEGER, SqlUtils.Constraint.NOTNULL)
                .execute();
    }

    /**
     * Left empty, so a database version change alters nothing in this table.
     */
    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
    }
}
