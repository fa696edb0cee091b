/*
 * Stores a value from a unit picker dialog as a whole number through setDuration, then notifies
 * the presenter and dismisses the dialog. No other activity field is derived from it.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

public final class RoundedValueDialogListener implements OkCancelDialog.OkCancelListener {
    final ActivityCardioPresenter presenter;

    RoundedValueDialogListener(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        // Math.round rounds half up, so 12.5 is stored as 13 and 12.4 as 12.
        int round = Math.round(((UnitPickerDialog) dialog).getValue());
        ActivityCardioPresenter.getActivityInfo(presenter).setDuration(round);
        ActivityCardioPresenter.notifyActivityChanged(presenter);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
