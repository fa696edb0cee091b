package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.Table;

public final class MedicalInfoTable implements Table {

    @Override
    public final void create(SQLiteDatabase database) {
        // The member id columns, deleted and dirty are indexed because the queries filter on them.
        SqlUtils.newTable(database, "medical_info")
                .addIdColumn()
                .column("guid", SqlUtils.ColumnType.TEXT).index()
                .column("local_member_id", SqlUtils.ColumnType.INTEGER).index()
                .column("member_id", SqlUtils.ColumnType.INTEGER).index()
                .column("club_id", SqlUtils.ColumnType.INTEGER)
                .column("type", SqlUtils.ColumnType.TEXT)
                .column("value", SqlUtils.ColumnType.TEXT)
                .column("timestamp_end_date", SqlUtils.ColumnType.INTEGER)
                .column("timestamp_created", SqlUtils.ColumnType.INTEGER)
                .column("timestamp_edit", SqlUtils.ColumnType.INTEGER)
                .column("deleted", SqlUtils.ColumnType.INTEGER).index()
                .column("dirty", SqlUtils.ColumnType.INTEGER).index()
                .build();
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
        // Tables from version 1 lack the local member id column
        if (oldVersion == 1) {
            // Adding the column leaves existing rows with a null local_member_id, so old rows are
            // found only through member_id.
            SqlUtils.execSqlReportingFailure(database, "alter table medical_info add column local_member_id INTEGER");
            String[] columns = new String[]{"local_member_id"};
            // The index matches the one create() builds, so upgraded and fresh tables query alike.
            SqlUtils.createIndex(database, "medical_info", columns);
        }
    }
}
