/*
 * Plays spoken workout cues by loading files from the app's assets into MediaPlayer instances and
 * starting them. Each public cue method checks one sound setting, logs the cue through
 * logPlayback, and only then hands playAsset an asset path built from a string resource and an
 * optional number. Counts, countdowns and time warnings each use their own player. Single sounds,
 * and any cue whose player is unset, fall back to mediaPlayer. soundSettings and context must be
 * set before cues are played, and stop() halts every player that is playing.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.settings;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Plays the spoken cues of the activity player from the app's assets: counts, countdowns,
 * remaining-time warnings and single sounds. Each kind of cue follows its sound setting.
 */
public final class AudioPlayer {

    /**
     * Remaining reps at which a rep-based set reminds the user.
     */
    public static final Integer[] REPS_WARNING_AMOUNTS = {10, 5};

    /**
     * Remaining seconds at which a timed set or a cardio activity announces the time left.
     */
    private static final int[] TIME_WARNING_SECONDS = {60, 30, 10};

    /**
     * playCountdown accepts counts from 1 up to this value: 1, 2 and 3 are spoken, and 4 returns
     * false.
     */
    private static final int COUNTDOWN_LENGTH = 3;

    private static final int MAX_COUNT = 20;

    public SoundSettings soundSettings;
    public Context context;
    public ResourceProvider resourceRetriever;

    /**
     * Plays single sounds; created on first use when nobody set it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The player screen sets these three: counts go to the first, countdowns to the second and
     * warnings to the third, so a cue does not cut off another kind.
     */
    public MediaPlayer firstPlayer;
    public MediaPlayer secondPlayer;
    public MediaPlayer thirdPlayer;

    public static int getCountdownLength() {
        return COUNTDOWN_LENGTH;
    }

    public static int getMaxCount() {
        return MAX_COUNT;
    }

    /**
     * Motivation cues (get ready, cheer, next activity).
     */
    public final boolean isEnabled() {
        return soundSettings.isMotivationEnabled();
    }

    /**
     * Progress cues (counts and warnings).
     */
    public final boolean isAudioEnabled() {
        return soundSettings.isProgressEnabled();
    }

    /**
     * Writes one log line per cue whether or not it plays, for example "playBeep: 2", or
     * "playBeep: (disabled)" when the setting is off.
     */
    public final void logPlayback(String cue, String value, boolean enabled) {
        Logger.log(cue + ": " + (enabled ? value : "(disabled)"));
    }

    /**
     * Announces the next activity.
     */
    public final void play() {
        boolean enabled = isEnabled();
        logPlayback("playNext", "next", enabled);
        if (enabled) {
            playAsset(mediaPlayer, asset(R.string.assetpath_audio_next));
        }
    }

    public final void play(MediaPlayer player, String assetPath) {
        playAsset(player, assetPath);
    }

    /**
     * Plays one asset file on the given player, replacing what it played before. A missing or
     * unreadable file is logged and skipped.
     */
    public final void playAsset(MediaPlayer player, String assetPath) {
        // A null player falls back to mediaPlayer, which is created only once, so play() works
        // before mediaPlayer is assigned.
        if (player == null) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            player = mediaPlayer;
        }
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
            // reset returns the player to the idle state that setDataSource needs and cuts off
            // what it was playing. If openFd has already thrown, the old sound keeps playing.
            player.reset();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare is synchronous, so the calling thread waits until the file is ready.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Logger.log("Unable to play " + assetPath + ": " + e.getMessage());
        }
    }

    /**
     * The second is only logged; every call plays the same beep asset on the countdown player.
     */
    public final void playBeep(int second) {
        boolean enabled = soundSettings.isCountdownEnabled();
        logPlayback("playBeep", String.valueOf(second), enabled);
        if (enabled) {
            playAsset(secondPlayer, asset(R.string.assetpath_audio_beep));
        }
    }

    public final void playReps(int count) {
        boolean enabled = isAudioEnabled();
        logPlayback("playReps", String.valueOf(count), enabled);
        if (enabled) {
            // The count is formatted into the path string, so each number has its own asset file.
            playAsset(firstPlayer, asset(R.string.assetpath_audio_reps, count));
        }
    }

    /**
     * Counts down the last seconds or reps; false when the count is outside the countdown.
     */
    public final boolean playCountdown(long count) {
        // The range is checked on the long before the cast, so the cast to int cannot overflow. A
        // count in range returns true even when countdown sounds are off: 2 gives true, while 0 or
        // 4 give false.
        if (count < 1 || count > COUNTDOWN_LENGTH) {
            return false;
        }
        playCountdownSound((int) count);
        return true;
    }

    public final void playCountdownSound(int seconds) {
        boolean enabled = soundSettings.isCountdownEnabled();
        logPlayback("playCountdown", String.valueOf(seconds), enabled);
        if (enabled) {
            // Uses the same numbered files as playReps but plays them on the second player, so a
            // countdown number does not cut off a count on the first.
            playAsset(secondPlayer, asset(R.string.assetpath_audio_reps, seconds));
        }
    }

    /**
     * Announces the seconds left at the warning marks; false at any other second.
     */
    public final boolean playRemainingTimeWarning(int secondsLeft) {
        // 30 matches a mark and returns true, while 45 matches none and returns false. The result
        // says whether the second is a mark, not whether a sound played.
        for (int mark : TIME_WARNING_SECONDS) {
            if (mark == secondsLeft) {
                boolean enabled = isAudioEnabled();
                logPlayback("playRemainingTimeWarning", String.valueOf(secondsLeft), enabled);
                if (enabled) {
                    playAsset(thirdPlayer, asset(R.string.assetpath_audio_seconds_left, secondsLeft));
                }
                return true;
            }
        }
        return false;
    }

    public final boolean playSoundAtSecond(int secondsLeft) {
        return playRemainingTimeWarning(secondsLeft);
    }

    /**
     * Announces the whole minutes left; false when the time is not a whole number of minutes.
     */
    public final boolean playSoundAtTime(long secondsLeft) {
        // 120 announces 2 minutes, 90 returns false, and 0 or less returns false. At 60, this
        // method and playRemainingTimeWarning both use the third player, so the later call
        // replaces the earlier cue.
        if (secondsLeft <= 0 || secondsLeft % 60 != 0) {
            return false;
        }
        boolean enabled = isAudioEnabled();
        logPlayback("playMinutesLeft", String.valueOf(secondsLeft / 60), enabled);
        if (enabled) {
            playAsset(thirdPlayer, asset(R.string.assetpath_audio_minutes_left, (int) (secondsLeft / 60)));
        }
        return true;
    }

    public final void stop() {
        // Players are only stopped, not released, so playAsset can reset and reuse them; unset
        // players are skipped.
        for (MediaPlayer player : new MediaPlayer[]{mediaPlayer, firstPlayer, secondPlayer, thirdPlayer}) {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }
    }

    /**
     * Formats the resource string with the given arguments, so a path resource used with a number
     * must take one format argument.
     */
    private String asset(int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }
}
