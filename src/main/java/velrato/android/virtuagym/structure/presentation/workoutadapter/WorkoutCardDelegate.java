/*
 * Binds goal tiles in the workout row. It inflates the same layout as the show-all tile, with the
 * same click-holder and background ids, and gives it the same 55% width. Unlike the show-all tile,
 * the click carries the bound GoalTile's goal into WorkoutListEvents. Injection in the holder
 * constructor must set accentColor and workoutBus before bind or click.
 */
package velrato.android.virtuagym.structure.presentation.workoutadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.common.structure.presentation.widget.image.RoundedCornerImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.GoalTile;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutCardDelegate implements AdapterDelegate {

    public final class WorkoutCardViewHolder extends RecyclerView.ViewHolder {
        public ActivityCounter accentColor;
        public WorkoutListEvents workoutBus;
        private View view;

        public WorkoutCardViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
            // Injection in the constructor is the only place accentColor and workoutBus are set in
            // this class.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Truncation example: a parent of 1000 px gives exactly 550 px. A parent not yet measured
        // gives 0.
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_show_all_workout_item);
        // Each tile takes 55% of the list's width
        inflate.getLayoutParams().width = (int) (((float) viewGroup.getMeasuredWidth()) * 0.55f);
        return new WorkoutCardViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        final WorkoutCardViewHolder workoutCardViewHolder = (WorkoutCardViewHolder) viewHolder;
        // An item that is not a GoalTile makes this cast throw ClassCastException, so the adapter
        // must map only goal tiles to this view type.
        final GoalTile goalTile = (GoalTile) listItem;
        Intrinsics.checkParameterIsNotNull(goalTile, "item");
        View view = workoutCardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((CardView) view.findViewById(R.id.show_all_workout_click_holder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // If injection never set workoutBus, the click throws here instead of emitting.
                if (workoutCardViewHolder.workoutBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                }
                // goalTile is the local captured at bind time, not a holder field, so the value
                // comes from the bind that created this listener.
                WorkoutListEvents.emitGoalTitleClick(goalTile.goal);
            }
        });
        View view2 = workoutCardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) view2.findViewById(R.id.show_all_workout_background);
        ActivityCounter accentColor = workoutCardViewHolder.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        // The tint is reapplied on each bind from the injected accent value, with alpha argument
        // 10.
        roundedCornerImageView.setBackgroundColor(ColorAlphaUtils.withAlpha(accentColor.count(), 10));
    }
}
