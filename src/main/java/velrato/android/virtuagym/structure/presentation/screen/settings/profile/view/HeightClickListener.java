/*
 * Click handler for the height row that creates a height picker, attaches a HeightDialogListener
 * for its OK and Cancel buttons before showing it, and then shows it.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.content.Context;
import android.view.View;

import velrato.android.common.ui.height.HeightPickerDialog;

final class HeightClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        HeightDialogListener listener = new HeightDialogListener(this);
        HeightPickerDialog dialog = new HeightPickerDialog((Context)this.activity);
        dialog.setListener(listener);
        dialog.show();
    }

    HeightClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
