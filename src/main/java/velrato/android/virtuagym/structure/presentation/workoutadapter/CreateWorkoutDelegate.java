/*
 * Builds and binds the list tile that starts a new workout. createViewHolder inflates the tile and
 * sizes it from the parent's measured width. The holder's constructor fills accentColor and
 * workoutBus from the view component built for its view. bindViewHolder then wires the card's
 * click to the create-workout event and tints the background from the accent color, so both fields
 * must be set before any bind or click.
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
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;

import kotlin.jvm.internal.Intrinsics;

public final class CreateWorkoutDelegate implements AdapterDelegate {

    public final class CreateWorkoutViewHolder extends RecyclerView.ViewHolder {
        public ActivityCounter accentColor;
        public WorkoutListEvents workoutBus;
        private View view;

        public CreateWorkoutViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
            // Injection runs inside the constructor, so both fields are filled before RecyclerView
            // can pass this holder to bindViewHolder.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The cast truncates toward zero. A parent measured at 1081 px gives 594.55, so the tile
        // is 594 px wide. A parent not yet measured reports 0, which gives a zero-width tile.
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_create_workout_item);
        // Each tile takes 55% of the list's width
        inflate.getLayoutParams().width = (int) (((float) viewGroup.getMeasuredWidth()) * 0.55f);
        return new CreateWorkoutViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // This cast expects only holders made by createViewHolder to arrive here. The list item is
        // checked for null but its contents are not read.
        final CreateWorkoutViewHolder createWorkoutViewHolder = (CreateWorkoutViewHolder) viewHolder;
        View view = createWorkoutViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((CardView) view.findViewById(R.id.create_workout_click_holder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Throws if injection left workoutBus unset, even though the event below is sent
                // through a static method.
                if (createWorkoutViewHolder.workoutBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                }
                WorkoutListEvents.emitCreateWorkoutClick();
            }
        });
        View view2 = createWorkoutViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) view2.findViewById(R.id.create_workout_background);
        ActivityCounter accentColor = createWorkoutViewHolder.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        // The accent value and an alpha argument of 10 go through ColorAlphaUtils.withAlpha. This
        // runs again on every bind, so a recycled holder is tinted afresh.
        roundedCornerImageView.setBackgroundColor(ColorAlphaUtils.withAlpha(accentColor.count(), 10));
    }
}
