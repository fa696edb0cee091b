/*
 * Reports each edit of the weight field to the presenter as a float and ignores text that does not
 * parse; text written by the activity's setWeight passes through here as well.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeightWatcher implements TextWatcher {
    final StrengthActivityEditorActivity activity;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");

        try {
            String text = charSequence.toString();
            String commaSeparator = ",";
            String dotSeparator = ".";
            // Accept a comma as decimal separator as well.
            String normalizedText = StringsKt.replace(text, commaSeparator, dotSeparator, false);
            StrengthActivityEditorActivity editorActivity = this.activity;
            // An empty field or a lone separator throws here, so clearing the field sends nothing
            // to the presenter.
            float weight = Float.parseFloat(normalizedText);
            editorActivity.getPresenter().onWeightChanged(weight);
        } catch (NumberFormatException ignored) {
            // Input is not a number yet; nothing to report.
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

    WeightWatcher(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
