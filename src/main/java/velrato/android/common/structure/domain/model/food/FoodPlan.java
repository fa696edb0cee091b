/*
 * Holds one food plan: a weight and a diet definition, calorie, carb, protein and fat amounts, a
 * duration, breakfast, lunch, dinner and snack integers, water, and four Timestamp fields. It also
 * carries a local id and a server id. Calories, macros, weight, diet and the custom flag stay
 * assignable after construction; every other field is final.
 */
package velrato.android.common.structure.domain.model.food;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;

public final class FoodPlan {

    public int calories;
    public int carbs;
    public int protein;
    public int fat;
    public final int duration;

    public final int breakfast;
    public final int lunch;
    public final int dinner;
    public final int snack;

    public final int sortOrder;
    /**
     * Both ids are boxed, so either may be null. The JSON mapper in this package always passes
     * null for localId.
     */
    public final Long localId;
    public final Long id;

    public final Timestamp proteinShare;
    public final Timestamp fatShare;
    public final Timestamp carbsShare;

    public final Timestamp fiberShare;

    public final int water;

    public Weight weight;
    public DietPlan diet;
    public boolean isCustom;


    /**
     * sortOrder arrives as an Integer and is unboxed into an int field, so passing null throws a
     * NullPointerException. The sanck parameter fills the snack field.
     */
    public FoodPlan(Long localId, Long id, Integer sortOrder, DietPlan diet, Weight weight,
            int calories,
            int carbs,
            int protein,
            int fat,
            int duration,
            Timestamp proteinShare,
            Timestamp fatShare,
            int breakfast,
            int lunch,
            int dinner,
            int sanck,
            int water,
            boolean isCustom,
            Timestamp carbsShare,
            Timestamp fiberShare) {
        this.localId = localId;
        this.id = id;
        this.sortOrder = sortOrder;
        this.diet = diet;
        this.weight = weight;
        this.calories = calories;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
        this.duration = duration;
        this.proteinShare = proteinShare;
        this.fatShare = fatShare;
        this.breakfast = breakfast;
        this.lunch = lunch;
        this.dinner = dinner;
        this.snack = sanck;
        this.water = water;
        this.isCustom = isCustom;
        this.carbsShare = carbsShare;
        this.fiberShare = fiberShare;
    }


    public final Weight getWeight() {
        return weight;
    }

    public final int getCalories() {
        return calories;
    }

    public final int getCarbs() {
        return carbs;
    }

    public final int getProtein() {
        return protein;
    }

    public final int getFat() {
        return fat;
    }

    public final Timestamp getFatShare() {
        return fatShare;
    }
}
