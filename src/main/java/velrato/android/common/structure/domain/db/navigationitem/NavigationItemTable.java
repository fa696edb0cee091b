/*
 * Describes the SQLite navigation item table: static getters expose its table and column names,
 * and create() builds the table from those same names. Other classes read the getters, so
 * ReplaceNavigationItem fills columns and the delete queries name the table through them. Any
 * renamed column changes both the CREATE statement and every query that uses the getter. upgrade()
 * is where changes between schema versions would be applied.
 */
package velrato.android.common.structure.domain.db.navigationitem;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;

public final class NavigationItemTable implements BaseTable
{
    /**
     * Backing names for the getters below; they are read by create() and by the query classes, so
     * all of them must agree with the table that already exists on the device.
     */
    private static String tableName = "navigation_item";
    private static String idColumn = "navigation_item_id";
    private static String clubIdColumn = "club_id";
    private static String menuItemVisibleColumn = "menu_item_visible";
    private static String menuItemLabelColumn = "menu_item_label";
    private static String menuItemOrderColumn = "menu_item_order";
    private static String menuItemIconAndroidColumn = "menu_item_icon_android";
    private static String menuItemBottomDividerColumn = "menu_item_bottom_divider";
    private static String homeScreenVisibleColumn = "home_screen_visible";
    private static String homeScreenLabelColumn = "home_screen_label";
    private static String homeScreenOrderColumn = "home_screen_order";
    private static String homeScreenPictureColumn = "home_screen_picture";
    private static String itemBackgroundColorColumn = "item_background_color";
    private static String proOnlyColumn = "pro_only";
    private static String appLinkColumn = "app_link";
    private static String webLinkAuthenticationMethodColumn = "web_link_authentication_method";
    private static String deletedColumn = "deleted";

    /**
     * Each getter returns its static field unchanged, so callers never hard-code a column name.
     */
    public static final String getTableName()
    {
        return tableName;
    }

    public static final String getIdColumn()
    {
        return idColumn;
    }

    public static final String getClubIdColumn()
    {
        return clubIdColumn;
    }

    public static final String getMenuItemVisibleColumn()
    {
        return menuItemVisibleColumn;
    }

    public static final String getMenuItemLabelColumn()
    {
        return menuItemLabelColumn;
    }

    public static final String getMenuItemOrderColumn()
    {
        return menuItemOrderColumn;
    }

    public static final String getMenuItemIconAndroidColumn()
    {
        return menuItemIconAndroidColumn;
    }

    public static final String getMenuItemBottomDividerColumn()
    {
        return menuItemBottomDividerColumn;
    }

    public static final String getHomeScreenVisibleColumn()
    {
        return homeScreenVisibleColumn;
    }

    public static final String getHomeScreenLabelColumn()
    {
        return homeScreenLabelColumn;
    }

    public static final String getHomeScreenOrderColumn()
    {
        return homeScreenOrderColumn;
    }

    public static final String getHomeScreenPictureColumn()
    {
        return homeScreenPictureColumn;
    }

    public static final String getItemBackgroundColorColumn()
    {
        return itemBackgroundColorColumn;
    }

    public static final String getProOnlyColumn()
    {
        return proOnlyColumn;
    }

    public static final String getAppLinkColumn()
    {
        return appLinkColumn;
    }

    public static final String getWebLinkAuthenticationMethodColumn()
    {
        return webLinkAuthenticationMethodColumn;
    }

    public static final String getDeletedColumn()
    {
        return deletedColumn;
    }

    /**
     * Shared instance of the nested companion class; its private constructor means this is the
     * only place one is made.
     */
    public static final NavigationItemTable.NavigationItemTableCompanion companion = new NavigationItemTable.NavigationItemTableCompanion();

    /**
     * Builds the whole table through the SqlUtils builder chain and issues it with the final
     * create() call.
     */
    @Override
    public final void create(SQLiteDatabase db)
    {
        // The id is the INTEGER primary key, so ReplaceNavigationItem overwrites a row with the
        // same id. addIndex() is chained right after the id, club id, menu-item-visible and
        // home-screen-visible columns. Booleans are stored as INTEGER 1 or 0. Club id, both
        // visibility flags, pro-only and deleted are NOT NULL, so a write that leaves any of them
        // out fails. The other columns may be null.
        SqlUtils.newTable(db, tableName).addColumn(idColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.PRIMARY_KEY).addIndex()
                .addColumn(clubIdColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addIndex()
                .addColumn(menuItemVisibleColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addIndex()
                .addColumn(menuItemLabelColumn, SqlUtils.ColumnType.TEXT).addColumn(menuItemOrderColumn, SqlUtils.ColumnType.INTEGER)
                .addColumn(menuItemIconAndroidColumn, SqlUtils.ColumnType.TEXT).addColumn(menuItemBottomDividerColumn, SqlUtils.ColumnType.INTEGER)
                .addColumn(homeScreenVisibleColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addIndex()
                .addColumn(homeScreenLabelColumn, SqlUtils.ColumnType.TEXT).addColumn(homeScreenOrderColumn, SqlUtils.ColumnType.INTEGER)
                .addColumn(homeScreenPictureColumn, SqlUtils.ColumnType.TEXT).addColumn(itemBackgroundColorColumn, SqlUtils.ColumnType.TEXT)
                .addColumn(proOnlyColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL).addColumn(appLinkColumn, SqlUtils.ColumnType.TEXT)
                .addColumn(webLinkAuthenticationMethodColumn, SqlUtils.ColumnType.TEXT).addColumn(deletedColumn, SqlUtils.ColumnType.INTEGER, SqlUtils.ColumnConstraint.NOTNULL)
                .create();
    }

    /**
     * Makes no change to the table for any old version.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion)
    {
    }

    public static final class NavigationItemTableCompanion
    {
        private NavigationItemTableCompanion()
        {
        }
    }
}
