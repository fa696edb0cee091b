/*
 * LoganSquare model of one food portion. The server key "default" maps to isDefault, and every
 * other key matches its field name.
 */
package velrato.android.common.structure.domain.api.foodportion.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Mapper class for server response, using LoganSquare.
 */
@JsonObject
public class FoodPortionJsonModel {
    @JsonField
    public int id;
    @JsonField
    public String name;
    @JsonField
    public int weight;
    @Nullable
    @JsonField
    public double amount;
    @JsonField
    public String unit;
    @JsonField(name = "default")
    public boolean isDefault;
}
