/*
 * Error popup built on the shared OK/cancel dialog. It puts the given message into a text view,
 * titles the dialog with the error string and relabels the OK button with the connect action text.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.error;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

public final class ErrorDialog extends OkCancelDialog {

    private final String message;
    private final int titleRes = R.string.error;

    public ErrorDialog(final Context context, final String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void setupContent() {
        View findViewById = findViewById(butterknife.R.id.text);
        TextView textView = (TextView) findViewById;
        textView.setText(message);
        setTitle(titleRes);
        // okButton is a field of the base dialog; only its label changes here.
        okButton.setText(R.string.lf_connect_error_action_connect);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.dialog_content_text;
    }
}
