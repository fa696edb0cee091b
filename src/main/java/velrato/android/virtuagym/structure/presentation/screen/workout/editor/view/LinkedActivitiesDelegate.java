/*
 * Adapter delegate that inflates linked-activity rows and binds LinkedActivityGroup items to them.
 * createViewHolder wraps one inflated view in a LinkedActivityViewHolder, together with a
 * press-scale helper and a checkbox helper built on that same view. bindViewHolder then casts the
 * holder and item and hands the group to bind. Both listeners are stored once and shared by every
 * holder this delegate creates.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.PressScaleViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    private final ListItemHolder.OnItemClickedListener<LinkedActivity, LinkedActivityGroup>
            onItemClickedListener;
    private final SelectableCheckBoxViewHolder.ItemCheckListener<LinkedActivity,
            LinkedActivityGroup> checkBoxChangedListener;


    public LinkedActivitiesDelegate(ListItemHolder.OnItemClickedListener<LinkedActivity,
            LinkedActivityGroup> onItemClickedListener,
                                    SelectableCheckBoxViewHolder.ItemCheckListener<?
                                            extends LinkedActivity, ? super LinkedActivityGroup>
                                            checkBoxChangedListener) {
        this.onItemClickedListener = onItemClickedListener;
        // The wildcard-typed listener is cast to the exact generic types the field declares.
        // Generics are erased, so the cast is unchecked and nothing at runtime verifies the type
        // arguments.
        this.checkBoxChangedListener = (SelectableCheckBoxViewHolder.ItemCheckListener<LinkedActivity, LinkedActivityGroup>)checkBoxChangedListener;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = RxUtils.inflate(parent, R.layout.view_holder_linked_activities_item);
        // The same inflated view goes to all three objects, so the press-scale and checkbox
        // helpers act on this row's own child views.
        return new LinkedActivityViewHolder(view, this.onItemClickedListener,
                new PressScaleViewHolder(view),
                new SelectableCheckBoxViewHolder<>(view, this.checkBoxChangedListener));
    }

    /**
     * The holder must have come from createViewHolder and the item must be a LinkedActivityGroup;
     * otherwise the casts below throw ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        ((LinkedActivityViewHolder)holder).bind((LinkedActivityGroup) item);
    }

}
