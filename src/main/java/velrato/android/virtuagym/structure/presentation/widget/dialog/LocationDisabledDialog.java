/*
 * Confirmation dialog asking the user to turn on location, built only from two string resources
 * passed to ConfirmDialog.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;

import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.virtuagym.pro.vitpt.R;

public final class LocationDisabledDialog extends ConfirmDialog {
    public LocationDisabledDialog(Context context) {
        super(context, R.string.enable_location, R.string.request_location);
    }
}
