/*
 * Serves both as the schema definer for the "fitgroup" SQLite table and as a JSON model with two
 * fields, groupId and name. Through the generated mapper, only those two values go to and from
 * JSON. The table has many more columns, and create declares all of them. upgrade does nothing on
 * a version change.
 */
package velrato.android.common.structure.domain.db.group;

import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

/**
 * With this naming policy, the camel-case field groupId maps to the JSON key group_id, matching
 * the mapper's keys.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupTable implements BaseTable {
    @Override
    public final void create(SQLiteDatabase db) {
        // group_id is the INTEGER primary key. The name, descr, language, flag and count columns
        // are NOT NULL, so any insert must supply them. club_id, avatar and header_image are the
        // only nullable columns.
        SqlUtils.newTable(db, "fitgroup").addColumn("group_id", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.PRIMARY_KEY).addIndex().addColumn("name", SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL).addColumn("descr", SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL).addColumn("language", SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL).addColumn("joinable", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("allowed_to_comment", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("allowed_to_post", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("nr_members", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("joined", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("pending_invitation", SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn("club_id", SqlUtils.ColumnType.INTEGER).addColumn("avatar", SqlUtils.ColumnType.TEXT).addColumn("header_image", SqlUtils.ColumnType.TEXT).create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }

    /**
     * An int, so it reads as 0 when the JSON has no group_id.
     */
    @JsonField
    public int groupId;

    /**
     * Null when the JSON has no name. Such a value cannot go into the table's NOT NULL name
     * column.
     */
    @JsonField
    public String name;
}
