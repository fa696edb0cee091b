package velrato.android.common.structure.domain.db.homescreen.query;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;

import java.util.List;

public final class FoodPlanInsert extends ListCountQuery {
    public ClubSettingsCursorMapper clubPreferences;

    @Override
    public final int countItem(Object obj) {
        // The cast assumes every list item is a ClubSettings; any other type throws
        // ClassCastException.
        ClubSettings model = (ClubSettings) obj;
        ContentValues values = new ContentValues();
        values.put(HomeScreenSchema.getIdColumn(), Long.valueOf(model.id));
        values.put(HomeScreenSchema.getNameColumn(), model.name);
        values.put(HomeScreenSchema.getPositionColumn(), Integer.valueOf(model.position));
        values.put(HomeScreenSchema.getTypeColumn(), model.type);
        // SQLite has no boolean type, so enabled is stored as 1 or 0.
        values.put(HomeScreenSchema.getEnabledColumn(), Integer.valueOf(model.enabled ? 1 : 0));
        values.put(HomeScreenSchema.getTitleColumn(), model.title);
        values.put(HomeScreenSchema.getSubtitleColumn(), model.subtitle);
        // Unboxing visible throws a NullPointerException when the model has no visible value.
        values.put(HomeScreenSchema.getVisibleColumn(), Integer.valueOf(model.visible.booleanValue() ? 1 : 0));
        values.put(HomeScreenSchema.getImageColumn(), model.image);
        values.put(HomeScreenSchema.getLinkColumn(), model.link);
        values.put(HomeScreenSchema.getColorColumn(), model.color);
        values.put(HomeScreenSchema.getDataColumn(), model.data);
        // replace() returns the row id, or -1 when the row could not be written
        return database.replace(HomeScreenSchema.getTableName(), null, values) > 0 ? 1 : 0;
    }

    /**
     * Dependencies are injected from the shared component at construction, so the component must
     * already be set up before this query is created.
     */
    public FoodPlanInsert(List list) {
        super(list);
        DatabaseInjector databaseInjector;
        databaseInjector = DatabaseInjector.builder().component(ComponentHolder.component).build();
        databaseInjector.inject(this);
    }
}
