/*
 * Converts one database cursor row into a WorkoutHistoryItem for the current workout plan card. It
 * reads the local and remote ids, the start and end dates, and the plan name and thumbnail
 * columns. The ResourceProvider field must be set before a row without a name is converted,
 * because only that case uses it.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutHistoryCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    public ResourceProvider resourceRetriever;

    /**
     * Dates are stored as epoch milliseconds and wrapped with Timestamp.fromMillis. The name and
     * thumbnail column names come from PlanTable. A null or empty name takes the localized
     * fallback, while the thumbnail is passed on exactly as read, even when it is null.
     */
    @Override // velrato.android.common.structure.data.CursorMapper.CursorConverter
    public final Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        long localId = CursorReader.readLong(cursor, "_id");
        long remoteId = CursorReader.readLong(cursor, "plan_inst_id");
        Timestamp startDate = Timestamp.fromMillis(CursorReader.readLong(cursor, "start_date"));
        Timestamp endDate = Timestamp.fromMillis(CursorReader.readLong(cursor, "end_date"));
        String title = CursorReader.readString(cursor, PlanTable.getNameColumn());
        String imageUrl = CursorReader.readString(cursor, PlanTable.getThumbnailColumn());
        CharSequence charSequence = title;
        boolean z = charSequence == null || charSequence.length() == 0;
        // Plans without a name fall back to the generic workout label.
        if (z) {
            // Reaching this branch without an injected resourceRetriever throws the
            // uninitialized-property exception, so a mapper used only on rows with names works
            // without it.
            ResourceProvider resourceProvider = this.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            title = resourceProvider.getString(R.string.workout);
        }
        return new WorkoutHistoryItem(localId, remoteId, startDate, endDate, title, imageUrl);
    }
}
