/*
 * Turns a possibly null FoodPlan into a Single. A present plan is emitted as it is. A missing one
 * is replaced by the fallback Single given at construction, with its value mapped through
 * FoodPlanCastFunc.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter;

import velrato.android.common.structure.domain.model.food.FoodPlan;

import rx.functions.Func1;
import rx.Single;

public final class NutritionPlanObservableFactory<T, R> implements Func1 {
    final Single observable;

    public NutritionPlanObservableFactory(Single observable) {
        this.observable = observable;
    }

    @Override
    public final Object call(Object o) {
        FoodPlan foodPlan = (FoodPlan) o;
        if (foodPlan == null) {
            Single fallback = this.observable;
            // A null fallback throws only when a null plan actually needs it.
            if (fallback == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            return fallback.map((Func1) FoodPlanCastFunc.INSTANCE);
        }
        return Single.just(foodPlan);
    }
}
