/*
 * Row holder for a linked activity that also takes part in drag-and-drop and refresh. The checkbox
 * helper is passed to the superclass and also kept here, so refresh can rebind the checkbox state.
 * The press-scale helper shrinks the row while it is being dragged and animates it back to full
 * size when it is released.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.DraggableViewHolder;
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.PressScaleViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup;

public final class LinkedActivityViewHolder extends ListItemHolder<LinkedActivity, LinkedActivityGroup>
        implements DraggableViewHolder, Refreshable {
    private final SelectableCheckBoxViewHolder selecter;
    private final PressScaleViewHolder mover;


    public LinkedActivityViewHolder(View itemView,
                                    OnItemClickedListener<LinkedActivity, LinkedActivityGroup> onItemClickedListener,
                                    PressScaleViewHolder mover,
                                    SelectableCheckBoxViewHolder<? extends LinkedActivity, ? super LinkedActivityGroup> selecter) {
        // The superclass receives the same selecter instance kept below, so refresh rebinds the
        // state of the checkbox the superclass works with.
        super(itemView, onItemClickedListener, selecter);

        this.selecter = selecter;
        this.mover = mover;
    }

    @Override
    public void refresh() {
        selecter.bind();
    }

    @Override
    public void onClearedFromDrag() {
        // Restores the full scale (1.0) that onSelectedForDrag reduced, so a drop never leaves the
        // row shrunk.
        mover.animateScale(1.0f);
    }

    @Override
    public void onSelectedForDrag() {
        // 0.95 makes the picked-up row 5% smaller, as visual feedback while it is dragged.
        mover.animateScale(0.95f);
    }

}
