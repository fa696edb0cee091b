/*
 * Public fields hold a meal portion; amount and weight are kept as text, not numbers.
 */
package velrato.android.common.structure.domain.api.foodmeal.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FoodMealJsonModel {

    @JsonField(name = "portion_id")
    public int portionId;

    @JsonField(name = "amount")
    public String amount;

    @JsonField(name = "weight")
    public String weight;
}
