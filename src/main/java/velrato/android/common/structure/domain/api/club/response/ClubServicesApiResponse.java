/*
 * The list field is named results yet maps the singular "result" key; it stays null, not empty,
 * when the response has no such key.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.util.List;

/**
 * The services of a club; the JSON holds them under "result".
 */
@JsonObject
public class ClubServicesApiResponse {
    @JsonField(name = "result")
    public List<ClubServiceJsonModel> results;
}
