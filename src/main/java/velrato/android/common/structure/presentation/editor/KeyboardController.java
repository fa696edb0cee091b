/*
 * Shows or hides the soft keyboard through an InputMethodManager, which must be assigned before
 * either method is called.
 */
package velrato.android.common.structure.presentation.editor;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardController {

    public final void showKeyboard(final View view) {
        // Posting defers focus and showSoftInput to a later pass of the view's UI queue rather
        // than running them inline.
        view.post(new Runnable() {
            @Override
            public final void run() {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        });
    }

    public final void hideKeyboard(IBinder windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

	// Fields
    public InputMethodManager inputMethodManager;
}
