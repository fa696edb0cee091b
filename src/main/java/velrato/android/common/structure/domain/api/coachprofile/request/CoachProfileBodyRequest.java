/*
 * Describes a version 1 POST to the coach_profiles path whose JSON body is the ProfileRequest
 * passed to the constructor.
 */
package velrato.android.common.structure.domain.api.coachprofile.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.profile.ProfileRequest;

import org.json.JSONObject;

public final class CoachProfileBodyRequest extends PostJsonRequest {

    private final ProfileRequest requestBody;

    public CoachProfileBodyRequest(ProfileRequest profileRequest) {
        this.requestBody = profileRequest;
    }

    /**
     * The body is the stored ProfileRequest object itself, cast to JSONObject, and no copy is made
     * here.
     */
    @Override
    public final JSONObject getJsonBody() {
        return (JSONObject) requestBody;
    }

    @Override
    public final String getPath() {
        return "coach_profiles";
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
