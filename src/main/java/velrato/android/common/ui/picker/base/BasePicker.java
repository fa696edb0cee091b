/*
 * Extends NumberPicker with injected dependencies, a themed divider and access to its inner text
 * field. The constructor injects fields through the component holder, uses the injected theme
 * value as the divider colour and gives the inner EditText a random id. Every method that touches
 * the inner field goes through getEditText, which reads NumberPicker's private field by
 * reflection. Each caller catches the reflection failure, so if the field cannot be read the
 * picker keeps NumberPicker's default behaviour.
 */
package velrato.android.common.ui.picker.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.editor.EditorActionListener;
import velrato.android.common.structure.presentation.editor.KeyboardController;

import java.lang.reflect.Field;
import java.util.Random;

public abstract class BasePicker extends NumberPicker {
    @Inject public ActivityCounter theme;

    @Inject public KeyboardController listener;

    private Formatter formatter;

    public BasePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection has to run before setDividerColor, because the theme field it reads is null
        // until then.
        ComponentHolder.createInjectorComponent().inject(this);

        setDividerColor(theme.count());

        try {
            // Gives the inner field an id so that other views can name it as a focus target
            // through getInputId.
            getEditText().setId(new Random().nextInt());
        } catch (Exception ex) {

        }
    }


    @Override
    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter);
        // Kept so that getFormatter can return it.
        this.formatter = formatter;

        try {
            EditText editText = getEditText();
            // An empty filter array removes every input filter from the field, so typed text is no
            // longer limited by them.
            editText.setFilters(new InputFilter[] {});
            editText.setPadding(0, 50, 0, 50);
        } catch (Exception ex) {

        }
    }

    /**
     * @return the picker's EditText id
     */
    public int getInputId() {
        try {
            return getEditText().getId();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Set the Enter keyboard button from this picker to focus @param nextFocusId
     *
     * @param nextFocusId the id of the view to focus
     */
    public void setNextFocusOn(int nextFocusId) {
        try {
            EditText editText = getEditText();
            // IME_ACTION_NEXT makes the Enter key move focus forward to the given id instead of
            // ending input.
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setNextFocusForwardId(nextFocusId);
        } catch (Exception ex) {

        }
    }

    // NumberPicker does not expose its input field, so it is read through reflection
    public EditText getEditText() throws NoSuchFieldException, IllegalAccessException {
        // Throws NoSuchFieldException if the platform NumberPicker has no field with this name,
        // and every caller here catches it.
        Field f = NumberPicker.class.getDeclaredField("mInputText");
        f.setAccessible(true);
        EditText
                editText =
                (EditText) f.get(this);
        return editText;
    }

    private void setDividerColor(int color) {
        // Scans the declared fields for the divider and replaces it with a flat ColorDrawable; if
        // no field matches, the divider is left unchanged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public Formatter getFormatter() {
        return formatter;
    }

    /**
     * This method allow to attach a specific {@link EditorActionListener} to the
     * {@link BasePicker}'s editText
     *
     * @param actionListener the listener
     */
    public void setKeyboardActionListener(EditorActionListener actionListener) {
        try {
            EditText editText = getEditText();
            // Uses the listener's expected action as the IME action, so the Enter key sends the
            // action the listener reacts to.
            editText.setImeOptions(actionListener.mExpectedAction.getId());
            editText.setOnEditorActionListener(actionListener);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
