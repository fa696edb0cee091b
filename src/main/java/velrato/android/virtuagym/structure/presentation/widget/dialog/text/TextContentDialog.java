/*
 * One-button dialog that shows a fixed string; the button forwards to the public listener if one
 * is assigned, and otherwise the click calls nothing here.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.text;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.R;

import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.common.ui.dialog2.SingleButtonDialog;

public final class TextContentDialog extends SingleButtonDialog {
    public OkDialog.OkDialogListener listener;
    private String text;
    private int textColor;

    public TextContentDialog(Context context, String text, int textColor) {
        super(context);
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final void onButtonClicked(Dialog dialog) {
        if (listener != null) {
            listener.onConfirmed(dialog);
        }
    }

    @Override
    public final int getButtonTextResId() {
        // Returns the int passed to the constructor as textColor.
        return textColor;
    }

    /**
     * Looks up the view with id text, so the layout from getContentLayoutId must contain it.
     */
    @Override
    public final void setupContent() {
        ((TextView) findViewById(R.id.text)).setText(text);
    }

    @Override
    public final int getContentLayoutId() {
        return velrato.android.virtuagym.pro.vitpt.R.layout.dialog_content_text;
    }
}
