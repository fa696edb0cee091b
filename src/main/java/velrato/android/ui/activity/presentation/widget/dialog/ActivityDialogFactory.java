/*
 * Builds the dialogs used on activity screens from the injected Context and DialogFactory; both
 * fields must be injected before any create method is called.
 */
package velrato.android.ui.activity.presentation.widget.dialog;

import android.content.Context;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;

import java.util.List;

public final class ActivityDialogFactory {
    public ResourceProvider presenter;
    @Inject
    public Context context;
    @Inject
    public DialogFactory dialogBuilder;

    /**
     * Wraps the given instruction labels in a new instructions dialog that uses the injected
     * context.
     */
    public final ActivityInstructionsDialog createInstructionsDialog(List<Label> instructions) {
        return new ActivityInstructionsDialog(context, instructions);
    }

    /**
     * Delegates to DialogFactory for a cancelable confirm dialog and passes two string resource
     * ids rather than resolved text.
     */
    public final ConfirmDialog createProDialog() {
        return dialogBuilder.createCancelableDialogRes(
                R.string.become_pro_become_pro,
                R.string.dialog_animations_pro);
    }
}
