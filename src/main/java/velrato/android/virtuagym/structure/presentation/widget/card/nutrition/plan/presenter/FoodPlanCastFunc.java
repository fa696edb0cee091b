/*
 * Raw Func1 that returns its input cast to FoodPlan, so a value of any other type fails with
 * ClassCastException at this step, while null passes through as null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter;

import velrato.android.common.structure.domain.model.food.FoodPlan;

import rx.functions.Func1;

/**
 * Identity mapping that only casts each value to FoodPlan, shared as a single instance.
 */
final class FoodPlanCastFunc<T, R> implements Func1 {
    public static final FoodPlanCastFunc INSTANCE = new FoodPlanCastFunc<>();

    FoodPlanCastFunc() {
    }

    @Override
    public final Object call(Object o) {
        return (FoodPlan) o;
    }
}
