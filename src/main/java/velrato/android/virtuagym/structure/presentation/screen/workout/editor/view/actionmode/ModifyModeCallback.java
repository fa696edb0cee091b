/*
 * Drives the contextual action bar of the workout editor's modify mode. onActionItemClicked turns
 * taps on menu items into calls on the listener. The check, show and hide methods set three flags,
 * and onPrepareActionMode copies those flags onto the menu items. The flags are read only in
 * onPrepareActionMode, so each setter records the new state and then calls invalidateActionMode.
 * getMenuResId names the menu resource that holds these items.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeCallback;

public final class ModifyModeCallback extends ActionModeCallback<ModifyModeCallback.ModifyModeListener> {
    /**
     * True while the toggle item offers check-all. It starts true, so the first tap calls
     * listener.checkAll and flips the flag, after which the title offers uncheck-all.
     */
    private boolean allChecked = true;
    /**
     * Both link flags start false, so the link and unlink items stay hidden until showLink or
     * showUnlink is called.
     */
    private boolean linkVisible;
    private boolean unlinkVisible;

    @Override
    public final int getMenuResId() {
        return R.menu.menu_workout_editor_modify_mode;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        menu.findItem(R.id.toggle_all_none).setTitle(allChecked ? R.string.menu_check_all : R.string.menu_uncheck_all);
        MenuItem itemLink = menu.findItem(R.id.link);
        itemLink.setVisible(linkVisible);
        menu.findItem(R.id.unlink).setVisible(unlinkVisible);
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.toggle_all_none:
                if (allChecked) {
                    listener.checkAll();
                } else {
                    listener.uncheckAll();
                }
                // The flag is flipped and the title is set on the tapped item right away, so the
                // toggle's title matches its next action without waiting for onPrepareActionMode.
                allChecked = !allChecked;
                menuItem.setTitle(allChecked ? R.string.menu_check_all : R.string.menu_uncheck_all);
                break;
            case R.id.menu_move:
                listener.move();
                break;
            case R.id.menu_copy:
                listener.copy();
                break;
            case R.id.menu_delete:
                listener.delete();
                break;
            case R.id.link:
                listener.link();
                break;
            case R.id.unlink:
                listener.unlink();
                break;
        }
        // Every tap is reported as handled, including ids that match no case.
        return true;
    }

    /**
     * Sets the toggle flag from outside without calling the listener, unlike a tap on the toggle
     * item.
     */
    public final void checkAll() {
        allChecked = true;
        invalidateActionMode();
    }

    public final void uncheckAll() {
        allChecked = false;
        invalidateActionMode();
    }

    public final void showLink() {
        linkVisible = true;
        invalidateActionMode();
    }

    public final void hideLink() {
        linkVisible = false;
        invalidateActionMode();
    }

    public final void showUnlink() {
        unlinkVisible = true;
        invalidateActionMode();
    }

    public final void hideUnlink() {
        unlinkVisible = false;
        invalidateActionMode();
    }

    public interface ModifyModeListener extends ActionModeCallback.ActionModeListener {
        void checkAll();

        void link();

        void copy();

        void delete();

        void move();

        void uncheckAll();

        void unlink();
    }

    public ModifyModeCallback(AppCompatActivity activity) {
        super(activity);
    }
}
