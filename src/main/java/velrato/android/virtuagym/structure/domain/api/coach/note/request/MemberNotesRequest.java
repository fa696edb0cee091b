/*
 * Describes a version 1 GET that lists one member's notes in a club, with the filters carried as
 * query parameters.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;

import java.util.Locale;

public final class MemberNotesRequest extends GetRequest {
    private final long clubId;
    private final long memberId;
    private final NoteType noteType;

    public MemberNotesRequest(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
        // The only constructor sets noteType to null, so the note_type parameter is always sent
        // with an empty value.
        this.noteType = null;
    }

    @Override
    public final String getPath() {
        // For clubId 5 and memberId 42 this builds club/5/notes?note_type=&member_id=42.
        // appendQueryParameter encodes each value.
        Uri.Builder appendQueryParameter = Uri.parse(String.format(Locale.ENGLISH, "club/%s/notes", Long.valueOf(this.clubId))).buildUpon().appendQueryParameter("note_type", this.noteType != null ? this.noteType.getTechnicalValue() : "").appendQueryParameter("member_id", String.valueOf(this.memberId));
        String uri = appendQueryParameter.build().toString();
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
