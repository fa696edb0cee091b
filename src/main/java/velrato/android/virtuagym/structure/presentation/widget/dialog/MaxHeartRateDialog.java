/*
 * Picker dialog for editing the stored maximum heart rate. It hooks the superclass steps
 * bindViews, setupContent, updateTitle, applyTextColors and setupListeners to grab its buttons and
 * picker. It prefills the picker from ProfileHelper and offers a reset to the estimated value. On
 * OK it writes the rounded choice to preferences and then notifies the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog.OkCancelListener;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

public final class MaxHeartRateDialog extends UnitPickerDialog {
    IncrementPicker numberPicker;

    /**
     * Kept here because the OK handler set in setupListeners is where this class notifies the
     * listener itself.
     */
    private OkCancelListener okCancelListener;
    private Button okButton;

    public ProfileHelper userSettings;

    private Button resetButton;

    @Override
    public final void updateTitle() {
        super.updateTitle();

        // resetButton must already be assigned by bindViews when this runs, and the click handler
        // reads numberPicker, which setupContent assigns.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                numberPicker.setValue(ProfileHelper.getEstimatedMaxHeartRate());
            }
        });
        ComponentFactory.createViewComponent(contentView).inject(this);

        this.pickerValue = ProfileHelper.getMaxHeartRate();
    }

    public MaxHeartRateDialog(Context context) {
        super(context);
        setTitle(R.string.edit_max_heart_rate);
        value = 220;
        minValue = 72;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        this.numberPicker = (IncrementPicker) findViewById(R.id.number_picker);
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.okButton = (Button) findViewById(R.id.button_ok);
        this.resetButton = (Button) findViewById(R.id.button_reset);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_edit_max_heart_rate;
    }

    @Override
    public final void applyTextColors() {
        super.applyTextColors();
        this.resetButton.setTextColor(getThemeColor());
    }

    @Override
    public final void setupListeners() {
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // Rounds to the nearest whole number, so 185.5 becomes 186, and stores it under
                // the profile.max_heart_rate key; this handler does not dismiss the dialog.
                int input = Math.round(picker.getInputValue());
                VelratoAppBase.prefs.putInt("profile.max_heart_rate", input);
                if (okCancelListener != null) {
                    okCancelListener.onOkClicked(MaxHeartRateDialog.this);
                }
            }
        });
    }

    @Override
    public final void setListener(OkCancelListener listener) {
        super.setListener(listener);
        this.okCancelListener = listener;
    }
}
