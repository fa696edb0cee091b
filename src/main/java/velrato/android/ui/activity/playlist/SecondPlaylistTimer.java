/*
 * Counts down the current playlist item's repetitions once per second while playback runs,
 * announcing the remaining count through the AudioPlayer and publishing it on PlaylistEventBus.
 * The player callbacks drive the TickTimer: onPlay starts it, onStop and onPause stop it, and
 * SecondTickListener does the per-tick work. playlistItem is read and written on every tick, so it
 * has to be set before onPlay.
 */
package velrato.android.ui.activity.playlist;

import javax.inject.Inject;

import velrato.android.common.structure.data.timer.TickInterval;
import velrato.android.common.structure.data.timer.TickTimer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;

public final class SecondPlaylistTimer implements PlayerCallbacks {

    /**
     * Current playlist item
     */
    SetPlaylistItem playlistItem;

    /**
     * AudioPlayer to play audio queues
     */
    @Inject
    public AudioPlayer audioPlayer;

    final TickTimer timer = new TickTimer(TickInterval.SECONDS, new SecondTickListener());

    /** Listener used to notify Player when the SecondPlaylistTimer finished running */
    PlaylistTimerListener listener;

    @Inject public PlaylistEventBus playerBus;

    @Override
    public final void setListener(PlaylistTimerListener listener) {
        this.listener = listener;
    }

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
        // Dropping the listener means a timer finish after a pause is not passed on until
        // setListener is called again.
        this.listener = null;
    }

    final class SecondTickListener implements TickTimer.TickListener {
        @Override
        public final void onTick(int counter) {
            // The count floors at zero: 3 becomes 2, while 0 stays 0 and is still published.
            int currentCount = playlistItem.repetitions;
            if (currentCount > 0) {
                currentCount--;
            }
            playlistItem.repetitions = currentCount;

            if (!playlistItem.activityInfo.hasImage() && currentCount > 0) {
                // At most one cue plays per tick: the warning first, then a countdown, then a
                // plain rep count, each tried only when the one before returned false.
                boolean playCountdown = audioPlayer.playRemainingTimeWarning(currentCount);
                if (!playCountdown) {
                    // Check if we have to play reps or just a countdown
                    playCountdown = audioPlayer.playCountdown((long) currentCount);
                    if (!playCountdown) {
                        boolean playReps = (currentCount <= AudioPlayer.getMaxCount()) && (currentCount > 0);
                        if (playReps) {
                            audioPlayer.playReps(currentCount);
                        }
                    }
                }
            }
            PlaylistEventBus.notifyCount(currentCount);
        }

        @Override
        public final void onFinished() {
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
}
