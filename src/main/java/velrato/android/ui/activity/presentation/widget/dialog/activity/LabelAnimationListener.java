/*
 * Second step of the completion dialog's label animation: when the main label's scale ends, it
 * reveals the left and right label images and starts the given scale on both. It finds views
 * through WorkoutCompletedDialog.getDialogView, so the dialog must already be created.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import velrato.android.library.base.resources.R;

public final class LabelAnimationListener implements Animation.AnimationListener {

    public void onAnimationStart(@NonNull  Animation animation) {
    }

    public void onAnimationEnd(@NonNull  Animation animation) {
        ImageView labelLeftImageView = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_left);
        // Each image is made visible before it animates, so it appears as its scale starts.
        labelLeftImageView.setVisibility(View.VISIBLE);
        ImageView labelLeftImage = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_left);
        // The same ScaleAnimation instance is started on both side images, so they scale together.
        labelLeftImage.startAnimation(this.animation);

        ImageView labelRightImageView = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_right);
        labelRightImageView.setVisibility(View.VISIBLE);
        ImageView labelRightImage = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_right);
        labelRightImage.startAnimation(this.animation);
    }

    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    LabelAnimationListener(WorkoutCompletedDialog dialog, ScaleAnimation labelTextAnimation) {
        workoutCompletedDialog = dialog;
        animation = labelTextAnimation;
    }

    private final WorkoutCompletedDialog workoutCompletedDialog;

    private final ScaleAnimation animation;

}
