/*
 * Thin presenter over ModifyModeCallback. The callback is handed to the ActionModeController
 * superclass and is also kept here. Each public method forwards to the callback method of the same
 * name, which updates a menu flag and refreshes the action mode.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode;

import velrato.android.virtuagym.structure.presentation.widget.actionmode.ActionModeController;

public final class ModifyModePresenter extends ActionModeController<ModifyModeCallback.ModifyModeListener, ModifyModeCallback> {
    private ModifyModeCallback callback;

    public ModifyModePresenter(ModifyModeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public final void checkAll() {
        callback.checkAll();
    }

    public final void uncheckAll() {
        callback.uncheckAll();
    }

    public final void showLink() {
        callback.showLink();
    }

    public final void hideLink() {
        callback.hideLink();
    }

    public final void showUnlink() {
        callback.showUnlink();
    }

    public final void hideUnlink() {
        callback.hideUnlink();
    }
}
