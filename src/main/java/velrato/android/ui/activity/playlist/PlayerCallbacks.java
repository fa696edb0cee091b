/*
 * Controls for playing, pausing and stopping a playlist item, plus a listener told when its timer
 * finishes.
 */
package velrato.android.ui.activity.playlist;

public interface PlayerCallbacks {
    void onPlay();

    void onPause();

    void onStop();

    void setListener(PlaylistTimerListener listener);

    interface PlaylistTimerListener {
        void onFinished();
    }
}
