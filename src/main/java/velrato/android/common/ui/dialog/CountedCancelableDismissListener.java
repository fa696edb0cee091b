/*
 * OK/Cancel listener for DialogFactory's counted cancelable dialogs. Cancel goes through cancel(),
 * so the dialog's cancel callback runs, while OK only dismisses it; a null dialog fails at once.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CountedCancelableDismissListener implements OkCancelDialog.OkCancelListener {
    CountedCancelableDismissListener() {
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.cancel();
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.dismiss();
    }
}
