/*
 * Drives timed playlist items: onPlay starts a tick timer whose listener plays cue sounds and
 * writes the elapsed time into the current item and onto PlaylistEventBus. onPause and onStop both
 * stop the timer, but only onPause also drops the finish listener, so a finish after a pause is
 * not reported.
 */
package velrato.android.ui.activity.playlist;

import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.timer.TickInterval;
import velrato.android.common.structure.data.timer.TickTimer;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;

/**
 * Ticks while the current playlist item plays: plays the audio for the elapsed seconds
 * and publishes the elapsed duration.
 */
public final class PlaylistPlayer implements PlayerCallbacks {

    public PlaylistEventBus playerBus;

    public AudioPlayer audioPlayer;

    final TickTimer positionTimer =
            new TickTimer(TickInterval.SECONDS, new PositionListener());

    /**
     * Must be set before the timer ticks, because onTick dereferences it.
     */
    TimedPlaylistItem currentPlaylistItem;
    PlaylistTimerListener listener;

    @Override
    public void setListener(PlaylistTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlay() {
        positionTimer.start();
    }

    @Override
    public void onPause() {
        positionTimer.stop();
        this.listener = null;
    }

    @Override
    public void onStop() {
        positionTimer.stop();
    }

    final class PositionListener implements TickTimer.TickListener {

        public PositionListener() {
        }

        @Override
        public void onTick(int tick) {
            // The tick count is taken as milliseconds: a tick of 3000 gives 3 seconds.
            TimeSpan span = new TimeSpan(tick, TimeUnit.MILLISECONDS);
            int seconds = span.getTotalSeconds();

            // Play the audio that belongs to the elapsed seconds.
            if (!currentPlaylistItem.activityInfo.hasImage() && seconds > 0) {
                if (!audioPlayer.playSoundAtSecond(seconds)) {
                    if (!audioPlayer.playSoundAtTime((long) seconds)) {
                        int countdownLength = AudioPlayer.getCountdownLength();
                        int totalSeconds = span.getTotalSeconds();
                        if (totalSeconds >= 1 && totalSeconds <= countdownLength) {
                            audioPlayer.playCountdownSound(seconds);
                        }
                    }
                }
            }

            // Notify the view of the current tick.
            currentPlaylistItem.setDuration(span);
            PlaylistEventBus.notifyDuration(span);
        }

        @Override
        public void onFinished() {
            if (listener != null) listener.onFinished();
        }
    }
}
