/*
 * Builds a search query from the filter fields and runs it as raw SQL. Each cursor row is then
 * mapped into an ActivityBrowserItem through the repository's cursor mapper. Callers set
 * repository, and the repository's mapper, before loading; the filter fields may change between
 * loads and are read again on each call.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.data;

import velrato.android.common.structure.extensions.RxExtensions;
import android.database.Cursor;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.query.RawSqlQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.query.ActivitySearchQuery;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ActivityBrowserModel {
    public ActInstRxQueries activityDataMapper;
    public ExerciseSetProvider activityFactory;
    public ProfileHelper activityInfoMapper;
    public boolean includeDeleted;
    public ActivityRepository repository;
    public String nameFilter = null;
    public String categoryFilter = null;
    /**
     * Default equipment key; it is wrapped into a one-element set for the query, so a null value
     * would give a set holding null.
     */
    public String equipmentFilter = "all_equipment";

    /**
     * Page must be 1 or more; the query is built fresh on every call, so a filter change takes
     * effect on the next load.
     */
    public final Single<List<ActivityBrowserItem>> loadActivities(@IntRange(from = 1) int page) {
        ActivityRepository activityRepository = this.repository;
        if (activityRepository == null) {
            // Kotlin's intrinsic throws UninitializedPropertyAccessException here, so an unset
            // repository fails at once rather than as a later NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        Set equipmentKeys = SetsKt.setOf(this.equipmentFilter);
        ActivitySearchQuery query = new ActivitySearchQuery(ActivitySearchQuery.QueryType.ACTIVITY_DEFINITION);
        query.equipmentFilters = equipmentKeys;
        query.muscleGroup = this.nameFilter;
        query.searchText = this.categoryFilter;
        query.excludeHidden = this.includeDeleted;
        // Activity definitions are queried with instances included; withPage then limits the SQL
        // to the requested page.
        query.includeInstances = true;
        String sql = ActivitySearchQuery.withPage(query, page).toSql();
        Single<Cursor> execute = new RawSqlQuery(sql).execute();
        ActivityCursorMapper mapper = activityRepository.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }
        // ClubMapper wraps the row mapper so the cursor from the query becomes the list of items
        // the caller receives.
        Single entities = execute.map(new ClubMapper(mapper));
        Intrinsics.checkExpressionValueIsNotNull(entities, "RawDatabaseOperation(que…EntitiesFunction(mapper))");
        return RxExtensions.applySchedulers(entities);
    }
}
