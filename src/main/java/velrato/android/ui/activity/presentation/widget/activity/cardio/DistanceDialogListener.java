/*
 * Applies a distance picked in a unit picker dialog to the presenter's activity, using the
 * presenter's distance unit. If the activity already has a duration, the speed is recomputed from
 * the new distance. Otherwise a positive speed is used to derive the duration and the calories.
 * The presenter is then notified and the dialog dismissed.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

import java.util.concurrent.TimeUnit;

public final class DistanceDialogListener implements OkCancelDialog.OkCancelListener {
    final ActivityCardioPresenter presenter;

    DistanceDialogListener(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        UnitPickerDialog pickerDialog = (UnitPickerDialog) dialog;
        Distance distance = new Distance(pickerDialog.getValue(), presenter.getDistanceUnit());
        ActivityCardioPresenter.getActivityInfo(presenter).setSource(distance);
        TimeSpan duration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
        // Whole seconds decide the branch, so a zero duration always takes the else path and never
        // divides by zero.
        if (duration.getTotalSeconds() > 0) {
            // Speed is the distance per hour of the current duration.
            float value = distance.getValue();
            TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
            // For example, 5 over 1800 s gives 5 / 0.5 = 10. The speed keeps its existing unit
            // rather than the presenter's.
            float newSpeed = value / (currentDuration.getTotalSeconds() / 3600.0F);
            Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
            SpeedUnit unit = speed.getUnit();
            ActivityCardioPresenter.getActivityInfo(presenter).setLevel(new Speed(newSpeed, unit));
        } else {
            Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
            if (speed.getValue() > 0.0F) {
                // For example, a speed of 10 gives 10 / 3600 per second, and a distance of 5 then
                // rounds to 1800 s.
                float perSecond = speed.getValue() / 3600.0F;
                long seconds = Math.round(distance.getValue() / perSecond);
                TimeSpan newDuration = new TimeSpan(seconds, TimeUnit.SECONDS);
                ActivityCardioPresenter.getActivityInfo(presenter).setTrackerData(newDuration);
                // Calories are recomputed only when a duration was derived here. With zero
                // duration and zero speed, only the distance changes.
                ActivityCardioPresenter.getActivityInfo(presenter).setDuration(ActivityCardioPresenter.calculateCalories(presenter));
            }
        }
        ActivityCardioPresenter.notifyActivityChanged(presenter);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
