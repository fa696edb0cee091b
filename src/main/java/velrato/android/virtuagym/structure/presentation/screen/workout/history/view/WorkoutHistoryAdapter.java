/*
 * Fills workout history rows from the items list that the activity assigns. onBindViewHolder
 * writes each row's title, date range, image, progress and exercise count. It greys out workouts
 * whose end date is before today and forwards remove clicks to removeListener. Rows are always
 * WorkoutHistoryItemViewHolder, created from one layout.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied into each holder on bind; while null, the holder keeps whatever listener it already
     * had.
     */
    WorkoutHistoryItemViewHolder.OnRemoveClickListener removeListener;

    /**
     * Starts empty so getItemCount is 0 before the first load; the activity replaces it by
     * assignment.
     */
    List<WorkoutHistoryItem> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this type.
        final WorkoutHistoryItemViewHolder itemHolder = (WorkoutHistoryItemViewHolder) holder;
        if (removeListener != null) {
            itemHolder.removeListener = removeListener;
        }

        final WorkoutHistoryItem item = items.get(position);
        itemHolder.mTitle.setText(item.title);
        // Three cases choose the format string. The plan counts as expired when today's midnight
        // is after the end date's end of day. It counts as future when tonight's end of day is
        // before the start date's midnight. Otherwise it is current. For example, a plan ending
        // yesterday is expired, one starting tomorrow is future, and one covering today uses the
        // plain string. Both dates then fill the chosen string through formatRelativeDate.
        itemHolder.mDuration.setText(Timestamp.now().withTime(0, 0, 0).isAfter(item.endDate.endOfDay())
                ? String.format(itemHolder.resourceProvider.getString(R.string.current_workout_start_end_expired),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.startDate),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.endDate))
                : Timestamp.now().endOfDay().isBefore(item.startDate.withTime(0, 0, 0))
                ? String.format(itemHolder.resourceProvider.getString(R.string.current_workout_start_end_future),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.startDate),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.endDate))
                : String.format(itemHolder.resourceProvider.getString(R.string.current_workout_start_end),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.startDate),
                WorkoutHistoryItemViewHolder.formatRelativeDate(item.endDate)));

        String imageUrl = item.imageUrl;
        // A null or empty URL shows the bundled fallback picture instead.
        if (!TextUtils.isEmpty(imageUrl)) {
            itemHolder.imageLoader.loadThumbnail(imageUrl, ThumbnailSize.WORKOUT_THUMB_1280_720).fit().into(itemHolder.mImage);
        } else {
            itemHolder.mImage.setImageDrawable(itemHolder.itemView.getResources().getDrawable(R.drawable.workout_fallback_image));
        }

        // Uses the same expiry test as the duration text. Non-expired rows clear the filter and
        // restore full opacity, which matters because holders are reused for other items.
        boolean isWorkoutExpired = Timestamp.now().withTime(0, 0, 0).isAfter(item.endDate.endOfDay());
        itemHolder.mImage.setColorFilter(isWorkoutExpired ? itemHolder.grayscaleFilter : null);
        itemHolder.itemView.setAlpha(isWorkoutExpired ? 0.8F : 1.0F);

        // For example, 3 of 8 exercises done gives round(37.5) = 38.
        int donePercent = WorkoutHistoryItemViewHolder.getProgressPercent(item);
        itemHolder.mProgressBar.setProgress(donePercent);
        itemHolder.mProgressText.setText(String.format(itemHolder.resourceProvider.getString(R.string.percentage), donePercent));

        itemHolder.mExercisesDone.setText(String.format(itemHolder.resourceProvider.getString(R.string.current_workout_exercises_done), item.doneExercises));

        // The handler captures this position's item and is set again on every bind, so a reused
        // holder removes the workout it currently shows.
        if (itemHolder.removeListener != null) {
            itemHolder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    itemHolder.removeListener.onRemoveClicked(item);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkoutHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_workout_history_item, parent, false));
    }
}
