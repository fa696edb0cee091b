/*
 * Forwards taps on the remove-set button to the editor activity's presenter, which throws if the
 * presenter has not been injected yet.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.view.View;

final class RemoveSetClickListener implements View.OnClickListener {
    final StrengthActivityEditorActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().onRemoveSetClicked();
    }

    RemoveSetClickListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
