/*
 * Describes a version 1 POST of a member note's JSON body to the notes path of one club.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.body.MemberNoteJson;

import java.util.Locale;

import org.json.JSONObject;

public final class CreateNoteRequest extends PostJsonRequest {

    private long clubId;
    private MemberNoteJson body;

    public CreateNoteRequest(long clubId, MemberNoteJson memberNoteJson) {
        this.clubId = clubId;
        this.body = memberNoteJson;
    }

    @Override
    public final String getPath() {
        // For clubId 12 this yields club/12/notes, the same path UpdateNoteRequest uses with PUT.
        return String.format(Locale.ENGLISH, "club/%s/notes", clubId);
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }

}
