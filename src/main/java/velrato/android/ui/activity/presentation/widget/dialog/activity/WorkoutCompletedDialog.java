/*
 * Shows an end-of-workout summary with total calories and duration, then plays a chained
 * celebration animation and, if audio is enabled, a cheer sound. newInstance stores both values as
 * arguments, and onCreate injects the audio player. onCreateDialog builds and shows an AlertDialog
 * kept in dialogView, and onStart needs both that dialog and the player to run the animations. The
 * listener classes in this package read dialogView through getDialogView. The button or a cancel
 * dismisses the dialog and calls the optional DismissListener.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;

import java.util.HashMap;

import javax.inject.Inject;

public final class WorkoutCompletedDialog extends DialogFragment {

    private static final String ARG_DURATION;

    private static final String ARG_CALORIES;
    /**
     * Multiplies every animation duration and offset; at 1 the numbers below are milliseconds, so
     * 300 gives a 0.3 s animation.
     */
    private static int ANIMATION_SPEED;
    public static final Companion Companion = new Companion((byte)0);

    /**
     * Set in onCreateDialog; onStart and the label listeners read it, so the dialog has to be
     * created first.
     */
    private AlertDialog dialogView;

    @Inject
    public AudioPlayer audioPlayer;

    public DismissListener dismissListener;
    private HashMap cachedViews;

    public static final AlertDialog getDialogView(WorkoutCompletedDialog dialog) {
        return dialog.dialogView;
    }

    public static final String getArgDuration() {
        return ARG_DURATION;
    }

    public static final DismissListener getDismissListener(WorkoutCompletedDialog dialog) {
        return dialog.dismissListener;
    }

    /**
     * onCreateDialog divides duration by 60 to get minutes, so duration is read as seconds;
     * calories at or below zero hide the calorie row.
     */
    public static WorkoutCompletedDialog newInstance(int duration, int calories) {
        Bundle args = new Bundle();
        args.putInt(ARG_DURATION, duration);
        args.putInt(ARG_CALORIES, calories);
        WorkoutCompletedDialog dialog = new WorkoutCompletedDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static final String getArgCalories() {
        return ARG_CALORIES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so audioPlayer is set before onStart uses it.
        ActivityComponentFactory.createStatisticsComponent(this.getActivity()).inject(this);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_workout_completed, null);
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogView);
        this.dialogView = builder.create();


        this.dialogView.getWindow().setGravity(Gravity.CENTER);
        // Showing the dialog makes it create its content, which the findViewById lookups below
        // depend on.
        this.dialogView.show();

        Bundle args = getArguments();

        int totalCalories = args.getInt(ARG_CALORIES);
        // Zero or negative calories hide both the label and the value instead of showing an empty
        // figure.
        if(totalCalories > 0) {
            TextView caloriesText =  this.dialogView.findViewById(R.id.calories_total);
            caloriesText.setText(getString(R.string.calories_as_unit, totalCalories));
        } else {
            TextView label = this.dialogView.findViewById(R.id.calories_total_label);
            label.setVisibility(View.GONE);
            TextView caloriesText = this.dialogView.findViewById(R.id.calories_total);
            caloriesText.setVisibility(View.GONE);
        }

        TextView durationText = this.dialogView.findViewById(R.id.time_total);
        args = getArguments();
        // Rounds seconds to the nearest minute, with halves going up: 90 s gives 1.5 + 0.5 = 2, 89
        // s gives about 1.98, which truncates to 1, and 29 s gives 0.
        int minutes = (int) (args.getInt(ARG_DURATION) / 60.0f + 0.5d);
        // The minute count picks the plural form and also fills the format argument.
        String durationString = getResources().getQuantityString(R.plurals.duration_minutes, minutes, minutes);
        durationText.setText(durationString);

        BrandAwareRaisedButton dismissButton = this.dialogView.findViewById(R.id.button_dismiss);
        dismissButton.setOnClickListener(new DismissClickListener(this));
        return this.dialogView;

    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getDialog returns the dialog from onCreateDialog; a tap outside cancels it, which leads
        // to onCancel.
        this.getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * Builds and starts the animations each time the fragment starts. The main label scales in;
     * its end reveals the side labels, and their end reveals label_text with a fade and scale.
     * Each confetti tail pops in after its delay and, when done, reveals its stars and starts a
     * burst. For example, the left tail ends at 150 + 200 = 350 ms, and its stars have faded out
     * by 750 ms.
     */
    public void onStart() {
        super.onStart();
        ImageView labelMiddleImageView = dialogView.findViewById(R.id.label_middle);

        //label text
        AnimationSet confettiMiddleAnimSet = new AnimationSet(true);
        // The set shares its interpolator with its children, so the overshoot applies to both the
        // fade and the scale.
        confettiMiddleAnimSet.setInterpolator(new OvershootInterpolator());

        AlphaAnimation a = new AlphaAnimation(0f, 1f);
        a.setDuration(ANIMATION_SPEED * 300);
        confettiMiddleAnimSet.addAnimation(a);

        // Grows from 30% width and 70% height to full size, pivoting at the horizontal center and
        // 80% of the way down the view.
        ScaleAnimation s = new ScaleAnimation(0.3f, 1f, 0.7f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
        s.setDuration(ANIMATION_SPEED * 300);
        confettiMiddleAnimSet.addAnimation(s);


        //labels left and right
        ScaleAnimation labelTextAnimation = new ScaleAnimation(0.3f, 1f, 0.7f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.4f);
        labelTextAnimation.setDuration(ANIMATION_SPEED * 300);
        labelTextAnimation.setInterpolator(new OvershootInterpolator());
        labelTextAnimation.setAnimationListener(new LabelTextAnimationListener(this, confettiMiddleAnimSet));

        //label (main)
        ScaleAnimation labelMainAnimation = new ScaleAnimation(0.3f, 1f, 0.7f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
        labelMainAnimation.setDuration(ANIMATION_SPEED * 300);
        labelMainAnimation.setAnimationListener(new LabelAnimationListener(this, labelTextAnimation));
        // setAnimation only attaches the animation; the startNow calls below start it.
        labelMiddleImageView.setAnimation(labelMainAnimation);

        ImageView confettiTaleLeftImageView = dialogView.findViewById(R.id.stars_tail_left);

        confettiTaleLeftImageView.setAnimation(createPopInAnimation(150, 200,
                dialogView.findViewById(R.id.stars_left),createExplosionAnimation(0.2f, 0.4f)));

        ImageView confettiTaleMiddleImageView = dialogView.findViewById(R.id.stars_tail_middle);

        confettiTaleMiddleImageView.setAnimation(createPopInAnimation(100, 300,
                dialogView.findViewById(R.id.stars_middle), createExplosionAnimation(0.5f, 0.2f)));

        ImageView confettiTaleRightImageView = dialogView.findViewById(R.id.stars_tail_right);
        confettiTaleRightImageView.setAnimation(createPopInAnimation(200, 200,
                dialogView.findViewById(R.id.stars_right), createExplosionAnimation(0.8f, 0.4f)));


        // Starts the four attached animations; the stars images are animated later by the pop-in
        // listeners.
        dialogView.findViewById(R.id.label_middle).getAnimation().startNow();
        dialogView.findViewById(R.id.stars_tail_left).getAnimation().startNow();
        dialogView.findViewById(R.id.stars_tail_middle).getAnimation().startNow();
        dialogView.findViewById(R.id.stars_tail_right).getAnimation().startNow();

        AudioPlayer audioPlayer = WorkoutCompletedDialog.this.audioPlayer;

        Logger.log("playEndOfWorkoutCheer: " +
                (audioPlayer.isEnabled() ? "yeah!" : "(disabled)"));

        // The cheer plays only when the player is enabled, and it uses the player's own media
        // player and resource provider to resolve the asset path.
        if(audioPlayer.isEnabled()) {
            MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
            ResourceProvider resourceProvider = audioPlayer.resourceRetriever;

            String assetPath = resourceProvider.getString(R.string.assetpath_audio_cheer);

            audioPlayer.playAsset(mediaPlayer, assetPath);
        }
    }

    public void onCancel(DialogInterface dialog) {
        // Dismisses with state loss allowed, so it does not fail after state is saved, then
        // notifies the listener if one is set.
        this.dismissAllowingStateLoss();
        if (this.dismissListener == null) return;

        DismissListener dismissListener = this.dismissListener;

        dismissListener.onDismiss();
    }

    /**
     * Pop-in that grows from 30% to full size around the center and 80% height, slowing as it
     * goes; delay and length are multiplied by ANIMATION_SPEED. When it ends, targetView is shown
     * and nextAnimation is started on it.
     */
    private static Animation createPopInAnimation(final int delay, int animationLength, final ImageView targetView, final Animation nextAnimation) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(animationLength * ANIMATION_SPEED);
        scaleAnimation.setStartOffset((delay * ANIMATION_SPEED));
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                targetView.setVisibility(View.VISIBLE);
                targetView.startAnimation(nextAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return scaleAnimation;
    }

    /**
     * Builds the stars' burst: a 400-unit scale from 1x to 2x around the given relative pivot,
     * combined with a fade from opaque to transparent, both sharing the set's decelerate
     * interpolator.
     */
    private static Animation createExplosionAnimation(float pivotX, float pivotY) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation starExplosionAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, ScaleAnimation.RELATIVE_TO_SELF,
                pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
        starExplosionAnimation.setDuration(ANIMATION_SPEED * 400);
        animationSet.addAnimation(starExplosionAnimation);


        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(ANIMATION_SPEED * 400);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

    static {
        ARG_DURATION = "total_duration";
        ARG_CALORIES = "total_calories";
        ANIMATION_SPEED = 1;

    }

    /**
     * Callers implement this to learn that the dialog closed through the button or a cancel; it is
     * optional and checked for null before use.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(byte marker) {
            this();
        }
    }

}
