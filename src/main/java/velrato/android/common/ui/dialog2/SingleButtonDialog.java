/*
 * Adds one button below the base dialog's content, using a fixed layout that must hold the button,
 * title and content views. The button is looked up only after the base onCreate has set the
 * content view. Subclasses supply its caption and its click handling.
 */
package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Abstract base class for a dialog with a single button.
 */
public abstract class SingleButtonDialog extends BaseDialog {

    private Button button;

    public SingleButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        button = ((Button) findViewById(R.id.button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(SingleButtonDialog.this);
            }
        });
        button.setText(getButtonTextResId());

        // Runs here, not in the base onCreate, because it needs the button found just above.
        applyTextColors();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_base_single_button;
    }

    protected abstract void onButtonClicked(Dialog dialog);

    @Override
    protected void applyTextColors() {
        button.setTextColor(getThemeColor());
    }

    protected abstract int getButtonTextResId();
}
