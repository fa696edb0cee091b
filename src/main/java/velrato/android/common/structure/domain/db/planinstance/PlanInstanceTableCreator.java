/*
 * Declares the plan_instance table. It has an id column, a unique plan_inst_id, local and remote
 * plan definition ids, and a user id. It also has start and end dates plus deleted and dirty
 * flags, all stored as INTEGER. The last four columns are NOT NULL, so rows must supply them.
 */
package velrato.android.common.structure.domain.db.planinstance;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class PlanInstanceTableCreator implements BaseTable {
    @Override
    public final void create(SQLiteDatabase database) {
        SqlUtils.newTable(database, "plan_instance")
                .addIdColumn()
                .addColumn("plan_inst_id", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.UNIQUE)
                .addIndex()
                .addColumn("local_plan_definition_id", SqlUtils.ColumnType.INTEGER)
                .addColumn("remote_plan_definition_id", SqlUtils.ColumnType.INTEGER)
                .addColumn("user_id", SqlUtils.ColumnType.INTEGER)
                .addIndex()
                .addColumn("start_date", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn("end_date", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn("deleted", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn("dirty", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * Nothing changes on upgrade, so a database created at an older version keeps its existing
     * plan_instance layout.
     */
    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
    }
}
