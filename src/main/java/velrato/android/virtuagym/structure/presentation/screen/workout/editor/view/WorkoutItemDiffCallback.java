/*
 * DiffUtil callback for lists of EditorImageItem. Two items are the same entry when their imageId
 * matches, and their contents count as unchanged when their selected flag matches. No other field
 * is compared, so an item that changes only in some other field is not reported as changed.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        EditorImageItem oldItem = (EditorImageItem) obj;
        EditorImageItem newItem = (EditorImageItem) obj2;
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.selected == newItem.selected;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        EditorImageItem oldItem = (EditorImageItem) obj;
        EditorImageItem newItem = (EditorImageItem) obj2;
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.imageId == newItem.imageId;
    }
}
