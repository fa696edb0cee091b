/*
 * Dialog factory whose base dialog is the banner-carrying unit picker, built for the activity held
 * in its public field.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.UnitPickerDialog;

public final class UnitPickerDialogFactory extends BodyMetricDialogFactory {

    /**
     * This field must be set before createBaseDialog runs, since the dialog is built for whatever
     * activity it holds at that moment.
     */
    public FragmentActivity activity;

    @Override
    public final UnitPickerDialog createBaseDialog() {
        return new NeoHealthOnyxUnitPickerDialog(activity);
    }
}
