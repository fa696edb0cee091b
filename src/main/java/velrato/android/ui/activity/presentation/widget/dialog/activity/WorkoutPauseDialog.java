/*
 * Shows a timed pause dialog whose duration, title, subtitle and thumbnail come from the arguments
 * that newInstance sets. A TickTimer ticks every tenth of a second and drives the countdown text,
 * the audio cues and the finish handling, while a PauseRotateAnimation turns the stopwatch hand
 * over the same duration. The countdownStarted and countdownRunning flags decide whether a tap
 * starts, pauses or resumes the countdown. Each tick writes the remaining milliseconds back into
 * the arguments, so a later onStart continues from that value. Finishing, skipping and cancelling
 * all dismiss the dialog and notify the dismiss listener.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.timer.TickInterval;
import velrato.android.common.structure.data.timer.TickTimer;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;

/**
 * This dialog shows a workout pause countdown of the amount of seconds, with an animation of a stopwatch's hand. The
 * countdown is done by a {@link TickTimer}. When the countdown is finished, we dismiss the dialog and call
 * {@link CountdownFinishedListener#onCountdownFinished()}.
 */
public final class WorkoutPauseDialog extends DialogFragment {

    /**
     * Remaining time in milliseconds (ten seconds) at which the get ready sound plays; it is
     * matched exactly against the tick value.
     */
    private static final int GET_READY_TIMESTAMP = 10000;

    @Inject public AudioPlayer audioPresenter;
    @Inject public ImageLoader imageLoader;

    /**
     * True from start or resume until stop; the tap handler reads it to choose between pausing and
     * resuming.
     */
    private boolean countdownRunning;
    /**
     * Set by the first startCountdown and never cleared, so later taps and restarts resume instead
     * of restarting the hand animation.
     */
    private boolean countdownStarted;
    /**
     * Starts true so the first onStart begins the countdown without a tap; stopCountdown clears
     * it, so returning after onPause leaves the dialog paused.
     */
    private boolean shouldStartCountdown = true;

    private TextView countdownView;
    private View handView;
    private Button pauseButton;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView thumbView;

    private CountdownFinishedListener dismissListener;
    private PauseRotateAnimation spinAnimation;

    /**
     * The timer is built together with the fragment, but its duration is only assigned in onStart,
     * from the arguments.
     */
    private TickTimer countdownTimer = new TickTimer(TickInterval.TENTH_OF_A_SECOND, new CountdownTickListener());

