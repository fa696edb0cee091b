/*
 * Writes each ClubSettings item in the query's list as one row of the home screen table. countItem
 * maps the model's fields onto the schema columns and stores them with replace(), so a row that
 * conflicts with an existing one overwrites it rather than failing. The constructor hands the list
 * to ListCountQuery and then injects dependencies through a component built from the shared
 * ComponentHolder.component.
 */
package velrato.android.common.structure.domain.db.homescreen.query;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseComponent;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;

import java.util.List;

public final class FoodPlanInsert extends ListCountQuery {
    /**
     * Not read by countItem.
     */
    public ClubSettingsCursorMapper clubPreferences;

    @Override
    public final int countItem(Object obj) {
        // Every list item must be a ClubSettings; any other type throws a ClassCastException here.
        ClubSettings model = (ClubSettings) obj;
        ContentValues values = new ContentValues();
        // ContentValues only takes boxed values, so primitives such as the club id are wrapped
        // before they are stored.
        values.put(HomeScreenSchema.getClubIdColumn(), Long.valueOf(model.clubId));
        values.put(HomeScreenSchema.getBackgroundColorColumn(), model.name);
        values.put(HomeScreenSchema.getItemsPerRowColumn(), Integer.valueOf(model.sortOrder));
        values.put(HomeScreenSchema.getHorizontalTextAlignmentColumn(), model.horizontalTextAlignment);
        // SQLite has no boolean type, so the text shadow flag is stored as 1 or 0.
        values.put(HomeScreenSchema.getTextShadowEnabledColumn(), Integer.valueOf(model.flag ? 1 : 0));
        values.put(HomeScreenSchema.getShapeColumn(), model.homeScreenItemsShape);
        values.put(HomeScreenSchema.getHeaderBackgroundTypeColumn(), model.secondaryName);
        // Unboxing throws a NullPointerException when the model has no background image flag.
        values.put(HomeScreenSchema.getUseBackgroundImageColumn(), Integer.valueOf(model.enabledOverride.booleanValue() ? 1 : 0));
        values.put(HomeScreenSchema.getBackgroundImageColumn(), model.logoUrl);
        values.put(HomeScreenSchema.getBackgroundOverlayColorColumn(), model.colorHex);
        values.put(HomeScreenSchema.getBackgroundOverlayOpacityColumn(), model.scale);
        values.put(HomeScreenSchema.getTileBorderColorColumn(), model.footer);
        // replace() returns the row id, or -1 when the row could not be written
        return database.replace(HomeScreenSchema.getTableName(), null, values) > 0 ? 1 : 0;
    }

    /**
     * The list is stored by super(list) first, and inject(this) runs only after that.
     */
    public FoodPlanInsert(List list) {
        super(list);
        DatabaseComponent databaseInjector;
        // ComponentHolder.component is read here, so it must already be set before any
        // FoodPlanInsert is created.
        databaseInjector = DatabaseInjector.builder().module(ComponentHolder.component).build();
        databaseInjector.inject(this);
    }
}
