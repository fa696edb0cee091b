/*
 * Starts, finishes and queries one ActionModeCallback, writing the callback's listener and mode
 * handle directly.
 */
package velrato.android.virtuagym.structure.presentation.widget.actionmode;

public abstract class ActionModeController<Listener extends ActionModeCallback.ActionModeListener, Mode extends ActionModeCallback<Listener>> {

    public Mode mode;

    public ActionModeController(Mode mode) {
        this.mode = mode;
    }

    /**
     * Activates action mode.
     *
     * @param listener The listener.
     */
    public final void startActionMode(Listener listener) {
        Mode callback = mode;
        // The listener is replaced on every call, even while a mode runs, so a second call only
        // redirects the finish notification.
        callback.listener = listener;

        if (!callback.isActive()) {
            // startSupportActionMode runs onCreateActionMode, and its return value becomes the
            // handle that isActive tests.
            callback.actionMode = callback.activity.startSupportActionMode(callback);
        }
    }

    /**
     * Finishes the action mode.
     */
    public final void finishActionMode() {
        mode.finish();
    }

    public final boolean isActionModeActive() {
        return mode.isActive();
    }
}