    public static WorkoutPauseDialog newInstance(int countdownTime, String title, String subtitle, String thumbnailUrl) {
        WorkoutPauseDialog fragment = new WorkoutPauseDialog();

        Bundle b = new Bundle();
        // Stored in milliseconds: for example, 30 seconds becomes 30000, and both the animation
        // and the timer use that value.
        b.putInt("duration", countdownTime * 1000);
        b.putString("title", title);
        b.putString("subtitle", subtitle);
        b.putString("thumbnail", thumbnailUrl);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("onCreate: ");
        super.onCreate(savedInstanceState);

        // Injection fills audioPresenter and imageLoader, which onStart and the tick listener use
        // later.
        ActivityComponentFactory.createStatisticsComponent(getActivity()).inject(this);

        spinAnimation = new PauseRotateAnimation();
        spinAnimation.setInterpolator(new LinearInterpolator());
        // One full turn of the hand spans the duration read here, so the hand and the timer finish
        // together.
        spinAnimation.setDuration(getArguments().getInt("duration"));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflate and set the layout for the dialog.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The views found below are kept in fields that onStart and the countdown methods use, so
        // this must run before those methods.
        View dialogView = inflater.inflate(R.layout.dialog_workout_pause, null);

        handView = dialogView.findViewById(R.id.hand);
        countdownView = (TextView) dialogView.findViewById(R.id.countdown);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        subtitleView = (TextView) dialogView.findViewById(R.id.subtitle);
        thumbView = (ImageView) dialogView.findViewById(R.id.thumb);
        pauseButton = (Button) dialogView.findViewById(R.id.button_pause);

        // Shared by the stopwatch and the pause button: the first tap starts the countdown, and
        // later taps toggle between stop and resume.
        View.OnClickListener toggleCountdown = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!countdownStarted) {
                    startCountdown();
                } else {
                    if (countdownRunning) {
                        stopCountdown();
                    } else {
                        resumeCountdown();
                    }
                }
            }
        };

        dialogView.findViewById(R.id.stopwatch).setOnClickListener(toggleCountdown);
        pauseButton.setOnClickListener(toggleCountdown);
        dialogView.findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                skip();
            }
        });

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Skips the countdown, stopping the timer and dismissing the dialog. Then calls
     * {@link CountdownFinishedListener#onCountdownFinished()}.
     */
    private void skip() {
        countdownTimer.reset();

        // Dismiss the dialog.
        dismissAllowingStateLoss();

        // Notify the observer that the countdown has finished.
        if (dismissListener != null) {
            // Notified directly here, because skipping does not pass through the tick listener's
            // onFinished.
            dismissListener.onCountdownFinished();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A tap outside the dialog cancels it, which reaches onCancel and skips the countdown,
        // just as the skip button does.
        getDialog().setCanceledOnTouchOutside(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Because ticks overwrite this argument, a later onStart sets the timer and the text to
        // the time that is still left.
        int countdownDuration = getArguments().getInt("duration");
        countdownTimer.duration = countdownDuration;
        // Rounds up so that a partial second counts as a whole one: 12300 ms shows as 13 seconds.
        updateCountdownText((int) Math.ceil(countdownDuration / 1000f));

        String title = getArguments().getString("title");
        titleView.setText(title);
        String subtitle = getArguments().getString("subtitle");
        subtitleView.setText(subtitle);

        String thumbnailUrl = getArguments().getString("thumbnail");
        // A thumbnail loads only for a non-empty URL; the placeholder shows both while the image
        // loads and if loading fails.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            int placeholder = R.drawable.ic_activity_default_thumb_strength;
            ThumbnailSize thumbnailSize = ThumbnailSize.ACTIVITY_THUMB_180_180;
            imageLoader.loadThumbnail(thumbnailUrl, thumbnailSize).placeholder(placeholder).errorResource(placeholder).into(thumbView);
        }

        // Begin the countdown.
        if (shouldStartCountdown) {
            // On a later onStart the countdown has already begun, so it resumes, which keeps the
            // hand at its position instead of starting the animation again.
            if (countdownStarted) {
                resumeCountdown();
            } else {
                startCountdown();
            }
        } else {
            // Set the button style. This is done implicitly if the countdown is started.
            pauseButton.setText(R.string.btn_workout_pause_resume);
        }
    }

    @Override
    public void onPause() {
        Logger.log("onPause");
        // Always stop the countdown when the dialog is paused.
        super.onPause();
        // This also clears shouldStartCountdown, so when the dialog returns, the countdown stays
        // paused until the user taps.
        stopCountdown();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        skip();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, a finish or skip after detaching notifies no one.
        dismissListener = null;
    }

    /**
     * Starts the countdown illustration and timer.
     */
    private void startCountdown() {
        // This is the only place that starts the hand animation; because it sets countdownStarted,
        // later taps go to resume or stop.
        Logger.log("startCountdown");
        countdownStarted = true;
        countdownRunning = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        countdownTimer.start();
        handView.startAnimation(spinAnimation);
    }

    /**
     * Resumes the countdown illustration and timer.
     */
    private void resumeCountdown() {
        Logger.log("resumeCountdown");
        countdownRunning = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        countdownTimer.start();
        // Clearing the flag lets getTransformation run on from the pinned start time, so the hand
        // continues from where it stopped.
        spinAnimation.paused = false;
    }

    /**
     * Stops the countdown illustration and timer.
     */
    private void stopCountdown() {
        Logger.log("stopCountdown");
        countdownRunning = false;
        pauseButton.setText(R.string.btn_workout_pause_resume);
        countdownTimer.stop();
        // Pauses the hand animation.
        spinAnimation.pause();
        // Stops the next onStart from restarting the countdown on its own.
        shouldStartCountdown = false;
    }

    /**
     * @param listener Notified when the countdown finishes or is skipped
     */
    public void setDismissListener(CountdownFinishedListener listener) {
        dismissListener = listener;
    }

    /**
     * Receives the timer's remaining time in milliseconds on each tick and at the finish.
     */
    private class CountdownTickListener implements TickTimer.TickListener {
        @Override
        public void onTick(int timeLeft) {
            // Keep the remaining time in the arguments bundle.
            getArguments().putInt("duration", timeLeft);
            // Only act on whole seconds.
            boolean intervalPassed = timeLeft % 1000 == 0;
            // Only whole seconds pass this check: 7000 does, 6900 does not.
            if (intervalPassed) {
                // The get ready sound plays at exactly 10 s if audio is enabled; beeps play at 5 s
                // and below, given the whole second count, so 3000 passes 3.
                if (timeLeft == GET_READY_TIMESTAMP) {
                    AudioPlayer audioPlayer = audioPresenter;
                    Logger.log("playGetReady: " + (audioPlayer.isEnabled() ? "get ready!" : "(disabled)"));
                    if (audioPlayer.isEnabled()) {
                        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                        String getReadyPath = audioPlayer.resourceRetriever.getString(R.string.assetpath_audio_get_ready);
                        audioPlayer.play(mediaPlayer, getReadyPath);
                    }
                } else if (timeLeft <= 5000) {
                    audioPresenter.playBeep(timeLeft / 1000);
                }
                // Shown as minutes and seconds, so 7000 becomes 7 and displays as 00:07.
                updateCountdownText(timeLeft / 1000);
            }
        }

        @Override
        public void onFinished() {
            // Audio stops first. The isAdded check keeps the dismiss call from running on a
            // fragment that has already been removed, while the listener is still notified.
            audioPresenter.stop();
            if (isAdded()) {
                dismissAllowingStateLoss();
            }

            if (dismissListener != null) {
                dismissListener.onCountdownFinished();
            }
        }
    }

    /**
     * Updates the countdown view with the new time left (in seconds).
     *
     * @param timeLeft The time left in the countdown (in seconds).
     */
    private void updateCountdownText(int timeLeft) {
        // Takes seconds, not milliseconds, and produces text such as 01:05 for 65.
        String formattedTime = DateUtils.formatElapsedTime(timeLeft);
        countdownView.setText(formattedTime);
    }

    /**
     * Turns the hand once, 0 to 360 degrees, around its own centre; a pause pins the start time so
     * that the elapsed time stops growing.
     */
    class PauseRotateAnimation extends RotateAnimation {
        private long pausedOffset = 0;
        boolean paused = false;

        public PauseRotateAnimation() {
            super(0, 360, RELATIVE_TO_SELF, .5f, RELATIVE_TO_SELF, .5f);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            // The first paused frame records the elapsed time. If the animation started at 1000
            // and this frame comes at 4000, the offset is 3000, and every paused frame then moves
            // the start time so that the elapsed time stays 3000.
            if (paused && pausedOffset == 0) {
                pausedOffset = currentTime - getStartTime();
            }

            if (paused) {
                setStartTime(currentTime - pausedOffset);
            }

            return super.getTransformation(currentTime, outTransformation);
        }

        public void pause() {
            // A repeated call returns early so that an offset already recorded is kept.
            if (paused) {
                return;
            }

            // Resetting the offset makes the next paused frame record a fresh elapsed time.
            pausedOffset = 0;
            paused = true;
        }
    }

    /**
     * Implemented by the host to continue after the pause, whether it ends by finishing, skipping
     * or cancelling.
     */
    public interface CountdownFinishedListener {
        /**
         * Called when the countdown is finished or skipped.
         */
        void onCountdownFinished();
    }
}
