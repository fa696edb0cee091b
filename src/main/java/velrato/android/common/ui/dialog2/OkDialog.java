/*
 * Gives the single-button dialog an OK caption and reports its click to an optional
 * OkDialogListener. Nothing here dismisses the dialog, so the listener decides what happens next.
 */
package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Abstract base class for a dialog with content and an OK button.
 */
public abstract class OkDialog extends SingleButtonDialog {

    public OkDialogListener listener;

    public OkDialog(Context context) {
        super(context);
    }

    public final void setListener(OkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onButtonClicked(Dialog dialogView) {
        // Without a listener the click is ignored.
        if (listener != null) {
            listener.onConfirmed(dialogView);
        }
    }

    @Override
    protected final int getButtonTextResId() {
        return R.string.dialog_button_ok;
    }

    public interface OkDialogListener {
        void onConfirmed(Dialog dialog);
    }
}
