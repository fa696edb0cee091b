/*
 * A password field. Typed characters are masked, the keyboard shows no suggestions and offers a
 * Done action, and pressing Done calls the listener set through setOnActionDoneListener.
 */
package velrato.android.common.structure.presentation.widget.password;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.pro.vitpt.R;

public class PasswordView extends AppCompatEditText {

    private ActionDoneListener actionDoneListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Password variation on the text class; the added flag keeps the keyboard from showing
        // suggestions.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        inputType = inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

        setInputType(inputType);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setHint(R.string.input_hint_password);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (actionDoneListener != null) {
                        actionDoneListener.onActionDone();
                        // Returning true consumes Done. With no listener, false is returned and
                        // the default Done handling runs.
                        return true;
                    }
                }

                return false;
            }
        });

        // Set after setInputType, which switches a password field to a monospace font; this brings
        // back the default face.
        setTypeface(Typeface.DEFAULT);
    }

    public void setOnActionDoneListener(final ActionDoneListener listener) {
        this.actionDoneListener = listener;
    }

    public interface ActionDoneListener {
        void onActionDone();
    }
}
