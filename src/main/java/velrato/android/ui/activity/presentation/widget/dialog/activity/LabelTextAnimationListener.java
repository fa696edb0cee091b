/*
 * Final step of the completion dialog's label animation: when the side labels' scale ends, it
 * makes the label_text image visible and starts the given set on it. In WorkoutCompletedDialog
 * that set fades in and scales up with an overshoot.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import velrato.android.library.base.resources.R;

public final class LabelTextAnimationListener implements Animation.AnimationListener {

    public void onAnimationStart(@NonNull  Animation animation) {
    }

    public void onAnimationEnd(@NonNull Animation animation) {
        ImageView labelTextImageView = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_text);
        labelTextImageView.setVisibility(View.VISIBLE);

        // Fetched again through the dialog accessor; this is the same view as the one found above.
        ImageView labelTextImage = WorkoutCompletedDialog.getDialogView(workoutCompletedDialog).findViewById(R.id.label_text);
        labelTextImage.startAnimation(this.set);

    }

    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    LabelTextAnimationListener(WorkoutCompletedDialog dialog, AnimationSet animationSet) {
        workoutCompletedDialog = dialog;
        set = animationSet;
    }

    private final WorkoutCompletedDialog workoutCompletedDialog;

    private final AnimationSet set;
}
