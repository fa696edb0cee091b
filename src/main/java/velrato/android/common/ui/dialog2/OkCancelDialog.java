/*
 * Shows content above OK and Cancel buttons and passes each click, with the dialog, to an optional
 * OkCancelListener. All button wiring happens in updateTitle. The base onCreate calls it after
 * setting the content view and before setupContent, so subclasses may use okButton in
 * setupContent. Custom captions are read only during that call and must be set before the dialog
 * is created. The listener is read on every click.
 */
package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A dialog that displays both an "OK" button as well as a "Cancel" button.
 */
public abstract class OkCancelDialog extends BaseDialog {

    protected Button okButton;
    private Button cancelButton;
    OkCancelListener listener;
    private String okText;
    private String cancelText;

    public OkCancelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ok_cancel;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        // Must come before applyTextColors and setupListeners, which use both buttons.
        bindViews();

        applyTextColors();

        // Null or empty captions keep the text from the layout.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        setupListeners();

        // Set after setupListeners, and cancelButton is private, so a subclass overriding
        // setupListeners can change only the OK behaviour.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(OkCancelDialog.this);
                }
            }
        });
    }

    /**
     * Binds the views used from the layout. This must be called from {@link #updateTitle()} so the views are set before
     * {@link #applyTextColors()} is called.
     */
    protected void bindViews() {
        okButton = (Button) findViewById(R.id.button_ok);
        cancelButton = (Button) findViewById(R.id.button_cancel);
    }

    protected void setupListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClicked(OkCancelDialog.this);
                }
            }
        });
    }

    @Override
    protected void applyTextColors() {
        // Both buttons take the theme color from the base class.
        okButton.setTextColor(getThemeColor());
        cancelButton.setTextColor(getThemeColor());
    }

    public final void setOkText(String text) {
        okText = text;
    }

    public final void setCancelText(String text) {
        cancelText = text;
    }

    public void setListener(OkCancelListener listener) {
        this.listener = listener;
    }

    public interface OkCancelListener {

        public void onOkClicked(Dialog dialogView);

        public void onCancelClicked(Dialog dialogView);
    }
}
