/*
 * Describes a version 1 PUT of a member note's JSON body to the same club notes path that
 * CreateNoteRequest posts to.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.body.MemberNoteJson;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public final class UpdateNoteRequest extends PutJsonRequest {

    private final long clubId;
    private final MemberNoteJson requestBody;

    public UpdateNoteRequest(long clubId, MemberNoteJson memberNoteJson) {
        this.clubId = clubId;
        this.requestBody = memberNoteJson;
    }

    @Override
    public final JSONObject getJsonBody() {
        return this.requestBody;
    }

    @Override
    public final String getPath() {
        Locale locale = Locale.ENGLISH;
        // Copying a one-element array gives an equal array, so this formats the club id alone. For
        // clubId 7 it gives club/7/notes. The path holds no note id; the only one sent is the
        // note_id key that MemberNoteJson adds for a nonzero local id.
        String format = String.format(locale, "club/%s/notes", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId)}, 1));
        return format;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
