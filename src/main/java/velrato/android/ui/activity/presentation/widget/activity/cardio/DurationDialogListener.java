/*
 * Applies a duration picked in a duration picker to the presenter's activity and keeps distance,
 * speed and calories consistent with it. A nonzero duration keeps whichever of distance or speed
 * is positive, checking distance first, derives the other and then recalculates calories. A zero
 * duration resets calories, distance and speed to zero. Each OK ends by notifying the presenter
 * and dismissing the dialog.
 */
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
        // The new duration is stored before any derivation, so the divisions and products below
        // read it back from the activity.
        ActivityCardioPresenter.getActivityInfo(presenter).setTrackerData(duration);
        if (duration.getTotalSeconds() != 0) {
            // Activities without a distance only get their calories recalculated.
            if (ActivityCardioPresenter.getActivityInfo(presenter).definition.hasDistance) {
                Distance distance = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
                if (distance.getValue() > 0.0F) {
                    // Keep the distance and derive the speed from the new duration.
                    Distance currentDistance = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
                    float distanceValue = currentDistance.getValue();
                    TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
                    // For example, a distance of 10 over 3600 s gives 10 / 1.0 = 10. The existing
                    // speed unit is kept.
                    float value = distanceValue / (currentDuration.getTotalSeconds() / 3600.0F);
                    Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
                    SpeedUnit speedUnit = speed.getUnit();
                    ActivityCardioPresenter.getActivityInfo(presenter).setLevel(new Speed(value, speedUnit));
                } else {
                    Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
                    if (speed.getValue() > 0.0F) {
                        // Keep the speed and derive the distance from the new duration.
                        float speedValue = ActivityCardioPresenter.getActivityInfo(presenter).getLevel().getValue();
                        TimeSpan currentDuration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
                        // For example, a speed of 12 over 1800 s gives 12 × 0.5 = 6. The distance
                        // keeps its current unit.
                        float value = speedValue * (currentDuration.getTotalSeconds() * 1.0F / 3600.0F);
                        DistanceUnit unit = ActivityCardioPresenter.getActivityInfo(presenter).getSource().getUnit();
                        ActivityCardioPresenter.getActivityInfo(presenter).setSource(new Distance(value, unit));
                    }
                }
            }
            // This runs after any derivation for every nonzero duration, so the calculator sees
            // the updated distance and speed.
            ActivityCardioPresenter.getActivityInfo(presenter).setDuration(ActivityCardioPresenter.calculateCalories(presenter));
        } else {
            // The zeroed distance and speed take the presenter's units, not the previous ones.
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
