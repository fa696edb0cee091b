/*
 * Builds and binds the "show all" tile that ends a workout row. The flow matches the create tile.
 * The constructor injects accentColor and workoutBus, createViewHolder sizes the tile from the
 * parent's measured width, and bindViewHolder sets the click handler and the tinted background. A
 * click sends the created-by-me show-all event.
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

public final class ShowAllWorkoutDelegate implements AdapterDelegate {

    public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public ActivityCounter accentColor;
        public WorkoutListEvents workoutBus;
        private View view;

        public ShowAllViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
            // Injection happens during construction, before any bind, and the bind step fails fast
            // if it left accentColor unset.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The width is truncated to an int. For example, a 720 px parent gives 396 px. An
        // unmeasured parent (width 0) yields a zero-width tile.
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_show_all_workout_item);
        // Each tile takes 55% of the list's width
        inflate.getLayoutParams().width = (int) (((float) viewGroup.getMeasuredWidth()) * 0.55f);
        return new ShowAllViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // The list item is only null-checked. This tile shows no per-item data, so every bind
        // looks the same apart from the current accent.
        final ShowAllViewHolder showAllViewHolder = (ShowAllViewHolder) viewHolder;
        View view = showAllViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((CardView) view.findViewById(R.id.show_all_workout_click_holder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click throws if workoutBus was never injected. The event itself is sent
                // statically.
                if (showAllViewHolder.workoutBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                }
                WorkoutListEvents.emitCreatedByMeShowAllClick();
            }
        });
        View view2 = showAllViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) view2.findViewById(R.id.show_all_workout_background);
        ActivityCounter accentColor = showAllViewHolder.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        // The background is reset on each bind from accentColor.count() with alpha argument 10.
        roundedCornerImageView.setBackgroundColor(ColorAlphaUtils.withAlpha(accentColor.count(), 10));
    }
}
