/*
 * Public fields hold one food instance record as JSON carries it. Each field is bound to a
 * snake_case key by @JsonField. The mapper reads and writes these fields directly.
 */
package velrato.android.common.structure.domain.api.foodinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FoodInstanceJsonModel {

    @JsonField(name = "inst_id")
    public int instId;

    @JsonField(name = "food_id")
    public String foodId;

    @JsonField(name = "client_id")
    public String clientId;

    @JsonField(name = "date")
    public int date;

    @JsonField(name = "timestamp_edit")
    public int timestampEdit;

    @JsonField(name = "portion_id")
    public int portionId;

    @JsonField(name = "amount")
    public double amount;

    @JsonField(name = "eaten")
    public int eaten;

    @JsonField(name = "eattime")
    public int eatTime;

    @JsonField(name = "weight")
    public double weight;

    @JsonField(name = "deleted")
    public int deleted;
}
