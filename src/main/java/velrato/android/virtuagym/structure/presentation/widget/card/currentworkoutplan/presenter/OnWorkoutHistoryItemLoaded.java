/*
 * Handles the result of the latest-plan-instance query started by the card's refresh and writes it
 * into the presenter's view. It reads the view, resource provider and profile helper from the
 * presenter each time, so all three must be set before the query completes. The loader is hidden
 * first in every case. A valid item then drives the name, the date-range text, the thumbnail, the
 * progress bar and the exercises-done label. A null or invalid item leads to either the empty
 * state or the promotion, depending on the user's coaching features.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the card with the loaded workout plan, or shows the empty or promotion state when there is none.
 */
public final class OnWorkoutHistoryItemLoaded extends Lambda implements Function1 {
    /**
     * Shared presenter whose fields are read on each invocation, not captured when this callback
     * is created.
     */
    final CurrentWorkoutPlanPresenter presenter;

    /**
     * The 1 passed to Lambda is the arity, matching the single result argument of Function1.
     */
    public OnWorkoutHistoryItemLoaded(CurrentWorkoutPlanPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    /**
     * The result is cast to WorkoutHistoryItem and may be null. A missing view or resource
     * provider throws the uninitialized-property exception instead of failing silently.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        WorkoutHistoryItem workoutHistoryItem = (WorkoutHistoryItem) result;
        CurrentWorkoutPlanCard loaderCard = presenter.view;
        if (loaderCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The loader is hidden before branching so that it disappears whether content, the empty
        // state or the promotion is shown next.
        BrandAwareLoader loader = (BrandAwareLoader) loaderCard._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
        RxUtils.hide(loader);
        // The null check comes before isValid, so a null item goes straight to the empty or
        // promotion branch and never reaches the getters below.
        if (workoutHistoryItem != null && workoutHistoryItem.isValid()) {
            CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = presenter;
            CurrentWorkoutPlanCard contentCard = currentWorkoutPlanPresenter.view;
            if (contentCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            contentCard.showWorkoutContent();
            CurrentWorkoutPlanCard nameCard = currentWorkoutPlanPresenter.view;
            if (nameCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            if (workoutHistoryItem == null) {
                Intrinsics.throwNpe();
            }
            // The plan name is not null here because the cursor mapper replaces a missing name
            // with the generic workout label.
            String planName = workoutHistoryItem.getPlanName();
            Intrinsics.checkExpressionValueIsNotNull(planName, "workoutHistoryItem!!.planName");
            nameCard.setName(planName);
            CurrentWorkoutPlanCard durationCard = currentWorkoutPlanPresenter.view;
            if (durationCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Timestamp startDate = workoutHistoryItem.getStartDate();
            Intrinsics.checkExpressionValueIsNotNull(startDate, "workoutHistoryItem.startDate");
            // Both dates are rendered as relative text with day resolution and become the two
            // arguments of whichever format string is chosen below.
            String startText = CurrentWorkoutPlanPresenter.getRelativeTime(startDate);
            Timestamp endDate = workoutHistoryItem.getEndDate();
            Intrinsics.checkExpressionValueIsNotNull(endDate, "workoutHistoryItem.endDate");
            String endText = CurrentWorkoutPlanPresenter.getRelativeTime(endDate);
            // The future check uses the end of today against the start of the plan's first day.
            // For example, if today is the 10th and the plan runs from the 12th to the 20th, the
            // end of the 10th is before the start of the 12th, so isFuture is true.
            Timestamp now = Timestamp.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
            Timestamp endOfToday = now.endOfDay();
            Timestamp planStartDate = workoutHistoryItem.getStartDate();
            Intrinsics.checkExpressionValueIsNotNull(planStartDate, "workoutHistoryItem.startDate");
            // The plan has not started yet when today ends before its first day.
            boolean isFuture = endOfToday.isBefore(planStartDate.getStartOfDay());
            // A second Timestamp.now() is taken for the expired check. For a plan from the 1st to
            // the 5th viewed on the 10th, the start of the 10th is after the end of the 5th, so
            // the expired format is used. For a plan from the 5th to the 15th, neither check holds
            // and the current format is used.
            Timestamp now2 = Timestamp.now();
            Intrinsics.checkExpressionValueIsNotNull(now2, "Timestamp.now()");
            Timestamp startOfToday = now2.getStartOfDay();
            Timestamp planEndDate = workoutHistoryItem.getEndDate();
            Intrinsics.checkExpressionValueIsNotNull(planEndDate, "workoutHistoryItem.endDate");
            String durationText;
            // The plan has expired when today starts after its last day.
            if (startOfToday.isAfter(planEndDate.endOfDay())) {
                ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // Expired is tested before future. If both held, which needs an end date before
                // the start date, the expired text wins.
                String format = resourceProvider.getString(R.string.current_workout_start_end_expired);
                Intrinsics.checkExpressionValueIsNotNull(format, "resourceRetriever.getStr\u2026orkout_start_end_expired)");
                durationText = String.format(format, Arrays.copyOf(new Object[]{startText, endText}, 2));
                Intrinsics.checkExpressionValueIsNotNull(durationText, "java.lang.String.format(format, *args)");
            } else if (isFuture) {
                ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // Future text, chosen when the plan's first day is still ahead.
                String format = resourceProvider.getString(R.string.current_workout_start_end_future);
                Intrinsics.checkExpressionValueIsNotNull(format, "resourceRetriever.getStr\u2026workout_start_end_future)");
                durationText = String.format(format, Arrays.copyOf(new Object[]{startText, endText}, 2));
                Intrinsics.checkExpressionValueIsNotNull(durationText, "java.lang.String.format(format, *args)");
            } else {
                ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // Ongoing text, used when today falls on or between the plan's first and last
                // days.
                String format = resourceProvider.getString(R.string.current_workout_start_end);
                Intrinsics.checkExpressionValueIsNotNull(format, "resourceRetriever.getStr\u2026urrent_workout_start_end)");
                durationText = String.format(format, Arrays.copyOf(new Object[]{startText, endText}, 2));
                Intrinsics.checkExpressionValueIsNotNull(durationText, "java.lang.String.format(format, *args)");
            }
            durationCard.setDuration(durationText);
            CurrentWorkoutPlanCard imageCard = currentWorkoutPlanPresenter.view;
            if (imageCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The thumbnail may be null or empty, in which case the card shows its fallback
            // drawable.
            imageCard.setImage(workoutHistoryItem.getThumbnail());
            CurrentWorkoutPlanCard progressCard = currentWorkoutPlanPresenter.view;
            if (progressCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Progress is computed in doubles and rounded to the nearest whole percent. For
            // example, 3 done of 8 total gives 37.5, which rounds to 38. With 0 done of 0 total
            // the division gives NaN, and Math.round of NaN is 0.
            double totalExercises = workoutHistoryItem.getTotalExerciseCount();
            double doneExercises = workoutHistoryItem.getDoneExerciseCount();
            progressCard.setProgressPercentage((int) Math.round(doneExercises / totalExercises * 100.0));
            CurrentWorkoutPlanCard exercisesCard = currentWorkoutPlanPresenter.view;
            if (exercisesCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            int doneExerciseCount = workoutHistoryItem.getDoneExerciseCount();
            ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String format = resourceProvider.getString(R.string.current_workout_exercises_done);
            Intrinsics.checkExpressionValueIsNotNull(format, "resourceRetriever.getStr\u2026t_workout_exercises_done)");
            // The done count is the single integer argument of the exercises-done format string.
            String exercisesDoneText = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(doneExerciseCount)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(exercisesDoneText, "java.lang.String.format(format, *args)");
            exercisesCard.setExercisesDone(exercisesDoneText);
        } else {
            // No valid plan exists. Users with coaching features get an empty-state view, and
            // other users get a promotion that leads to the workouts screen.
            CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = presenter;
            ProfileHelper profileHelper = currentWorkoutPlanPresenter.userDetails;
            if (profileHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (profileHelper.hasCoachingFeatures()) {
                CurrentWorkoutPlanCard card = currentWorkoutPlanPresenter.view;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ((NoContentView) card._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.no_content))
                        .setImageAndStringRes(null, Integer.valueOf(R.string.card_workouts_empty));
                ((ImageView) card._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_thumb))
                        .setImageDrawable(ContextCompat.getDrawable(card.getContext(), R.drawable.workouts_place_holder));
                // The workout content and its dark background are hidden and the no-content view
                // is shown. This reverses what showWorkoutContent makes visible.
                RelativeLayout relativeLayout = (RelativeLayout) card._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.workout_content);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "workout_content");
                relativeLayout.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) card._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.dark_background);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dark_background");
                linearLayout.setVisibility(View.GONE);
                NoContentView noContentView = (NoContentView) card._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.no_content);
                Intrinsics.checkExpressionValueIsNotNull(noContentView, "no_content");
                noContentView.setVisibility(View.VISIBLE);
            } else {
                CurrentWorkoutPlanCard card = currentWorkoutPlanPresenter.view;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The card's promotion uses its own click handler, which opens the workouts screen
                // at the current time.
                card.showWorkoutPromotion();
            }
        }
        // Function1 must return a value, so the Kotlin Unit singleton is returned after the view
        // has been updated.
        return Unit.INSTANCE;
    }
}
