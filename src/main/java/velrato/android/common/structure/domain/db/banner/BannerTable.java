/*
 * Defines the SQLite schema for the "banner" table and exposes its column names as static strings
 * read through getters. The other banner classes read these getters, so the names used when
 * creating the table and when writing rows come from one place. create builds the table through
 * the SqlUtils builder and then adds a second index over the validity columns. upgrade does
 * nothing, so a schema version change leaves this table as it is. The facebook and pro names have
 * getters but are not among the columns that create adds.
 */
package velrato.android.common.structure.domain.db.banner;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class BannerTable implements BaseTable {

    /**
     * Marker has only a private constructor and no state, so this instance is the only one and
     * carries no data.
     */
    public static final Marker Companion;
    private static String tableName;
    private static String facebook;
    private static String pro;
    private static String id;
    private static String title;
    private static String image;
    private static String link;
    private static String appLink;
    private static String appLinkData;
    private static String validFrom;
    private static String validTill;
    private static String clubId;
    private static String target;
    private static String created;
    private static String modified;
    private static String deleted;

    @Override
    public final void create(SQLiteDatabase db) {
        // The explicit id column is INTEGER, NOT NULL and UNIQUE alongside the column that
        // addIdColumn adds. Because id is unique, InsertBanners' CONFLICT_REPLACE insert of a
        // banner whose id already exists removes the old row and writes the new one. addIndex is
        // called once after the id column and once after the modified column.
        SqlUtils.newTable(db, getTableName()).addIdColumn().addColumn(getId(), SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL, SqlUtils.ColumnConstraint.UNIQUE).addIndex().addTextColumn(getTitle()).addTextColumn(getImage()).addTextColumn(getLink()).addTextColumn(getAppLink()).addTextColumn(getAppLinkData()).addTextColumn(getValidFrom()).addTextColumn(getValidTill()).addTextColumn(getClubId()).addTextColumn(getTarget()).addTextColumn(BannerTable.getDeleted()).addTextColumn(BannerTable.getModified()).addIndex().addTextColumn(BannerTable.getCreated()).create();
        // A separate index over valid_from and valid_till is created after the table exists,
        // because it refers to those columns.
        SqlUtils.createIndex(db, getTableName(), new String[]{getValidFrom(), getValidTill()});
    }

    /**
     * Left empty, so no columns are added or changed for older database versions.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
    }

    public static final class Marker {
        private Marker() {
        }
    }

    static {
        // These assignments run in the static initializer before Companion is created, so every
        // getter returns a non-null name once the class is loaded.
        tableName = "banner";
        facebook = "facebook";
        pro = "pro";
        id = "id";
        title = "title";
        image = "image";
        link = "link";
        appLink = "app_link";
        appLinkData = "app_link_data";
        validFrom = "valid_from";
        validTill = "valid_till";
        clubId = "club_id";
        target = "target";
        created = "created";
        modified = "modified";
        deleted = "deleted";
        Companion = new Marker();
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getFacebook() {
        return facebook;
    }

    public static final String getPro() {
        return pro;
    }

    public static final String getId() {
        return id;
    }

    public static final String getTitle() {
        return title;
    }

    public static final String getImage() {
        return image;
    }

    public static final String getLink() {
        return link;
    }

    public static final String getAppLink() {
        return appLink;
    }

    public static final String getAppLinkData() {
        return appLinkData;
    }

    public static final String getValidFrom() {
        return validFrom;
    }

    public static final String getValidTill() {
        return validTill;
    }

    public static final String getClubId() {
        return clubId;
    }

    public static final String getTarget() {
        return target;
    }

    public static final String getCreated() {
        return created;
    }

    public static final String getModified() {
        return modified;
    }

    public static final String getDeleted() {
        return deleted;
    }
}
