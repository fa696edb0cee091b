/*
 * Runs one TickTimer cycle per repetition at tenth-of-a-second resolution, counting down the
 * current playlist item's repetitions each time a cycle finishes. Ticks themselves are ignored.
 * TenthSecondTickListener.onFinished decrements the count and publishes it on PlaylistEventBus. It
 * then either plays an audio cue and calls restartTimer for the next repetition, or tells the
 * listener when none remain. playlistItem is shared with the listener and has to be set before any
 * cycle finishes.
 */
package velrato.android.ui.activity.playlist;

import javax.inject.Inject;

import velrato.android.common.structure.data.timer.TickInterval;
import velrato.android.common.structure.data.timer.TickTimer;
import velrato.android.library.core.res.R;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;
import kotlin.collections.ArraysKt;

public final class TenthSecondPlaylistTimer implements PlayerCallbacks {

    /**
     * Current playlist item
     */
    SetPlaylistItem playlistItem;

    /**
     * AudioPlayer to play audio queues
     */
    @Inject
    public AudioPlayer audioPlayer;

    @Inject
    public PlaylistEventBus playerBus;

    /** Listener used to notify Player when the TenthSecondPlaylistTimer finished running */
    PlayerCallbacks.PlaylistTimerListener listener;

    public TenthSecondPlaylistTimer() {
        timer = new TickTimer(TickInterval.TENTH_OF_A_SECOND, new TenthSecondTickListener());
    }

    @Override
    public final void setListener(PlayerCallbacks.PlaylistTimerListener listener) {
        this.listener = listener;
    }

    private final TickTimer timer;

    @Override
    public final void onPlay() {
        timer.start();
    }

    @Override
    public final void onStop() {
        timer.stop();
    }

    @Override
    public final void onPause() {
        timer.stop();
        // Clearing the listener keeps a cycle that finishes after a pause from reporting the item
        // as done.
        this.listener = null;
    }

    final void restartTimer() {
        // Each new cycle takes its length from the activity's limit, so a change there applies
        // from the next repetition.
        timer.setDuration(playlistItem.activityInfo.getLimit());
        timer.restart();
    }

    final class TenthSecondTickListener implements TickTimer.TickListener {
        @Override
        public final void onTick(int counter) {
            // Do nothing
        }

        @Override
        public final void onFinished() {
            int currentCount = playlistItem.repetitions;
            if (currentCount > 0) {
                currentCount--;
                playlistItem.repetitions = currentCount;
            }
            PlaylistEventBus.notifyCount(currentCount);

            // With repetitions at 1, this cycle brings the count to 0 and ends the item without
            // restarting the timer; at 0 nothing is decremented and the item also ends.
            if (currentCount <= 0) {
                if (listener != null) {
                    listener.onFinished();
                }
            } else {
                // In the case of exercises with reps, the audio player should remind the user at
                // certain amounts of remaining reps.
                final int amountOfReps = playlistItem.repetitions;
                boolean repsReminderPlayed = false;
                // A match counts as played even when audio is disabled, so the countdown and rep
                // count below are skipped for these amounts.
                if (ArraysKt.contains(AudioPlayer.REPS_WARNING_AMOUNTS, Integer.valueOf(amountOfReps))) {
                    boolean audioEnabled = audioPlayer.isAudioEnabled();
                    audioPlayer.logPlayback("playWarningForRemainingReps", String.valueOf(amountOfReps), audioEnabled);
                    if (audioEnabled) {
                        audioPlayer.playAsset(audioPlayer.mediaPlayer,
                                audioPlayer.resourceRetriever.getFormattedInt(R.string.assetpath_audio_reps, amountOfReps));
                    }
                    repsReminderPlayed = true;
                }

                if (!repsReminderPlayed) {
                    // If there was no reminding and no countdown played, play a count with each rep
                    if (!audioPlayer.playCountdown((long) amountOfReps)
                            && !playlistItem.activityInfo.hasImage()) {
                        audioPlayer.playReps(amountOfReps);
                    }
                }
                restartTimer();
            }
        }
    }
}
