/*
 * Plain holder that LoganSquare fills from JSON and writes back. The date stays the raw string
 * from the date key, and each amount is an int that is 0 when its key is absent.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One day of the nutrition history: the day and its calories, carbs, fat and protein.
 */
@JsonObject
public class NutritionHistoryItemJsonModel {
    @JsonField(name = "date")
    public String dateTimeStamp;

    @JsonField(name = "calories")
    public int calories;

    @JsonField(name = "carbs")
    public int carbs;

    @JsonField(name = "fat")
    public int fat;

    @JsonField(name = "protein")
    public int protein;
}
