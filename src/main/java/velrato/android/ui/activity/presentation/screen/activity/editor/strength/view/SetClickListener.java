/*
 * Forwards a tap on one set in the sets container, with that set's position, to the editor
 * activity's presenter; the activity installs it in onCreate.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.SetContainer;

final class SetClickListener implements SetContainer.OnSetClickedListener {
    final StrengthActivityEditorActivity activity;

    @Override
    public final void onSetClicked(int position) {
        this.activity.getPresenter().onSetClicked(position);
    }

    SetClickListener(StrengthActivityEditorActivity activity) {
        this.activity = activity;
    }
}
