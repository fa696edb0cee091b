/*
 * Maps each workout view type to the delegate that creates and binds its tiles. The registry
 * superclass reads the map through getDelegates.
 */
package velrato.android.virtuagym.structure.presentation.workoutadapter;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;

public final class WorkoutAdapter extends ViewFactoryRegistry {
    public static final Companion Companion = new Companion((byte) 0);
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public WorkoutAdapter() {
        // SparseArray.put replaces the value stored under an existing key. Distinct type ids from
        // WorkoutViewType are needed for all four delegates to be kept.
        this.delegates.put(WorkoutViewType.getWorkoutType(), new WorkoutPreviewDelegate());
        this.delegates.put(WorkoutViewType.getCreateWorkoutType(), new CreateWorkoutDelegate());
        this.delegates.put(WorkoutViewType.getWorkoutCardType(), new WorkoutCardDelegate());
        this.delegates.put(WorkoutViewType.getShowAllType(), new ShowAllWorkoutDelegate());
        // With stable ids enabled, RecyclerView treats each item's id as fixed across data
        // changes.
        setHasStableIds(true);
    }
}
