/*
 * Holds a coach product's name, price and currency sign, all as strings that default to empty
 * until set from JSON.
 */
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class CoachProfileProductJsonModel {

    @JsonField(name = "name")
    public String name = "";
    @JsonField(name = "price")
    public String price = "";
    @JsonField(name = "currency_sign")
    public String currencySign = "";
}
