/*
 * Writes NavigationItem objects into the navigation item table using SQLite replace, so a row with
 * the same primary key is overwritten rather than duplicated. The constructor hands the list to
 * ListCountQuery and then runs injection through DatabaseInjector built on
 * ComponentHolder.component. countItem handles one object: it casts it, maps every field to its
 * column and reports whether the write succeeded.
 */
package velrato.android.common.structure.domain.db.navigationitem.write;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;

import java.util.List;

public final class ReplaceNavigationItem extends ListCountQuery
{
    public NavigationItemMapper navigationItemStore;

    @Override
    public final int countItem(Object o)
    {
        // The cast throws ClassCastException if the list holds anything other than NavigationItem.
        NavigationItem item = (NavigationItem) o;
        SQLiteDatabase database = this.database;
        String tableName = NavigationItemTable.getTableName();
        ContentValues values = new ContentValues();
        // The id fills the table's primary key, so replace deletes any existing row with this id
        // before inserting.
        values.put(NavigationItemTable.getIdColumn(), Long.valueOf(item.id));
        values.put(NavigationItemTable.getClubIdColumn(), Long.valueOf(item.clubId));
        // Booleans become 1 or 0, matching the INTEGER columns; for example, menuItemVisible true
        // is stored as 1.
        values.put(NavigationItemTable.getMenuItemVisibleColumn(), Integer.valueOf(item.menuItemVisible ? 1 : 0));
        values.put(NavigationItemTable.getMenuItemLabelColumn(), item.menuItemLabel);
        values.put(NavigationItemTable.getMenuItemOrderColumn(), Integer.valueOf(item.menuItemOrder));
        values.put(NavigationItemTable.getMenuItemIconAndroidColumn(), item.menuItemIconAndroid);
        values.put(NavigationItemTable.getMenuItemBottomDividerColumn(), Integer.valueOf(item.menuItemBottomDivider ? 1 : 0));
        values.put(NavigationItemTable.getHomeScreenVisibleColumn(), Integer.valueOf(item.homeScreenVisible ? 1 : 0));
        values.put(NavigationItemTable.getHomeScreenLabelColumn(), item.homeScreenLabel);
        values.put(NavigationItemTable.getHomeScreenOrderColumn(), Integer.valueOf(item.homeScreenOrder));
        values.put(NavigationItemTable.getHomeScreenPictureColumn(), item.homeScreenPicture);
        values.put(NavigationItemTable.getItemBackgroundColorColumn(), item.itemBackgroundColor);
        // Pro-only is stored as the integer from getId(), not as a boolean, and a null proOnly
        // throws NullPointerException here.
        values.put(NavigationItemTable.getProOnlyColumn(), Integer.valueOf(item.proOnly.getId()));
        values.put(NavigationItemTable.getAppLinkColumn(), item.appLink);
        values.put(NavigationItemTable.getWebLinkAuthenticationMethodColumn(), item.webLinkAuthenticationMethod);
        values.put(NavigationItemTable.getDeletedColumn(), Integer.valueOf(item.deleted ? 1 : 0));
        // replace returns the new row id or -1 on error, so a positive result counts as one
        // written item.
        if(database.replace(tableName, null, values) > 0L)
        {
            return 1;
        }
        return 0;
    }

    public ReplaceNavigationItem(List list)
    {
        super(list);
        // Injection runs after super(list), because Java requires the superclass constructor
        // first.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }
}
