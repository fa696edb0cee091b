/*
 * Describes the custom_home_screen_settings table, which holds the home screen styling for a club.
 * A static block assigns every name when the class is initialized. Getters share those names with
 * readers and writers, create builds the current table, and upgrade adds the newer columns to a
 * database coming from version 14.
 */
package velrato.android.common.structure.domain.db.homescreen;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class HomeScreenSchema implements BaseTable {
    /**
     * Every name field starts as null and is set in the static block at the end of the class,
     * which runs when the class is first initialized and before any static getter can run, so the
     * getters never return null.
     */
    private static String tableName;
    private static String clubIdColumn;
    private static String backgroundColorColumn;
    private static String itemsPerRowColumn;
    private static String horizontalTextAlignmentColumn;
    private static String textShadowEnabledColumn;
    private static String shapeColumn;
    private static String headerBackgroundTypeColumn;
    private static String useBackgroundImageColumn;
    private static String backgroundImageColumn;
    private static String backgroundOverlayColorColumn;
    private static String backgroundOverlayOpacityColumn;
    private static String tileBorderColorColumn;
    /**
     * Companion is final, so it must be assigned exactly once, and the static block assigns it
     * after all the names.
     */
    public static final HomeScreenSchema.Companion Companion;

    public static String getTableName() {
        return tableName;
    }

    public static String getClubIdColumn() {
        return clubIdColumn;
    }

    public static String getBackgroundColorColumn() {
        return backgroundColorColumn;
    }

    public static String getItemsPerRowColumn() {
        return itemsPerRowColumn;
    }

    public static String getHorizontalTextAlignmentColumn() {
        return horizontalTextAlignmentColumn;
    }

    public static String getTextShadowEnabledColumn() {
        return textShadowEnabledColumn;
    }

    public static String getShapeColumn() {
        return shapeColumn;
    }

    public static String getHeaderBackgroundTypeColumn() {
        return headerBackgroundTypeColumn;
    }

    public static String getUseBackgroundImageColumn() {
        return useBackgroundImageColumn;
    }

    public static String getBackgroundImageColumn() {
        return backgroundImageColumn;
    }

    public static String getBackgroundOverlayColorColumn() {
        return backgroundOverlayColorColumn;
    }

    public static String getBackgroundOverlayOpacityColumn() {
        return backgroundOverlayOpacityColumn;
    }

    public static String getTileBorderColorColumn() {
        return tileBorderColorColumn;
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // The UNIQUE, indexed club_id allows at most one settings row per club, so a second row
        // for the same club breaks the constraint. Flags are INTEGER columns and opacity is REAL.
        // The first six columns after the id are NOT NULL. The last six are the ones that upgrade
        // adds, and of those only header_background_type and use_background_image are NOT NULL.
        SqlUtils.newTable(db, tableName)
                .addIdColumn()
                .addColumn(clubIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL, SqlUtils.ColumnConstraint.UNIQUE)
                    .addIndex()
                .addColumn(backgroundColorColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(itemsPerRowColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(horizontalTextAlignmentColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(textShadowEnabledColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(shapeColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(headerBackgroundTypeColumn, SqlUtils.ColumnType.TEXT, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(useBackgroundImageColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .addColumn(backgroundImageColumn, SqlUtils.ColumnType.TEXT)
                .addColumn(backgroundOverlayColorColumn, SqlUtils.ColumnType.TEXT)
                .addColumn(backgroundOverlayOpacityColumn, SqlUtils.ColumnType.REAL)
                .addColumn(tileBorderColorColumn, SqlUtils.ColumnType.TEXT)
                    .create();
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // SQLite allows adding a NOT NULL column only with a non-null default, so
        // header_background_type gets '' and use_background_image gets 0, and existing rows take
        // those values. For example, an existing row then reads an empty header type, 0 for the
        // background image flag, and null in the four other new columns.
        if (oldVersion == 14) {
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + headerBackgroundTypeColumn + " TEXT NOT NULL DEFAULT ''");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + useBackgroundImageColumn + " INTEGER NOT NULL DEFAULT 0");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + backgroundImageColumn + " TEXT");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + backgroundOverlayColorColumn + " TEXT");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + backgroundOverlayOpacityColumn + " REAL");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + tileBorderColorColumn + " TEXT");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }

    static {
        // These strings are the names the database sees; changing one here does not rename the
        // column in a database that already exists, so queries would then name a column that is
        // not there.
        tableName = "custom_home_screen_settings";
        clubIdColumn = "club_id";
        backgroundColorColumn = "background_color";
        itemsPerRowColumn = "items_per_row";
        horizontalTextAlignmentColumn = "horizontal_text_alignment";
        textShadowEnabledColumn = "text_shadow_enabled";
        shapeColumn = "shape";
        headerBackgroundTypeColumn = "header_background_type";
        useBackgroundImageColumn = "use_background_image";
        backgroundImageColumn = "background_image";
        backgroundOverlayColorColumn = "background_overlay_color";
        backgroundOverlayOpacityColumn = "background_overlay_opacity";
        tileBorderColorColumn = "tile_border_color";
        Companion = new HomeScreenSchema.Companion((byte) 0);
    }
}
