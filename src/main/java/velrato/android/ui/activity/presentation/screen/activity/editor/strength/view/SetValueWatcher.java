/*
 * Reports each edit of the set-value field to the presenter as an int and ignores text that does
 * not parse; text written by the activity's setSetValue arrives here too.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class SetValueWatcher implements TextWatcher {
    final StrengthActivityEditorActivity activity;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");

        try {
            StrengthActivityEditorActivity editorActivity = this.activity;
            String text = charSequence.toString();
            // Integer.parseInt accepts only an optional sign and digits: "12" gives 12, while "",
            // "3.5" or a number above 2147483647 throw and are skipped, so the presenter is not
            // called for them.
            int setValue = Integer.parseInt(text);
            editorActivity.getPresenter().onSetValueChanged(setValue);
        } catch (NumberFormatException ignored) {
            // Input is not a whole number yet; nothing to report.
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    SetValueWatcher(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
