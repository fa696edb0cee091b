/*
 * Callback that pushes a loaded food plan, or its absence, into the nutrition plan card's view. It
 * reads the user, club features and view from the shared NutritionPlanPresenter at call time, so
 * these must be injected and attached before it runs. For a present plan it turns the macro grams
 * into calorie percentages. It then fills the chart, the daily intake, the goal weight and the
 * relative goal date, and hides the loading state.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter;

import android.text.format.DateUtils;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.food.FoodPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NutritionPlanUpdateAction extends Lambda implements Function1 {
    /**
     * Shared presenter; the action holds no state of its own.
     */
    final NutritionPlanPresenter presenter;

    public NutritionPlanUpdateAction(NutritionPlanPresenter nutritionPlanPresenter) {
        // Arity 1 matches the single plan argument of invoke.
        super(1);
        this.presenter = nutritionPlanPresenter;
    }

    /**
     * Takes the plan as Object and casts it, so an argument that is not a FoodPlan fails with
     * ClassCastException. The result is always Unit.
     */
    @Override
    public final Object invoke(Object o) {
        FoodPlan foodPlan = (FoodPlan) o;
        // With no plan, a coach sees the upsell once the club config is ready. Otherwise a member
        // sees the promotion that opens the food app and a coach the coaching promotion.
        if (foodPlan == null) {
            ProfileHelper profileHelper = this.presenter.userDetails;
            if (profileHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (profileHelper.hasCoachingFeatures()) {
                if (this.presenter.clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                }
                // Config readiness is read statically. When it is not ready, a coach falls through
                // to the branch below, which hides the no-internet text.
                if (ClubFeatures.isConfigReady()) {
                    NutritionPlanPresenter.NutritionPlanView nutritionPlanView = this.presenter.view;
                    if (nutritionPlanView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    nutritionPlanView.showUpsell();
                    return Unit.INSTANCE;
                }
            }
            ProfileHelper profileHelper2 = this.presenter.userDetails;
            if (profileHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // On this missing-plan path only the no-internet text changes; hideLoading is not
            // called.
            if (!profileHelper2.hasCoachingFeatures()) {
                NutritionPlanPresenter.NutritionPlanView nutritionPlanView = this.presenter.view;
                if (nutritionPlanView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                nutritionPlanView.showNoInternet();
            } else {
                NutritionPlanPresenter.NutritionPlanView nutritionPlanView = this.presenter.view;
                if (nutritionPlanView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                nutritionPlanView.hideNoInternet();
            }
        } else {
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView3 = this.presenter.view;
            if (nutritionPlanView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The loading state is hidden only here, once there is a plan to show.
            nutritionPlanView3.hideLoading();
            // Each macro becomes a percent of calories: protein and carbs count 4 kcal per gram
            // and fat 9, each rounded to a whole percent. At 2000 kcal, 150 g protein gives
            // 600/2000 = 30, 200 g carbs gives 800/2000 = 40, and 66 g fat gives 594/2000 = 29.7,
            // rounded to 30. With zero calories the double division gives NaN for a zero macro,
            // which rounds to 0. For any other macro it gives infinity, which rounds to
            // Long.MAX_VALUE.
            long round = Math.round((double) (foodPlan.getProtein() * 4) / (double) foodPlan.getCalories() * 100.0);
            long round2 = Math.round((double) (foodPlan.getCarbs() * 4) / (double) foodPlan.getCalories() * 100.0);
            long round3 = Math.round((double) (foodPlan.getFat() * 9) / (double) foodPlan.getCalories() * 100.0);
            // Rounding can leave the total short, and only one point is added, always to fat. For
            // example 30 + 40 + 29 = 99 becomes 30 + 40 + 30. A total of 98 stays 98, and a total
            // above 100 is left as it is.
            if (round + round2 + round3 < 100) {
                round3++;
            }
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView4 = this.presenter.view;
            if (nutritionPlanView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            nutritionPlanView4.setProteinPercentage(round);
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView5 = this.presenter.view;
            if (nutritionPlanView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            nutritionPlanView5.setCarbPercentage(round2);
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView6 = this.presenter.view;
            if (nutritionPlanView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            nutritionPlanView6.setFatPercentage(round3);
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView7 = this.presenter.view;
            if (nutritionPlanView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The pie slices use the same adjusted percentages as the labels, in protein, carbs,
            // fat order.
            nutritionPlanView7.setPieChartValues(new float[]{(float) round, (float) round2, (float) round3});
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView8 = this.presenter.view;
            if (nutritionPlanView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The daily intake is the plan's calorie total, passed on unchanged.
            nutritionPlanView8.setDailyIntake(foodPlan.getCalories());
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView9 = this.presenter.view;
            if (nutritionPlanView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Weight prefWeight = foodPlan.getWeight();
            Intrinsics.checkExpressionValueIsNotNull((Object) prefWeight, "foodPlan.prefWeight");
            nutritionPlanView9.setGoalWeight(prefWeight);
            NutritionPlanPresenter.NutritionPlanView nutritionPlanView10 = this.presenter.view;
            if (nutritionPlanView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The goal date's timestamp comes from getFatShare and must not be null.
            Timestamp endDate = foodPlan.getFatShare();
            Intrinsics.checkExpressionValueIsNotNull((Object) endDate, "foodPlan.endDate");
            // Goal date is shown relative to now, at a granularity of days.
            nutritionPlanView10.setGoalDate(DateUtils.getRelativeTimeSpanString(endDate.getMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_YEAR).toString());
        }
        // Both the missing-plan path and the present-plan path end here; only the coach upsell
        // with a ready config returns early.
        return Unit.INSTANCE;
    }
}
