package velrato.android.common.structure.presentation.progresstracker.model.entry;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.progresstracker.model.EntryList;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelector;

import java.util.List;

/**
 * Loads body metric entries and manages their selection.
 */
public final class EntryLoader {

    BodyMetricsQuery database;

    BodyMetricsRepository repository;

    public MetricSelector settings;

    public EntryList selection;

    ProfileHelper userSession;

    /**
     * @return the list of history items.
     */
    public final List<BodyMetric> loadEntries() {
        // Reads the selected metric on every call, so changing the selection changes the next
        // result without reloading this object.
        String name = settings.getSelectedMetric().name;
        BodyMetricsQuery query = database;
        int userId = query.userSession.getUserId();
        SQLiteDatabase db = query.database;
        // Entries of the selected metric and the current user, in descending order.
        String where = String.format("%s == ? AND %s = ? AND %s == 0",
                BodyMetricsTable.getColumnType(),
                BodyMetricsTable.getColumnUserId(),
                BodyMetricsTable.getColumnDeleted());
        // The metric name and user id are bound as arguments rather than formatted into the
        // clause, so quotes in a name cannot alter the query.
        String[] whereArgs = {name, String.valueOf(userId)};
        // Rows flagged as deleted are left out; an empty cursor gives whatever readAll builds
        // from no rows.
        return BodyMetricsQuery.readAll(db.query(BodyMetricsTable.getTableName(), null, where, whereArgs, null, null,
                BodyMetricsTable.getColumnTimestamp() + " " + BodyMetricsQuery.SortOrder.DESC));
    }

    /**
     * @return the number of currently selected items.
     */
    public final int getSelectionCount() {
        return selection.selectedMetrics.size();
    }

    /**
     * Clears the current selection.
     */
    public final void clearSelection() {
        // Empties the shared selection list in place, so any other holder of the same EntryList
        // sees it cleared too.
        selection.selectedMetrics.clear();
    }

    /**
     * @return true if metric tracking by the current user is possible.
     */
    public final boolean canEditMetric() {
        // The metric definition must allow editing, and a developer acting as another user does
        // not write that user's metrics.
        return settings.getSelectedMetric().isEditable && !VelratoAppBase.prefs.isActingAsUser();
    }
}
