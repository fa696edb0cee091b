/*
 * Holds one food definition as LoganSquare reads it, each field bound to its JSON key; the three
 * nested maps are keyed by string, and the companion mapper fills and writes every field.
 */
package velrato.android.common.structure.domain.api.fooddefinition.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.structure.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class FoodDefinitionJsonModel {

    @JsonField(name = "allowed_to_add_or_edit")
    public boolean allowedToAddOrEdit;

    @Nullable
    @JsonField
    public List<String> barcodes;

    @Nullable
    @JsonField
    public String brand;

    @JsonField(name = "club_id")
    public int clubId;

    /**
     * As an int, dbId holds 0 when db_id is missing from the JSON or cannot be read as a number.
     */
    @Nullable
    @JsonField(name = "db_id")
    public int dbId;

    /**
     * deleted is an int, so the JSON value is read as a number, not a boolean.
     */
    @JsonField
    public int deleted;

    @Nullable
    @JsonField
    public String description;

    @Nullable
    @JsonField(name = "group_code")
    public int groupCode;

    @JsonField(name = "id")
    public String id;

    @Nullable
    @JsonField
    public String image;

    @JsonField(name = "is_verified")
    public boolean isVerified;

    /**
     * Declared as HashMap, the type the companion mapper builds for each map field.
     */
    @Nullable
    @JsonField(name = "meal_products")
    public HashMap<String, FoodMealJsonModel> mealProducts;

    @JsonField(name = "name")
    public String name;

    /**
     * Values may be null where the JSON gave null for a key.
     */
    @JsonField(name = "nutrition_values")
    public HashMap<String, Float> nutritionValues;

    @Nullable
    @JsonField(name = "portions")
    public HashMap<String, FoodPortionJsonModel> portions;

    @JsonField(name = "searchfield")
    public String searchField;

    @JsonField(name = "timestamp_edit")
    public int timestampEdit;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "url_id")
    public String urlId;

    @Nullable
    @JsonField(name = "user_id_owner")
    public int userIdOwner;
}
