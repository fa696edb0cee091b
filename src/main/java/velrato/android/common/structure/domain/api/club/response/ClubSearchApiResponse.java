/*
 * Only the single "result" key is mapped; any other key in the response is ignored, and result
 * stays null when the key is missing.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

/**
 * The club a club search returns, under "result".
 */
@JsonObject
public class ClubSearchApiResponse {
    @JsonField(name = "result")
    public ClubV1JsonModel result;
}
