/*
 * Binds a workout preview tile: a thumbnail, a marker icon, the workout name and a click that
 * reports the tile. bindViewHolder stores the NamedTile on the holder first. Every later step
 * reads it back through the holder field, and so does the click listener when it fires. Image
 * loading goes through the injected ImageLoader with a center crop and a fallback drawable. The
 * icon's visibility is set on both paths, so a recycled holder keeps no stale state.
 */
package velrato.android.virtuagym.structure.presentation.workoutadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedCornerImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutPreviewDelegate implements AdapterDelegate {

    /**
     * Static nested holder. Besides the injected imageLoader and workoutBus, it keeps the last
     * bound NamedTile so clicks can read it later.
     */
    public static final class WorkoutPreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        /**
         * Set on each bind and read at click time. It stays null until the first bind.
         */
        NamedTile item;
        public WorkoutListEvents workoutBus;
        private View view;

        public WorkoutPreviewViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
            // The view component injects imageLoader and workoutBus here. bindViewHolder and the
            // click handler both fail if either is missing.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }

        /**
         * Throws an uninitialized-property exception when no item has been bound yet. Otherwise it
         * returns the current item.
         */
        public static final NamedTile getItem(WorkoutPreviewViewHolder holder) {
            NamedTile item = holder.item;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            return item;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The tile is given 55% of the parent's measured width, truncated to an int. For example,
        // 1200 px gives 660 px, and an unmeasured parent gives 0.
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_workout_preview_item_layout);
        // Each tile takes 55% of the list's width
        inflate.getLayoutParams().width = (int) (((float) viewGroup.getMeasuredWidth()) * 0.55f);
        return new WorkoutPreviewViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        final WorkoutPreviewViewHolder workoutPreviewViewHolder = (WorkoutPreviewViewHolder) viewHolder;
        NamedTile namedTile = (NamedTile) listItem;
        Intrinsics.checkParameterIsNotNull(namedTile, "item");
        // The item must be stored before the lookups below, which read holder.item rather than the
        // local variable.
        workoutPreviewViewHolder.item = namedTile;
        ImageLoader imageLoader = workoutPreviewViewHolder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        NamedTile namedTile2 = workoutPreviewViewHolder.item;
        if (namedTile2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Requests a thumbnail from the tile's title at the WORKOUT_THUMB_1280_720 size,
        // center-cropped. If loading fails, workout_fallback_image is shown instead.
        ImageRequestBuilder requestBuilder = imageLoader.loadThumbnail(namedTile2.title, ThumbnailSize.WORKOUT_THUMB_1280_720)
                .centerCrop()
                .errorResource(R.drawable.workout_fallback_image);
        View view2 = workoutPreviewViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        requestBuilder.into((RoundedCornerImageView) view2.findViewById(R.id.workout_image));

        NamedTile namedTile3 = workoutPreviewViewHolder.item;
        if (namedTile3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Both branches are needed because holders are reused: a holder last bound to an enabled
        // tile would otherwise keep the icon visible for a disabled one.
        if (namedTile3.enabled) {
            View view22 = workoutPreviewViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view22, "itemView");
            ImageView imageView = (ImageView) view22.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_icon");
            RxUtils.show((View) imageView);
        } else {
            View view23 = workoutPreviewViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view23, "itemView");
            ImageView imageView = (ImageView) view23.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_icon");
            RxUtils.hide((View) imageView);
        }

        View view24 = workoutPreviewViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view24, "itemView");
        TextView textView = (TextView) view24.findViewById(R.id.workout_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.workout_name");
        NamedTile namedTile4 = workoutPreviewViewHolder.item;
        if (namedTile4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The name is set on every bind, which overwrites the text left by any earlier item.
        textView.setText((CharSequence) namedTile4.name);
        View view25 = workoutPreviewViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view25, "itemView");
        ((ConstraintLayout) view25.findViewById(R.id.workout_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (workoutPreviewViewHolder.workoutBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                }
                // The item is read through getItem when the click happens, not captured at bind
                // time, so the event carries whatever tile is bound to the holder at that moment.
                WorkoutListEvents.emitCompactItemClick(WorkoutPreviewViewHolder.getItem(workoutPreviewViewHolder));
            }
        });
    }

}
