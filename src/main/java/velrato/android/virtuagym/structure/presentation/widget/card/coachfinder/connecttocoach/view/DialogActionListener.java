/*
 * Adapts a no-argument Kotlin function to the OK/Cancel dialog callbacks. On OK it dismisses the
 * dialog and then runs the function given at construction. On Cancel it only cancels the dialog,
 * so the function never runs.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements OkCancelDialog.OkCancelListener {
    final Function0 action;

    DialogActionListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.dismiss();
        this.action.invoke();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.cancel();
    }
}
