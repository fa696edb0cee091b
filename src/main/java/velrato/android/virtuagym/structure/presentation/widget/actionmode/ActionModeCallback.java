/*
 * Base ActionMode.Callback that inflates the subclass's menu when the mode is created and keeps
 * the running mode in actionMode, where null means inactive. ActionModeController in the same
 * package writes listener and actionMode directly when it starts the mode. Ending the mode clears
 * actionMode and notifies the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.actionmode;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

/**
 * Standard implementation of {@link ActionMode.Callback}.
 */
public abstract class ActionModeCallback<ListenerType extends ActionModeCallback.ActionModeListener> implements
        ActionMode.Callback {

    protected ListenerType listener;
    AppCompatActivity activity;
    ActionMode actionMode;

    public ActionModeCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    protected abstract int getMenuResId();

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(getMenuResId(), menu);

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing first makes isActive false before the listener runs. The listener must already
        // be set, as startActionMode does.
        actionMode = null;
        listener.onActionModeFinished();
    }

    /**
     * Finishes this {@link ActionMode}.
     */
    public final void finish() {
        if (isActive()) {
            actionMode.finish();
        }
    }

    /**
     * @return {@code true} if this {@link ActionMode} is active
     */
    public final boolean isActive() {
        return actionMode != null;
    }

    /**
     * Invalidates this {@link ActionMode}.
     */
    protected final void invalidateActionMode() {
        if (isActive()) {
            actionMode.invalidate();
        }
    }

    public interface ActionModeListener {
        void onActionModeFinished();
    }
}
