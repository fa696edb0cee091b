/*
 * Keeps both coordinates as the raw strings from "lat" and "lng"; nothing here parses them, and
 * each stays null when its key is absent.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A club's GPS location as the API sends it: latitude and longitude as strings.
 */
@JsonObject
public class ClubLocationJsonModel {

    @JsonField(name = "lat")
    public String lat;

    @JsonField(name = "lng")
    public String lng;
}
