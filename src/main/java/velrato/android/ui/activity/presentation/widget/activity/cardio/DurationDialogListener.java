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
        ActivityCardioPresenter.getActivityInfo(presenter).setTrackerData(duration);
        // A zero duration resets kcal, distance and speed to zero in the presenter's units, so no
        // value stays derived from an empty time span.
        if (duration.getTotalSeconds() != 0) {
            if (ActivityCardioPresenter.getActivityInfo(presenter).definition.hasDistance) {
                Distance distance = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
                // Distance takes priority over speed; speed is only used when no distance has been
                // entered.
                if (distance.getValue() > 0.0F) {
                    // Keep the distance and derive the speed from the new duration.
                    Distance currentDistance = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
                    float distanceValue = currentDistance.getValue();
                    TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
                    float value = distanceValue / (currentDuration.getTotalSeconds() / 3600.0F);
                    Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
                    SpeedUnit speedUnit = speed.getUnit();
                    Speed speed2 = new Speed(value, speedUnit);
                    ActivityCardioPresenter.getActivityInfo(presenter).setLevel(speed2);
                } else {
                    Speed speed3 = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
                    if (speed3.getValue() > 0.0F) {
                        // Keep the speed and derive the distance from the new duration.
                        Speed speed4 = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
                        float speedValue = speed4.getValue();
                        TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
                        // For example 10 per hour over 1800 s gives 10 * 0.5 = 5, kept in the
                        // existing distance unit.
                        float value2 = speedValue * (currentDuration.getTotalSeconds() * 1.0F / 3600.0F);
                        Distance distance2 = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
                        DistanceUnit unit = distance2.getUnit();
                        Distance distance3 = new Distance(value2, unit);
                        ActivityCardioPresenter.getActivityInfo(presenter).setSource(distance3);
                    }
                }
            }
            // Kcal is recalculated after distance or speed are updated, so the calculator sees the
            // final values.
            ActivityCardioPresenter.getActivityInfo(presenter).setDuration(ActivityCardioPresenter.calculateCalories(presenter));
        } else {
            ActivityCardioPresenter.getActivityInfo(presenter).setDuration(0);
            ActivityCardioPresenter.getActivityInfo(presenter).setSource(new Distance(0.0F, presenter.getDistanceUnit()));
            ActivityCardioPresenter.getActivityInfo(presenter).setLevel(new Speed(0.0F, presenter.getVelocityUnit()));
        }
        ActivityCardioPresenter.notifyActivityChanged(presenter);
        dialog.dismiss();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }
}
