/*
 * Binds the shared ResponseParser to MemberNoteApiResponse, the parser MemberNoteRequester applies
 * to fetched notes.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

public final class MemberNoteResponseType extends ResponseParser<MemberNoteApiResponse, MemberNoteJsonModel> {

    @Override
    public final Class<MemberNoteApiResponse> getResponseClass() {
        return MemberNoteApiResponse.class;
    }
}
