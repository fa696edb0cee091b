package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.ui.duration.DurationPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

public final class DurationDialogListener implements OkCancelDialog.OkCancelListener {
    final ActivityCardioPresenter presenter;

    DurationDialogListener(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        TimeSpan duration = ((DurationPickerDialog) dialog).getDuration();
        ActivityCardioPresenter.getActivityInfo(presenter).setDuration(duration);
        // A zero duration resets kcal, distance and speed to zero in the presenter's units, so no
        // value stays derived from an empty time span.
        if (duration.getInSeconds() != 0) {
            if (ActivityCardioPresenter.getActivityInfo(presenter).isDistanceBased()) {
                Distance distance = ActivityCardioPresenter.getActivityInfo(presenter).getDistance();
                // Distance takes priority over speed; speed is only used when no distance has been
                // entered.
                if (distance.getValue() > 0.0F) {
                    // Keep the distance and derive the speed from the new duration.
                    Distance currentDistance = ActivityCardioPresenter.getActivityInfo(presenter).getDistance();
                    float distanceValue = currentDistance.getValue();
                    TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getDuration();
                    float value = distanceValue / (currentDuration.getInSeconds() / 3600.0F);
                    Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getSpeed();
                    SpeedUnit speedUnit = speed.getUnit();
                    Speed speed2 = new Speed(value, speedUnit);
                    ActivityCardioPresenter.getActivityInfo(presenter).setSpeed(speed2);
                } else {
                    Speed speed3 = ActivityCardioPresenter.getActivityInfo(presenter).getSpeed();
                    if (speed3.getValue() > 0.0F) {
                        // Keep the speed and derive the distance from the new duration.
                        Speed speed4 = ActivityCardioPresenter.getActivityInfo(presenter).getSpeed();
                        float speedValue = speed4.getValue();
                        TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getDuration();
                        // For example 10 per hour over 1800 s gives 10 * 0.5 = 5, kept in the
                        // existing distance unit.
                        float value2 = speedValue * (currentDuration.getInSeconds() * 1.0F / 3600.0F);
                        Distance distance2 = ActivityCardioPresenter.getActivityInfo(presenter).getDistance();
                        DistanceUnit unit = distance2.getUnit();
                        Distance distance3 = new Distance(value2, unit);
                        ActivityCardioPresenter.getActivityInfo(presenter).setDistance(distance3);
                    }
                }
            }
            // Kcal is recalculated after distance or speed are updated, so the calculator sees the
            // final values.
            ActivityCardioPresenter.getActivityInfo(presenter).setKcal(ActivityCardioPresenter.calculateCalories(presenter));
        } else {
            ActivityCardioPresenter.getActivityInfo(presenter).setKcal(0);
            ActivityCardioPresenter.getActivityInfo(presenter).setDistance(new Distance(0.0F, presenter.getDistanceUnit()));
            ActivityCardioPresenter.getActivityInfo(presenter).setSpeed(new Speed(0.0F, presenter.getVelocityUnit()));
        }
        ActivityCardioPresenter.notifyActivityChanged(presenter);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
