/*
 * Adapter delegate for the "add day" tile. createViewHolder inflates the add-day layout into an
 * AddDayViewHolder, and bindViewHolder connects the tile's color background to an
 * AddDayClickListener for that holder. WorkoutEditorFooterAdapter registers it under the add-day
 * type from ViewTypes.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.ui.widgets.SquareImageView;
import kotlin.jvm.internal.Intrinsics;

public final class AddDayDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new AddDayViewHolder(RxUtils.inflate(viewGroup, R.layout.view_holder_workout_editor_add_day));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // The list item is only checked for null; no data from it is shown on the tile.
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        AddDayViewHolder addDayViewHolder = (AddDayViewHolder) viewHolder;
        View view = addDayViewHolder.itemView;
        // Each bind sets a fresh listener on the color background, which replaces the listener
        // left by an earlier bind of a recycled holder.
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        ((SquareImageView) view.findViewById(R.id.color_background)).setOnClickListener(new AddDayClickListener(addDayViewHolder));
    }
}
