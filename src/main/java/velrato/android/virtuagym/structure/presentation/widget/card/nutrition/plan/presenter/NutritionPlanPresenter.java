/*
 * State holder for the nutrition plan card: injected repository, user, club and navigator
 * references, the view that results are pushed to, and a subscription container.
 * NutritionPlanUpdateAction reads userDetails, clubFeatures and view from here to drive the view.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.repository.FoodPlanRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class NutritionPlanPresenter {
    /**
     * Created with the presenter and final, so every subscription added during its life shares one
     * container that can be cleared at once.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public FoodPlanRepository foodPlanRepository;

    public ProfileHelper userDetails;

    public NutritionAppPrompter foodAppNavigator;

    public ClubFeatures clubFeatures;
    /**
     * Must be set before a plan result arrives; every view call in NutritionPlanUpdateAction
     * checks it first.
     */
    public NutritionPlanView view;

    /**
     * Interface for the view to display the results
     */
    public interface NutritionPlanView {
        void hideLoading();

        void hideNoInternet();

        void showNoInternet();

        void showUpsell();

        void hideBottomAction();

        void hideDataError();

        void hideUpsell();

        void showDataError();

        /**
         * The percentages are whole numbers, already rounded by NutritionPlanUpdateAction.
         */
        void setCarbPercentage(long percentage);

        void setDailyIntake(int intake);

        void setFatPercentage(long percentage);

        void setGoalDate(String goalDate);

        void setGoalWeight(Weight weight);

        /**
         * Receives three values, in the order protein, carbs, fat.
         */
        void setPieChartValues(float[] values);

        void setProteinPercentage(long percentage);
    }

    /**
     * Open the Nutrition Module
     */
    public final void openFoodApp() {
        NutritionAppPrompter nutritionAppPrompter = this.foodAppNavigator;
        if (nutritionAppPrompter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foodAppNavigator");
        }
        nutritionAppPrompter.showNutritionAppPrompt();
    }
}
