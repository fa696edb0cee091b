/*
 * Turns a released back key into a handleBack call, whose result decides whether the key event is
 * consumed.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.view.KeyEvent;
import android.view.View;

abstract class AbstractKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            return handleBack();
        }
        // Other keys, and the back key's press, are left for default handling.
        return false;
    }

    public abstract boolean handleBack();
}
