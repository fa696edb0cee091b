/*
 * Shows a fixed text in an OkDialog; the text is kept at construction and written into the content
 * view during setupContent.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A dialog with a title, one body text and an OK button.
 */
public class InformationDialog extends OkDialog {

    private final String text;

    public InformationDialog(Context context, String title, String text) {
        super(context);
        setTitle(title);
        this.text = text;
    }

    @Override
    protected int getContentLayoutId() {
        // The layout must contain a TextView with the id text, which setupContent looks up.
        return R.layout.dialog_content_text;
    }

    @Override
    protected void setupContent() {
        ((TextView) contentView.findViewById(R.id.text)).setText(text);
    }
}
