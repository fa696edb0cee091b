package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter;

import velrato.android.common.structure.domain.model.food.FoodPlan;

import rx.b.g;
import rx.c.e.i;
import rx.j;

/**
 * Passes an existing plan straight through. On null it switches to the fallback observable, which
 * is required to be non-null.
 */
public final class NutritionPlanObservableFactory<T, R> implements g {
    final j observable;

    public NutritionPlanObservableFactory(j observable) {
        this.observable = observable;
    }

    @Override
    public final Object call(Object o) {
        FoodPlan foodPlan = (FoodPlan) o;
        if (foodPlan == null) {
            j fallback = this.observable;
            if (fallback == null) {
                kotlin.d.b.g.a();
            }
            // Each emitted value of the fallback is cast to FoodPlan.
            return fallback.b((g) NutritionPlanObservableFactory$1.INSTANCE);
        }
        return i.a(foodPlan);
    }
}
