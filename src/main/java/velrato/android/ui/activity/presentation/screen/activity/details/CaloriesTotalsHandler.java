/*
 * Computes workout totals when triggered, ignoring the emitted value, and shows them in the view's
 * picker dialog. It walks activityInfos, adding each activity's workload to a duration total and
 * its calculated calories to a calorie total. The dialog gets a PlaylistDialogListener, so
 * dismissing it finishes the screen. workoutTotalsInteractor, its calorie calculator and the view
 * must all be set, or the call throws.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import java.util.List;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.ui.activity.presentation.screen.activity.list.ActivityListView;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class CaloriesTotalsHandler<T> implements Action1 {

    final ActivityPlayerPresenter presenter;

    public CaloriesTotalsHandler(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object o) {
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        WorkoutTotalsInteractor workoutTotalsInteractor = activityPlayerPresenter.workoutTotalsInteractor;
        if (workoutTotalsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutTotalsInteractor");
        }
        List<ActivityDetails> list = activityPlayerPresenter.activityInfos;
        Intrinsics.checkParameterIsNotNull(list, "activities");
        // Both totals start at 0, so an empty activity list shows a dialog with 0 duration and 0
        // calories.
        int totalDuration = 0;
        int totalCalories = 0;
        for (ActivityDetails activityDetails : list) {
            if (workoutTotalsInteractor.mActivityCalorieCalculator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityCalorieCalculator");
            }
            // Example: workloads of 60 and 90 give 150, and calorie values of 10 and 15 give 25.
            // The totals are int sums, so very large values would overflow.
            totalDuration += CalorieCalculator.getWorkload(activityDetails);
            CalorieCalculator calorieCalculator = workoutTotalsInteractor.mActivityCalorieCalculator;
            if (calorieCalculator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityCalorieCalculator");
            }
            // This check repeats each pass: getWorkload is static, but calculate is called on the
            // calculator instance, so both need it set.
            totalCalories += calorieCalculator.calculate(activityDetails);
        }
        WorkoutTotalsInteractor.WorkoutTotals totals = new WorkoutTotalsInteractor.WorkoutTotals(totalDuration, totalCalories);
        int duration = totals.duration;
        int calories = totals.calories;
        PlaylistDialogListener dismissListener = new PlaylistDialogListener(activityPlayerPresenter);
        ActivityListView activityListView = activityPlayerPresenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The listener captures the presenter, so dismissing the dialog later still reaches its
        // navigator.
        activityListView.showPickerDialog(duration, calories, dismissListener);
    }
}
