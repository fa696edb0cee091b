/*
 * Binds WorkoutListItem rows to large-thumbnail cards in a RecyclerView, with
 * WorkoutItemDiffCallback deciding how list updates are applied. Each view holder gets an image
 * loader and a duration formatter injected when it is created. onBindViewHolder stores the item on
 * the holder and fills in the thumbnail, premium icon, name, difficulty and duration text. Taps on
 * the thumbnail or on the text area both report the holder's current item to the one
 * OnWorkoutClickListener passed to the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.widget.image.RoundedCornerImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view.WorkoutItemDiffCallback;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultAdapter extends ListAdapter {
    /**
     * Passed to every holder this adapter creates, so all taps from all rows reach this one
     * listener.
     */
    private OnWorkoutClickListener listener;

    /**
     * One card; its item is replaced on every bind, so a recycled holder reports the row it shows
     * now.
     */
    public static final class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public DurationFormatter durationFormatter;
        public ImageLoader imageLoader;
        WorkoutListItem item;
        private final OnWorkoutClickListener listener;
        private View rootView;

        static final class TextClickListener implements View.OnClickListener {
            final WorkoutViewHolder holder;

            TextClickListener(WorkoutViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public final void onClick(View it) {
                // Reads holder.item when the tap happens, so the row reported is whichever one was
                // bound last.
                holder.listener.onWorkoutClicked(holder.item);
            }
        }

        /**
         * Performs the same action as TextClickListener, but is attached to the thumbnail.
         */
        static final class ThumbnailClickListener implements View.OnClickListener {
            final WorkoutViewHolder holder;

            ThumbnailClickListener(WorkoutViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public final void onClick(View it) {
                holder.listener.onWorkoutClicked(holder.item);
            }
        }

        public WorkoutViewHolder(View view, OnWorkoutClickListener listener) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.listener = listener;
            this.rootView = view;
            // Injection fills imageLoader and durationFormatter; onBindViewHolder throws
            // UninitializedPropertyAccessException if either is missing.
            ComponentFactory.createViewComponent(this.rootView).inject(this);
        }
    }

    public interface OnWorkoutClickListener {
        void onWorkoutClicked(WorkoutListItem listItem);
    }

    public SearchResultAdapter(OnWorkoutClickListener listener) {
        // ListAdapter uses this callback to diff each list passed to submitList on a background
        // thread.
        super(new WorkoutItemDiffCallback());
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new WorkoutViewHolder(RxUtils.inflate(parent, R.layout.view_holder_workout_big_thumb_item_layout), this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutViewHolder holder = (WorkoutViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // getItem reads from the list that ListAdapter last committed.
        Object item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        WorkoutListItem listItem = (WorkoutListItem) item;
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        holder.item = listItem;
        ImageLoader imageLoader = holder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        WorkoutListItem listItem2 = holder.item;
        if (listItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Loads the WORKOUT_THUMB_1280_720 size center-cropped into the rounded image, and shows
        // the fallback drawable if loading fails.
        imageLoader.loadThumbnail(listItem2.imageUrl, ThumbnailSize.WORKOUT_THUMB_1280_720).centerCrop().errorResource(R.drawable.workout_fallback_image).into((RoundedCornerImageView) holder.itemView.findViewById(R.id.workout_image));
        WorkoutListItem listItem3 = holder.item;
        if (listItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Both branches set the visibility, because a recycled view keeps whatever the previous
        // row left.
        if (listItem3.premium) {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_icon");
            RxUtils.show(imageView);
        } else {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_icon");
            RxUtils.hide(imageView);
        }
        TextView textView = (TextView) holder.itemView.findViewById(R.id.workout_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.workout_name");
        listItem2 = holder.item;
        if (listItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        textView.setText(listItem2.name);
        textView = (TextView) holder.itemView.findViewById(R.id.workout_difficulty);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.workout_difficulty");
        // Needs a non-null difficulty; its title resource is looked up on every bind.
        textView.setText(holder.itemView.getResources().getString(holder.item.difficulty.getTitleResId()));
        TextView textView2 = (TextView) holder.itemView.findViewById(R.id.workout_duration);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.workout_duration");
        listItem = holder.item;
        if (listItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The item's duration is stored in seconds.
        TimeSpan duration = new TimeSpan(listItem.duration, TimeUnit.SECONDS);
        int totalMinutes = duration.getTotalMinutes();
        // Durations of 15 minutes or less stay exact. Example: 17 minutes has remainder 2 and
        // becomes 20; 20 has remainder 0 and stays 20.
        if (totalMinutes > 15) {
            // Longer workouts are rounded up to the next multiple of five minutes
            int remainder = totalMinutes % 5;
            duration = new TimeSpan(totalMinutes - remainder + (remainder == 0 ? 0 : 5), TimeUnit.MINUTES);
        }
        DurationFormatter durationFormatter = holder.durationFormatter;
        if (durationFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationFormatter");
        }
        // Formats the span, rounded or not, in minutes.
        String it = durationFormatter.formatDurationUnit(duration, TimeUnit.MINUTES);
        listItem3 = holder.item;
        if (listItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Plans with more than one day per week get " / " plus the day string appended, but only
        // when formatting produced text.
        if (listItem3.daysPerWeek > 1) {
            if (TextUtils.isEmpty(it)) {
                it = null;
            }
            if (it != null) {
                String str = " / %s";
                Object[] objArr = new Object[1];
                objArr[0] = holder.itemView.getResources().getString(R.string.day);
                String suffix = String.format(str, Arrays.copyOf(objArr, 1));
                Intrinsics.checkExpressionValueIsNotNull(suffix, "java.lang.String.format(format, *args)");
                it = it + suffix;
            }
        }
        // An empty formatted string is shown as "--" instead.
        CharSequence charSequence = !TextUtils.isEmpty(it) ? it : null;
        if (charSequence == null) {
            charSequence = "--";
        } else {
            charSequence = it;
        }
        textView2.setText(charSequence);
        ((RoundedCornerImageView) holder.itemView.findViewById(R.id.workout_image)).setOnClickListener(new WorkoutViewHolder.ThumbnailClickListener(holder));
        // New listeners are created on every bind, for the thumbnail and for this text area, and
        // both call the same click handler.
        holder.itemView.findViewById(R.id.workout_text_touch_field).setOnClickListener(new WorkoutViewHolder.TextClickListener(holder));
    }
}
