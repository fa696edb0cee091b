/*
 * Defines the medical_info SQLite table. create builds it with an id column plus member, club,
 * type, value, timestamp and flag columns, and adds indexes on guid, both member ids, deleted and
 * dirty. upgrade migrates tables from version 1 by adding local_member_id and its index, and
 * leaves any other old version unchanged.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class MedicalInfoTable implements BaseTable {

    @Override
    public final void create(SQLiteDatabase database) {
        // Indexes are declared right after guid, both member id columns, deleted and dirty. The
        // member id and deleted columns are the ones buildQuery filters on.
        SqlUtils.newTable(database, "medical_info")
                .addIdColumn()
                .addColumn("guid", SqlUtils.ColumnType.TEXT).addIndex()
                .addColumn("local_member_id", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("member_id", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("club_id", SqlUtils.ColumnType.INTEGER)
                .addColumn("type", SqlUtils.ColumnType.TEXT)
                .addColumn("value", SqlUtils.ColumnType.TEXT)
                .addColumn("timestamp_end_date", SqlUtils.ColumnType.INTEGER)
                .addColumn("timestamp_created", SqlUtils.ColumnType.INTEGER)
                .addColumn("timestamp_edit", SqlUtils.ColumnType.INTEGER)
                .addColumn("deleted", SqlUtils.ColumnType.INTEGER).addIndex()
                .addColumn("dirty", SqlUtils.ColumnType.INTEGER).addIndex()
                .create();
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        // Tables from version 1 lack the local member id column
        if (oldVersion == 1) {
            SqlUtils.execSqlReportingFailure(database, "alter table medical_info add column local_member_id INTEGER");
            String[] columns = new String[]{"local_member_id"};
            // The index can only be created after the ALTER has added the column, so these two
            // steps must keep this order.
            SqlUtils.createIndex(database, "medical_info", columns);
        }
    }
}
