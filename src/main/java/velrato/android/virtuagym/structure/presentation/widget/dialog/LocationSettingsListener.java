/*
 * OK/cancel handler for location prompts: OK launches the system location settings screen and then
 * dismisses the dialog, while cancel calls cancel so any cancel listener on the dialog fires.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.app.Dialog;
import android.content.Intent;

import velrato.android.common.ui.dialog2.OkCancelDialog;

public class LocationSettingsListener implements OkCancelDialog.OkCancelListener {
    @Override
    public void onOkClicked(Dialog dialog) {
        Intent targetIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        dialog.getContext().startActivity(targetIntent);
        dialog.dismiss();
    }

    @Override
    public void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
