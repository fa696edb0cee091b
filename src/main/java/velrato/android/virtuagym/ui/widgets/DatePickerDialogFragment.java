/*
 * Dialog fragment that lets the user pick a calendar date and reports it as epoch milliseconds.
 * onCreateDialog inflates a layout holding a DatePicker with its calendar view hidden and wraps it
 * in an AlertDialog. OK builds a Calendar from the picked year, month and day and passes its time
 * to the listener given to setOnDateSetListener. Cancel only closes the dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Calendar;

public final class DatePickerDialogFragment extends DialogFragment {
    protected DatePicker datePicker;
    private OnDateSetListener listener;

    public interface OnDateSetListener {
        void onDateSet(long timeInMillis);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
        this.datePicker = (DatePicker) inflate.findViewById(R.id.date_picker);
        this.datePicker.setCalendarViewShown(false);
        return new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Calendar.getInstance starts at the current moment, and set replaces only year,
                // month and day, so the result keeps the current time of day. DatePicker and
                // Calendar both count months from zero, so no shift is needed.
                Calendar instance = Calendar.getInstance();
                instance.set(DatePickerDialogFragment.this.datePicker.getYear(), DatePickerDialogFragment.this.datePicker.getMonth(), DatePickerDialogFragment.this.datePicker.getDayOfMonth());
                // If no listener was set, the picked date is dropped.
                if (DatePickerDialogFragment.this.listener != null) {
                    DatePickerDialogFragment.this.listener.onDateSet(instance.getTimeInMillis());
                }
            }
        }).setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            // The handler is empty because AlertDialog dismisses itself when a button is clicked.
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setView(inflate).create();
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public final DatePickerDialogFragment setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.listener = onDateSetListener;
        return this;
    }
}
