/*
 * Row holder for one workout history entry. It binds its child views, receives image, resource and
 * colour helpers from the view component, and builds a grey colour filter once per holder. It also
 * holds the static helpers the adapter uses for the progress percentage and the relative date
 * text, plus the callback type for remove clicks.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.color.ColorPlaceholder;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;

public class WorkoutHistoryItemViewHolder extends RecyclerView.ViewHolder {
    public ImageLoader imageLoader;

    public ResourceProvider resourceProvider;
    public ColorPlaceholder colorPlaceholder;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.duration)
    TextView mDuration;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.done_percentage)
    TextView mProgressText;

    @BindView(R.id.done_exercises)
    TextView mExercisesDone;

    @BindView(R.id.remove_button)
    ImageView mRemoveButton;

    /**
     * Built once in the constructor and applied by the adapter to the images of expired workouts.
     */
    ColorMatrixColorFilter grayscaleFilter;

    /**
     * Assigned by the adapter on bind; null until then.
     */
    OnRemoveClickListener removeListener;

    public WorkoutHistoryItemViewHolder(View view) {
        super(view);

        // Binding comes first so the view fields exist before anything uses them.
        ButterKnife.bind(this, view);

        ComponentFactory.createViewComponent(view).inject(this);

        // Desaturated and slightly brightened filter for expired workouts.
        ColorMatrix brightnessCM = new ColorMatrix(new float[]{
                1, 0, 0, 0, 10,
                0, 1, 0, 0, 10,
                0, 0, 1, 0, 10,
                0, 0, 0, 1, 0
        });
        // Saturation 0 turns every colour grey. postConcat then applies the brightness matrix
        // after that, adding 10 to red, green and blue and leaving alpha unchanged.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        colorMatrix.postConcat(brightnessCM);
        grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    static int getProgressPercent(WorkoutHistoryItem item) {
        // The double cast makes the division fractional. For example, 5 of 6 done is 83.33, which
        // rounds to 83; Math.round returns a long, hence the int cast.
        return (int) Math.round(100 * ((double) item.doneExercises / item.totalExercises));
    }

    @NonNull
    static String formatRelativeDate(Timestamp timestamp) {
        // Uses a minimum resolution of one day, so the text reads in days, such as
        // "Yesterday", never hours.
        return DateUtils.getRelativeTimeSpanString(timestamp.getMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public interface OnRemoveClickListener {
        /**
         * Receives the item that was bound to the row at the time of the click.
         */
        void onRemoveClicked(WorkoutHistoryItem item);
    }
}
