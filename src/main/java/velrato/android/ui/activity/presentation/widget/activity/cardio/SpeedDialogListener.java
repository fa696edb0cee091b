/*
 * Applies a speed picked in a unit picker dialog to the presenter's activity, using the
 * presenter's speed unit. If a duration exists, the distance is derived from it. Otherwise the
 * duration is derived from an existing distance. The presenter is then notified and the dialog
 * dismissed.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

import java.util.concurrent.TimeUnit;

public final class SpeedDialogListener implements OkCancelDialog.OkCancelListener {
    final ActivityCardioPresenter presenter;

    SpeedDialogListener(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOkClicked(Dialog dialog) {
        float value = ((UnitPickerDialog) dialog).getValue();
        // The speed is stored first, so the branches below read it back from the activity.
        ActivityCardioPresenter.getActivityInfo(presenter).setLevel(new Speed(value, presenter.getVelocityUnit()));
        TimeSpan duration = ActivityCardioPresenter.getActivityInfo(presenter).getTrackerData();
        int totalSeconds = duration.getTotalSeconds();
        if (totalSeconds > 0) {
            Speed speed = ActivityCardioPresenter.getActivityInfo(presenter).getLevel();
            // For example, 2700 s at a speed of 8 gives 0.75 × 8 = 6. The distance takes the
            // presenter's unit.
            float distanceValue = totalSeconds / 3600.0F * speed.getValue();
            Distance distance = new Distance(distanceValue, presenter.getDistanceUnit());
            ActivityCardioPresenter.getActivityInfo(presenter).setSource(distance);
        } else {
            Distance distance = ActivityCardioPresenter.getActivityInfo(presenter).getSource();
            // Duration is derived only when a distance and a speed exist; kcal is recalculated only
            // on this path.
            if (distance.getValue() > 0.0F && value > 0.0F) {
                float distanceValue = distance.getValue();
                float speedValue = ActivityCardioPresenter.getActivityInfo(presenter).getLevel().getValue();
                // The int cast truncates instead of rounding. For example, distance 5 at speed 12
                // gives 1500 s, and a result of 1499.9 would become 1499.
                TimeSpan newDuration = new TimeSpan((int) (distanceValue / speedValue * 3600.0F), TimeUnit.SECONDS);
                ActivityCardioPresenter.getActivityInfo(presenter).setTrackerData(newDuration);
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
