/*
 * Reports the set-type spinner's chosen position to the editor activity's presenter; the position
 * indexes the string array that the spinner's adapter is built from.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class SetTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final StrengthActivityEditorActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        this.activity.getPresenter().onSetTypeSelected(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
    }

    SetTypeSelectedListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
