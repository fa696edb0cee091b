/*
 * Lets callers treat input and picker dialogs alike: setValue, setListener, show, then getValue.
 */
package velrato.android.common.ui.dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

public interface ValueDialog {
    float getValue() throws NumberFormatException;

    void setListener(OkCancelDialog.OkCancelListener listener);

    void setValue(float value);

    void show();
}
