/*
 * Four nullable strings bound to keys of the same names; its mapper reads each with
 * getValueAsString and leaves null ones out when writing.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A service a club offers: its id, name, description and the file name of its icon.
 */
@JsonObject
public class ClubServiceJsonModel {
    @JsonField
    public String id;
    @JsonField
    public String name;
    @JsonField
    public String description;
    @JsonField
    public String icon;
}
