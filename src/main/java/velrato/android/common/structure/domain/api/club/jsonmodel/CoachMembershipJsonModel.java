/*
 * Carries a coach membership's max_clients count and type string, filled and written by
 * CoachMembershipJsonModel$$JsonObjectMapper.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CoachMembershipJsonModel {
    @JsonField(name = "max_clients")
    public int maxClients;

    @Nullable
    @JsonField(name = "type")
    public String type;

}
