/*
 * Shows a dialog for scheduling a workout: the user picks a start date, a number of repeat weeks
 * and the weekdays to train on, and the dialog keeps the derived end date in step. newInstance
 * fills the fields and a default day set, show adds the fragment, and onCreateDialog inflates the
 * layout, wires the date picker, week spinner and day toggles, then calls updateDates once to fill
 * both date labels. Each change of start date or week count goes through updateDates, which
 * rewrites the start label and recomputes endDate. Day clicks go through toggleDay, which edits
 * selectedDays and enables the OK button only while at least one day is chosen.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.schedule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.pro.vitpt.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public final class ScheduleWorkoutDialog extends DialogFragment {
    private TextView startDateView;
    private TextView endDateView;

    private TextView daysLabel;
    private ViewGroup daysContainer;

    public long workoutId;
    private String workoutName;

    public Timestamp startDate;
    public Timestamp endDate;
    private int repeatWeeks;
    public int workoutsPerWeek;
    /**
     * Holds Calendar day constants (SUNDAY = 1 to SATURDAY = 7) for the chosen training days, with
     * room for all seven.
     */
    public Set<Integer> selectedDays = new HashSet<>(7);

    /**
     * Default-style date format for the current locale, used for both date labels.
     */
    private DateFormat dateFormat = SimpleDateFormat.getDateInstance();

    /**
     * Handed to the OK button when the dialog is built, so it must be assigned before
     * onCreateDialog runs; assigning it later does not change the button of the dialog already
     * created.
     */
    public DialogInterface.OnClickListener positiveListener;

    /**
     * Sets the starting values only; updateDates is not called here, so endDate stays null until
     * onCreateDialog runs.
     */
    public static ScheduleWorkoutDialog newInstance(
        Timestamp startDate, long workoutId, String workoutName, int workoutsPerWeek, int repeatWeeks) {

        ScheduleWorkoutDialog dialog = new ScheduleWorkoutDialog();
        dialog.startDate = startDate;
        dialog.workoutId = workoutId;
        dialog.workoutsPerWeek = workoutsPerWeek;
        dialog.workoutName = workoutName;
        dialog.repeatWeeks = repeatWeeks;

        // Add default selected days
        final int[] fullyDaysOfWeek = {Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY, Calendar.SATURDAY,
            Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SUNDAY};
        // Takes the first workoutsPerWeek entries of the spread-out order above, so 3 per week
        // gives Monday, Wednesday and Friday, and 4 adds Saturday; the array has seven entries, so
        // workoutsPerWeek must lie between 0 and 7.
        dialog.selectedDays.clear();
        for (int i = 0; i < workoutsPerWeek; i++) {
            dialog.selectedDays.add(fullyDaysOfWeek[i]);
        }

        return dialog;
    }

    /**
     * Adds the dialog under the tag "plan_workout" with no back stack entry;
     * commitAllowingStateLoss lets the commit go through even after the host has saved its state,
     * and the transaction is then lost if that state is restored.
     */
    public static void show(FragmentManager fragmentManager, ScheduleWorkoutDialog dialog) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.disallowAddToBackStack();
        transaction.add(dialog, "plan_workout");
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

        // On recreation these fields come back from the bundle written by onSaveInstanceState,
        // under the same keys.
        if (savedInstanceState != null) {
            startDate = Timestamp.ofMillis(savedInstanceState.getLong("startdate"));
            workoutId = savedInstanceState.getLong("workoutId");
            workoutName = savedInstanceState.getString("workoutName");
            workoutsPerWeek = savedInstanceState.getInt("workouts_per_week");
            repeatWeeks = savedInstanceState.getInt("workout_repeat");
        }

        @SuppressLint("InflateParams")
        View rootView = View.inflate(getActivity(), R.layout.dialog_schedule_workout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(rootView);

        // create positive button using the positive click listener from the calling class
        builder.setPositiveButton(R.string.dialog_button_ok, positiveListener);
        builder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dismiss();
            }
        });

        // Populate header
        TextView title = rootView.findViewById(R.id.title);
        title.setText(workoutName);

        // Label for number of workouts per week
        TextView workoutPerWeek = rootView.findViewById(R.id.workouts_per_week);
        // The per-week label is shown only for two or more workouts.
        workoutPerWeek.setVisibility(workoutsPerWeek > 1 ? View.VISIBLE : View.GONE);
        workoutPerWeek.setText(getString(R.string.workouts_per_week, workoutsPerWeek));

        // Start date picker
        startDateView = rootView.findViewById(R.id.startdate_value);
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance();
                        // Only year, month and day are set, so the time of day stays that of the
                        // moment the date was picked; month arrives zero-based, as Calendar
                        // expects.
                        cal.set(year, month, day);
                        startDate = Timestamp.ofMillis(cal.getTimeInMillis());

                        updateDates();
                    }
                };
                // The picker opens on the current startDate and runs the listener above, which
                // writes the picked day back and refreshes both labels.
                DatePickerFragment pickerFragment = DatePickerFragment.newInstance(startDate, dateSetListener);
                pickerFragment.show(getChildFragmentManager(), "datePicker");
            }
        });
        endDateView = rootView.findViewById(R.id.enddate_value);

        Resources r = getResources();

        // Populate spinner to select repetitions
        Spinner repeatSpinner;
        ArrayAdapter<String> weeksAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        // Offers one entry per week count from 1 up to at least 16, and more when repeatWeeks is
        // larger; with repeatWeeks 20 there are 20 entries.
        for (int i = 1, maxWeeks = Math.max(16, repeatWeeks); i <= maxWeeks; i++) {
            weeksAdapter.add(r.getQuantityString(R.plurals.workoutdetails_repeat_weeks, i, i));
        }
        // Spinner positions start at 0 while week counts start at 1, so position = weeks - 1; 4
        // weeks selects position 3.
        int selectedWeek = repeatWeeks - 1;
        repeatSpinner = rootView.findViewById(R.id.repeat);
        repeatSpinner.setAdapter(weeksAdapter);
        repeatSpinner.setSelection(selectedWeek);
        repeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reverses that mapping: position 3 gives 4 weeks, and the end date is recomputed
                // from it.
                repeatWeeks = i + 1;
                updateDates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Labels for days of the week
        daysLabel = rootView.findViewById(R.id.workouts_days_label);
        daysContainer = rootView.findViewById(R.id.workout_days);
        bindDayViews(daysContainer);

        // Update day color for first time (error color when no days are selected)
        updateDayColors(selectedDays.size() == 0);

        // Fills both date labels and computes endDate before the dialog is first shown.
        updateDates();

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // getMillis is called on startDate here, so startDate must be non-null whenever state is
        // saved.
        outState.putLong("startdate", startDate.getMillis());
        outState.putLong("workoutId", workoutId);
        outState.putString("workoutName", workoutName);
        outState.putInt("workouts_per_week", workoutsPerWeek);
        outState.putInt("workout_repeat", repeatWeeks);
    }

    /**
     * Bind views to the correspondant days of the week. Takes into account the app's first day of the week.
     *
     * @param viewGroup includes TextViews for each day of teh week.
     */
    private void bindDayViews(ViewGroup viewGroup) {
        // Calendar numbers days Sunday = 1 to Saturday = 7, and the rotation below works in those
        // numbers.
        final int firstDayOfWeekGlobal = VelratoAppBase.getFirstDayOfWeek();

        for (int i = 0; i < 7; i++) {
            // Rotates the week so child 0 is the app's first day; with Monday (2) first, i = 0
            // gives (2 + 0 - 1) % 7 + 1 = 2, and i = 6 gives 7 % 7 + 1 = 1, Sunday.
            final int day = (firstDayOfWeekGlobal + i - 1) % 7 + 1;
            String dayString = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_LONG);
            // Long day names of more than four characters fall back to the medium form.
            if (dayString.length() > 4) {
                dayString = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_MEDIUM);
            }

            // The group must hold at least seven TextView children, in display order.
            final TextView dayView = (TextView) viewGroup.getChildAt(i);
            dayView.setText(dayString);
            dayView.setSelected(selectedDays.contains(day));
            dayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleDay(dayView, day);
                }
            });
        }
    }

    /**
     * Update the day labels color based on whether one of them is selected or not.
     *
     * @param noneSelected Boolean to indicate that none of the labels is selected.
     */
    private void updateDayColors(boolean noneSelected) {
        int colorSelected = getResources().getColor(R.color.fg_text_primary_error);
        int colorUnselected = getResources().getColor(R.color.fg_text_secondary);

        // With no day chosen, the label and all seven day views take the error colour; otherwise
        // they take the secondary colour.
        daysLabel.setTextColor(noneSelected ? colorSelected : colorUnselected);
        for (int i = 0; i < 7; i++) {
            ((TextView) daysContainer.getChildAt(i)).setTextColor(noneSelected ? colorSelected : colorUnselected);
        }
    }

    /**
     * Set the end dates to reflect a change in start date. Also updates the start date label.
     */
    private void updateDates() {
        startDateView.setText(dateFormat.format(startDate.toDate()));

        Calendar calendar = Timestamp.toCalendar(startDate);
        // The range counts the start day itself, so the end lies repeatWeeks * 7 - 1 days later;
        // starting on Monday the 1st for 2 weeks ends on Sunday the 14th.
        calendar.add(Calendar.DAY_OF_YEAR, repeatWeeks * 7 - 1);
        endDate = Timestamp.ofMillis(calendar.getTimeInMillis());

        endDateView.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Toggle the status of a day view on its selection.
     *
     * @param view The Textview of the label to toggle.
     * @param day  The day identifier of the day selected.
     */
    private void toggleDay(View view, int day) {
        final boolean noneSelected;
        if (selectedDays.contains(day)) {
            selectedDays.remove(day);
            view.setSelected(false);
            // Only a removal can empty the set; an add always leaves at least one day.
            noneSelected = selectedDays.size() == 0;
        } else {
            selectedDays.add(day);
            view.setSelected(true);
            noneSelected = false;
        }

        // Disable positive button when no selection
        AlertDialog dialog = (AlertDialog) getDialog();
        // Toggles come from clicks inside the shown dialog, which onCreateDialog built as an
        // AlertDialog, so the cast holds and the positive button exists.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(!noneSelected);

        updateDayColors(noneSelected);
    }

    /**
     * Date picker shown as a child fragment; it keeps the listener and the initial date only in
     * the fields that newInstance sets.
     */
    public static final class DatePickerFragment extends DialogFragment {
        private DatePickerDialog.OnDateSetListener listener;
        private Timestamp timestamp;

        public static DatePickerFragment newInstance(Timestamp timestamp, DatePickerDialog.OnDateSetListener listener) {
            DatePickerFragment pickerFragment = new DatePickerFragment();
            pickerFragment.listener = listener;
            pickerFragment.timestamp = timestamp;
            return pickerFragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the given date as the default date in the picker
            final Calendar c = Timestamp.toCalendar(timestamp);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so no adjustment
            // is needed.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), listener, year, month, day);
        }
    }
}
