package velrato.android.common.ui.picker2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.view.ContextThemeWrapper;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Calendar;

/**
 * Dialog for picking a date, with OK and Cancel buttons.
 */
public final class DatePickerDialog extends Dialog {

    /**
     * Read only in onCreate, so useSpinnerMode has no effect once the dialog has been created.
     */
    public boolean spinnerForced;
    private int year;
    private int month;
    private int day;
    private Timestamp minDate;
    public Timestamp maxDate;
    private Button okButton;
    private Button cancelButton;
    private DatePicker datePicker;
    public int textColor;
    public OkCancelDialog.OkCancelListener listener;

    public DatePickerDialog(Context context) {
        // Older platforms get the Holo dialog theme, matching the forced spinner picker there.
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
                : context);

        spinnerForced = false;

        // Defaults to today so the picker always has a date even without setDate.
        Calendar today = Calendar.getInstance();
        setDate(today);
    }

    public DatePickerDialog(Context context, OkCancelDialog.OkCancelListener listener) {
        this(context);

        // Repeats the default from the chained constructor; the result is the same.
        Calendar today = Calendar.getInstance();
        setDate(today);
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_date_picker);

        DatePicker datePickerCalendar = (DatePicker) findViewById(R.id.date_picker_calendar);
        DatePicker datePickerSpinner = (DatePicker) findViewById(R.id.date_picker_spinner);

        // Spinner is used on older platforms or when forced; the other picker stays hidden.
        if (spinnerForced || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            datePickerCalendar.setVisibility(View.GONE);
            datePickerSpinner.setVisibility(View.VISIBLE);

            datePicker = datePickerSpinner;
        } else {
            datePickerCalendar.setVisibility(View.VISIBLE);
            datePickerSpinner.setVisibility(View.GONE);

            datePicker = datePickerCalendar;
        }

        okButton = (Button) findViewById(R.id.button_ok);
        cancelButton = (Button) findViewById(R.id.button_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClicked(DatePickerDialog.this);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(DatePickerDialog.this);
                }
            }
        });

        // A null or non-positive timestamp means no lower limit.
        boolean containsMinDate = minDate != null && minDate.getMillis() > 0;
        if (containsMinDate) {
            datePicker.setMinDate(minDate.getMillis());
        }

        // A null or non-positive timestamp means no upper limit.
        boolean containsMaxDate = maxDate != null && maxDate.getMillis() > 0;
        if (containsMaxDate) {
            datePicker.setMaxDate(maxDate.getMillis());
        }

        // Defaults to 0 when never set, in which case the layout's text color is kept.
        if (textColor != 0) {
            okButton.setTextColor(textColor);
            cancelButton.setTextColor(textColor);
        }

        // Runs after the limits so the initial date is applied within them; no change listener is
        // attached.
        datePicker.init(year, month, day, null);
    }

    /**
     * Set the listener for the OK and Cancel buttons.
     * @param l Listener for the buttons.
     */
    public final void setListener(OkCancelDialog.OkCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Set the dialog's minimum date.
     * @param minDate Minimum date (given as timestamp).
     */
    public final void setMinDate(Timestamp minDate) {
        this.minDate = minDate;
    }

    /**
     * Set the dialog's maximum date.
     * @param maxDate Maximum date (given as timestamp).
     */
    public final void setMaxDate(Timestamp maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Set the date to initialize the DatePicker with.
     * @param calendar A calendar representing the date to set.
     */
    public final void setDate(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero based, which is what DatePicker.init expects.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Set the dialog's OK and CANCEL buttons text color.
     * @param color Text color of the buttons.
     */
    public final void setButtonTextColor(int color) {
        textColor = color;
    }

    /**
     * Get the date (day/month/year) selected by the user.
     * @return Calendar representing the date selected by the user.
     */
    public final Calendar getSelectedDate() {
        // Fields outside year, month and day keep the current time, so the result carries today's
        // time of day. Throws before onCreate, since datePicker is null.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, datePicker.getYear());
        selectedDate.set(Calendar.MONTH, datePicker.getMonth());
        selectedDate.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

        return selectedDate;
    }

    public final void useSpinnerMode() {
        spinnerForced = true;
    }
}
