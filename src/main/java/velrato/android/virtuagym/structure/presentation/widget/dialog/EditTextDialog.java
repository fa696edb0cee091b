/*
 * Single-line text prompt built on OkCancelDialog: callers fill the public fields, setupContent
 * applies them to the bound EditText and opens the keyboard, and getInputText reads what the user
 * typed.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

public class EditTextDialog extends OkCancelDialog {
    @BindView(R.id.input)
    EditText mEditText;
    
    /**
     * These fields are read only in setupContent, so they must be set before the content is built;
     * a value of 0 for inputType or maxLength keeps the layout's own setting.
     */
    public int inputType;
    public String text;
    public String hint;
    public int maxLength;


    public EditTextDialog(Context context, OkCancelListener listener) {
        super(context);
        setListener(listener);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    public final void setupContent() {
        ButterKnife.bind(this);

        mEditText.setText(text);
        mEditText.setHint(hint);

        // A maxLength of 0 or less adds no length filter, while 10 caps both typing and pasting at
        // ten characters.
        if (maxLength > 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);

            mEditText.setFilters(filterArray);
        }

        if (inputType != 0) {
            mEditText.setInputType(inputType);
        }

        mEditText.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);

        // Selecting the prefilled text lets the first keystroke replace it.
        mEditText.selectAll();

        // Open keyboard when dialog is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        // Close keyboard when closing the dialog
        super.dismiss();
        // Focus is dropped and the window asks for the keyboard to be hidden, undoing the
        // always-visible mode set in setupContent.
        mEditText.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public final String getInputText() {
        return mEditText.getText().toString();
    }
}
