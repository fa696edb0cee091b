/*
 * Fires a subclass callback when a TextView reports one chosen keyboard action. Each listener is
 * built with one EditorAction, whose id is compared with the action id the text view reports.
 */
package velrato.android.common.structure.presentation.editor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class EditorActionListener implements TextView.OnEditorActionListener {

    public EditorAction mExpectedAction;

    public EditorActionListener(EditorAction expectedAction) {
        mExpectedAction = expectedAction;
    }

    public abstract void onEditorActionTriggered();

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action, so the TextView skips its default handling (such as
        // moving focus for NEXT). Any other action returns false and is left to the view.
        if (actionId == mExpectedAction.getId()) {
            onEditorActionTriggered();
            return true;
        }
        return false;
    }

    /**
     * Maps each supported choice to its EditorInfo IME_ACTION constant, which onEditorAction
     * compares against.
     */
    public enum EditorAction {

        GO(EditorInfo.IME_ACTION_GO),
        DONE(EditorInfo.IME_ACTION_DONE),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        NEXT(EditorInfo.IME_ACTION_NEXT);

        private int mId;

        EditorAction(int id) {
            mId = id;
        }

        public final int getId() {
            return mId;
        }
    }
}
