/*
 * Custom home screen appearance settings. The strings and the Float opacity stay null when the
 * JSON omits or nulls them, which lets the mapper leave them out on output. itemsPerRow and the
 * flags default to 0 and false.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CustomHomeScreenSettingsJsonModel {

    @JsonField
    public String backgroundColor;

    @JsonField
    public String backgroundImage;

    @JsonField
    public String backgroundOverlayColor;

    @JsonField
    public Float backgroundOverlayOpacity;

    @JsonField
    public String headerBackgroundType;

    @JsonField
    public String homescreenItemsShape;

    @JsonField
    public String homescreenTileBorderColor;

    @JsonField
    public String horizontalTextAlignment;

    @JsonField
    public int itemsPerRow;

    @JsonField
    public boolean textShadowEnabled;

    @JsonField
    public boolean useBackgroundImage;
}
