/*
 * Declares the user_info table: a unique, indexed user_id plus a display name, avatar and online
 * flag, each required. upgrade does nothing, so a change here reaches only databases created after
 * it.
 */
package velrato.android.common.structure.domain.db.userinfo;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

public final class UserInfoTable implements BaseTable {
    @Override
    public final void create(SQLiteDatabase database) {
        // user_id is UNIQUE but not NOT NULL; SQLite lets a UNIQUE column hold several NULLs, so
        // rows without an id are not rejected.
        SqlUtils.newTable(database, "user_info").addColumn("user_id", ColumnType.INTEGER, ColumnConstraint.UNIQUE).addIndex().addColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn("is_online", ColumnType.INTEGER, ColumnConstraint.NOTNULL).create();
    }

    /**
     * No version steps exist, so the table keeps its created shape for every upgrade version
     * passed in.
     */
    @Override
    public final void upgrade(SQLiteDatabase database, int i) {
    }
}
