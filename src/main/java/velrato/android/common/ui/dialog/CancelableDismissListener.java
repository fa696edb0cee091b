/*
 * OK/Cancel listener for DialogFactory's cancelable message dialogs. Cancel calls cancel(), which
 * runs the dialog's cancel callback and then dismisses it, while OK only dismisses; a null dialog
 * fails at once.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CancelableDismissListener implements OkCancelDialog.OkCancelListener {
    CancelableDismissListener() {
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
