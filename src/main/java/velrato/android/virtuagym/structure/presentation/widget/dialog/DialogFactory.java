/*
 * Builds the app's dialogs from one shared Context, which a caller must assign before either
 * create method runs; each call returns a new dialog that is not yet shown.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;

import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;

import java.util.List;

public final class DialogFactory {
    public Context context;

    public final ActivityInstructionsDialog createActivityInstructionsDialog(List<Label> instructions) {
        return new ActivityInstructionsDialog(context, instructions);
    }

    public final MaxHeartRateDialog createMaxHeartRateDialog() {
        return new MaxHeartRateDialog(context);
    }
}
