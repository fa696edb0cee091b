/*
 * Binds and releases the dialog's input field: the constructor looks up the required view in the
 * root and assigns it to mEditText, and unbind sets it back to null.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.intercom.android.sdk.fcm.R;

public class EditTextDialog_ViewBinding implements Unbinder {

    private EditTextDialog target;

    @UiThread
    public EditTextDialog_ViewBinding(EditTextDialog target, View root) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(root, R.id.input, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTextDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
    }
}
