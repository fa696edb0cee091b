/*
 * Shows a dialog with hour, minute, second and hundredth-of-second pickers for editing a TimeSpan.
 * A value passed to setValue or setDuration is only stored in duration. setupContent copies it
 * into the pickers, while getValue and getDuration read the pickers back. So the value and the
 * hideHundredths choice must be set before the content is set up, and reads only work after it.
 */
package velrato.android.common.ui.duration;

import android.content.Context;
import android.view.View;

import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.domain.units.TimeSpanFactory;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker.duration.HourPicker;
import velrato.android.common.ui.picker.duration.HundredthOfSecondPicker;
import velrato.android.common.ui.picker.duration.MinutePicker;
import velrato.android.common.ui.picker.duration.SecondPicker;
import velrato.android.library.resources.R;

/**
 * Dialog in which the user can enter a duration in hours, minutes, seconds and
 * optionally hundredths of a second.
 */
public final class DurationPickerDialog extends OkCancelDialog implements ValueDialog {

    private HourPicker hourPicker;
    private MinutePicker minutePicker;
    private SecondPicker secondPicker;
    private HundredthOfSecondPicker hundredthOfSecondPicker;
    /**
     * Starts at zero so setupContent has something to show when no value was set.
     */
    private TimeSpan duration = TimeSpan.ZERO;
    private boolean showHundredths = true;
    private final TimeSpanFactory converter = new TimeSpanFactory();

    public DurationPickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.duration_picker_dialog;
    }

    @Override
    public void setupContent() {

        this.hourPicker = (HourPicker) findViewById(R.id.hour_picker);
        this.minutePicker = (MinutePicker) findViewById(R.id.minute_picker);
        this.secondPicker = (SecondPicker) findViewById(R.id.second_picker);
        this.hundredthOfSecondPicker = (HundredthOfSecondPicker) findViewById(R.id.hundredth_second_picker);

        // Copies the stored duration into the pickers; a later setValue call changes only the
        // stored field, not pickers already shown.
        hourPicker.setValue(duration.hours);
        minutePicker.setValue(duration.minutes);
        secondPicker.setValue(this.duration.seconds);

        if (showHundredths) {
            hundredthOfSecondPicker.setValue(this.duration.milliseconds);
            hundredthOfSecondPicker.setVisibility(View.VISIBLE);
        } else {
            // Reset before hiding so getDuration does not pick up a fraction the user cannot see.
            hundredthOfSecondPicker.setValue(0);
            hundredthOfSecondPicker.setVisibility(View.GONE);
        }
    }

    @Override
    public float getValue() {
        // Derived from the pickers rather than from the stored duration, so it reflects what the
        // user entered.
        return getDuration().getTotalSeconds();
    }

    @Override
    public void setValue(float value) {
        this.duration = converter.fromSeconds(value);
    }

    /**
     * This will hide all views and input related to hundredth of seconds.
     * The default is to show this picker.
     */
    public void hideHundredths() {
        this.showHundredths = false;
    }

    public TimeSpan getDuration() {
        // Each picker value is rounded to a whole number; the pickers are only found in
        // setupContent, which must have run first.
        return new TimeSpan(
                Math.round(hourPicker.getInputValue()),
                Math.round(minutePicker.getInputValue()),
                Math.round(secondPicker.getInputValue()),
                Math.round(hundredthOfSecondPicker.getInputValue())
        );
    }

    /**
     * Sets the value for this picker.
     *
     * @param duration the duration value to set.
     */
    public void setDuration(TimeSpan duration) {
        // Goes through total seconds, so the stored TimeSpan is the converter's rebuild of the
        // given one.
        setValue(duration.getTotalSeconds());
    }
}
