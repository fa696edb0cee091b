/*
 * Handles the OK and Cancel buttons of the daily step target dialog. The typed text is parsed to
 * an int and stored as a preference, and then the target label and the readiness check are
 * refreshed.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

final class DailyTargetListener implements OkCancelDialog.OkCancelListener {
    final SettingsPresenter presenter;

    public DailyTargetListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        EditTextDialog editTextDialog = (EditTextDialog) dialog;
        String string = editTextDialog.getInputText();

        int newTarget;
        try {
            newTarget = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", an empty entry or "99999999999", is stored
            // as 0. refreshIfReady then counts that as having no target.
            newTarget = 0;
        }

        // Written before updateStepTarget and refreshIfReady run, so both see the new value.
        VelratoAppBase.prefs.put("device.neo_health_go.daily_target", newTarget);
        presenter.updateStepTarget();
        presenter.refreshIfReady();
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
