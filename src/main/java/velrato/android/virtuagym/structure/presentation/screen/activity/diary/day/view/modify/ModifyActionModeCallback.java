/*
 * Drives the contextual action bar shown while activity items are selected for modification.
 * Outside code sets the check-all state and four visibility flags through the markAll, show and
 * hide methods, each of which calls invalidateActionMode. onPrepareActionMode copies those flags
 * onto the menu, and onActionItemClicked routes each menu id to one ModifyActionModeListener
 * method. The listener field and invalidateActionMode come from ActionModeCallback.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeCallback;

public final class ModifyActionModeCallback extends ActionModeCallback<ModifyActionModeCallback.ModifyActionModeListener> {

    /**
     * Provides hooks for hosts to respond to action mode items which affect activity items.
     */
    public interface ModifyActionModeListener extends ActionModeCallback.ActionModeListener {
        void deselectAll();

        void selectAll();

        void delete();

        void move();

        void copy();

        void markDone();

        void markUndone();

        void link();

        void unlink();
    }

    /**
     * While true, the toggle item is titled menu_check_all and a click selects all; while false,
     * it is titled menu_uncheck_all and a click deselects all.
     */
    private boolean allChecked = true;
    // Some action items may be hidden based on whether or not the item groups being modified contain
    // items which could be affected by those menu items. For example, the "mark done" item should
    // only be visible if at least one of the selected items can be marked done.
    private boolean markUndoneVisible;
    /**
     * This flag, like markUndoneVisible and the two link flags, defaults to false, so its item
     * stays hidden until the matching show method runs.
     */
    private boolean markDoneVisible;
    private boolean linkVisible;
    private boolean unlinkVisible;

    public ModifyActionModeCallback(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public final int getMenuResId() {
        // The ids looked up in onPrepareActionMode must exist in this menu, because the findItem
        // results are used without null checks.
        return R.menu.menu_activity_diary_day_modify_mode;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        MenuItem checkAllItem = menu.findItem(R.id.toggle_all_none);
        // The title is re-derived from allChecked on each prepare, so a markAllChecked or
        // markAllUnchecked call shows up here.
        if (allChecked) {
            checkAllItem.setTitle(R.string.menu_check_all);
        } else {
            checkAllItem.setTitle(R.string.menu_uncheck_all);
        }

        menu.findItem(R.id.mark_done).setVisible(markDoneVisible);
        menu.findItem(R.id.mark_undone).setVisible(markUndoneVisible);
        menu.findItem(R.id.link).setVisible(linkVisible);
        menu.findItem(R.id.unlink).setVisible(unlinkVisible);

        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.toggle_all_none:
                // Acts on the current state, then flips it and retitles the clicked item. Starting
                // from true, a click calls selectAll, sets allChecked to false and shows
                // menu_uncheck_all; the next click calls deselectAll and returns to
                // menu_check_all.
                if (allChecked) {
                    listener.selectAll();
                } else {
                    listener.deselectAll();
                }
                allChecked = !allChecked;
                if (allChecked) {
                    menuItem.setTitle(R.string.menu_check_all);
                } else {
                    menuItem.setTitle(R.string.menu_uncheck_all);
                }
                break;
            case R.id.menu_delete:
                listener.delete();
                break;
            case R.id.menu_move:
                listener.move();
                break;
            case R.id.menu_copy:
                listener.copy();
                break;
            case R.id.mark_done:
                listener.markDone();
                break;
            case R.id.mark_undone:
                listener.markUndone();
                break;
            case R.id.link:
                listener.link();
                break;
            case R.id.unlink:
                listener.unlink();
                break;
        }
        // True is returned for every item, including ids the switch does not handle.
        return true;
    }

    /**
     * Puts the toggle back in its select-all state without calling the listener.
     */
    public void markAllChecked() {
        allChecked = true;
        invalidateActionMode();
    }

    /**
     * Puts the toggle in its deselect-all state without calling the listener.
     */
    public void markAllUnchecked() {
        allChecked = false;
        invalidateActionMode();
    }

    public void showMarkUndone() {
        markUndoneVisible = true;
        invalidateActionMode();
    }

    public void hideMarkUndone() {
        markUndoneVisible = false;
        invalidateActionMode();
    }

    public void showMarkDone() {
        markDoneVisible = true;
        invalidateActionMode();
    }

    public void hideMarkDone() {
        markDoneVisible = false;
        invalidateActionMode();
    }

    public void showLink() {
        linkVisible = true;
        invalidateActionMode();
    }

    public void hideLink() {
        linkVisible = false;
        invalidateActionMode();
    }

    public void showUnlink() {
        unlinkVisible = true;
        invalidateActionMode();
    }

    public void hideUnlink() {
        unlinkVisible = false;
        invalidateActionMode();
    }
}
