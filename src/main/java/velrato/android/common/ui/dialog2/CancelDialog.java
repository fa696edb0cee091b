/*
 * Gives the single-button dialog a Cancel caption and passes its click, with the dialog itself, to
 * an optional CancelListener. Nothing here closes the dialog, so without a listener the click has
 * no effect.
 */
package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Abstract base class for a dialog with content and a Cancel button.
 */
public abstract class CancelDialog extends SingleButtonDialog {

    /**
     * Read on each click, so it may be assigned before or after the dialog is shown.
     */
    public CancelListener listener;

    public CancelDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onButtonClicked(Dialog dialogView) {
        if (listener != null) {
            listener.onCancelled(dialogView);
        }
    }

    @Override
    protected final int getButtonTextResId() {
        return R.string.dialog_button_cancel;
    }

    public interface CancelListener {

        void onCancelled(Dialog dialog);
    }
}
