/*
 * Handles the height picker's buttons. On OK a height that passes the picker's validation is saved
 * through ProfileHelper, the rows and presenter view are refreshed, and the dialog closes; Cancel
 * only cancels the dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Dialog;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;

public final class HeightDialogListener implements OkCancelDialog.OkCancelListener {
    final HeightClickListener clickListener;

    HeightDialogListener(HeightClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        ProfileEditPresenter presenter = this.clickListener.activity.getPresenter();
        // The cast relies on this listener being set only on a HeightPickerDialog, as
        // HeightClickListener does.
        HeightPickerDialog heightDialog = (HeightPickerDialog)dialog;
        // When validation fails nothing is saved and the dialog stays open, so the user can
        // correct the value.
        if (heightDialog.validate()) {
            Height height = heightDialog.getHeight();
            ProfileHelper.setHeight(height);
            ProfileEditPresenter.ProfileView view = presenter.view;
            view.hideLoading();
            presenter.updateView();
            dialog.dismiss();
        }
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
