/*
 * Receives the gender chosen in the picker, stores it through ProfileHelper and refreshes the
 * activity's rows through the presenter's view.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;

final class GenderDialogListener implements GenderPickerDialog.GenderListener {
    final GenderClickListener clickListener;

    @Override
    public final void onGenderSelected(Gender gender) {
        ProfileEditPresenter presenter = this.clickListener.activity.getPresenter();
        ProfileHelper.setGender(gender);
        // The view is the activity, and its hideLoading rewrites the user info rows from stored
        // values, so the gender row shows the new choice straight away.
        presenter.view.hideLoading();
    }

    GenderDialogListener(GenderClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
