/*
 * Adapter for the row of day tiles. WorkoutEditorDayAdapterDelegate draws day items under type 0,
 * and AddDayDelegate draws the add-day tile under type 1.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;

public final class WorkoutEditorFooterAdapter extends ViewFactoryRegistry {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public WorkoutEditorFooterAdapter() {
        this.delegates.put(ViewTypes.getActivityViewType(), new WorkoutEditorDayAdapterDelegate());
        this.delegates.put(ViewTypes.getAddDayViewType(), new AddDayDelegate());
        // Stable ids are on here. WorkoutItem ids are negative and AddDayItem's id is
        // Long.MAX_VALUE, so the two cannot clash.
        setHasStableIds(true);
    }

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
}
