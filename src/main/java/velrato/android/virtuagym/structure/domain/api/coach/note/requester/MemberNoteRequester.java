/*
 * Sends member-note requests through the inherited execute and returns their outcome as RxJava
 * Singles. post and put turn a MemberNote into its JSON body with the static
 * MemberNoteMapper.toApiModel and build a create or update request for the note's club. Both
 * resolve to a ServerTimeApiResponse. fetchNotes issues the list request and converts the raw
 * reply into domain notes.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.requester;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.CreateNoteRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.MemberNotesRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.request.UpdateNoteRequest;
import velrato.android.virtuagym.structure.domain.api.coach.note.response.MemberNoteResponseType;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;

import java.util.List;

import rx.Single;

public final class MemberNoteRequester extends ApiExecutor {
    /**
     * Public and never set in this class. It and noteMapper must be assigned before fetchNotes
     * runs; post and put use neither.
     */
    public MemberNoteResponseType responseParser;
    public MemberNoteMapper noteMapper;

    public final Single<ServerTimeApiResponse> post(MemberNote note) {
        // post and put differ only in the request type, so one note yields the same body and path,
        // sent as POST or as PUT.
        long clubId = note.clubId;
        return execute(new CreateNoteRequest(clubId, MemberNoteMapper.toApiModel(note)));
    }

    public final Single<ServerTimeApiResponse> put(MemberNote note) {
        long clubId = note.clubId;
        return execute(new UpdateNoteRequest(clubId, MemberNoteMapper.toApiModel(note)));
    }

    public final Single<List<MemberNote>> fetchNotes(Member member) {
        // member.localMemberId is unboxed, so a member without a remote id fails here. Raw responses go
        // through responseParser first and then noteMapper for each item.
        return execute(new MemberNotesRequest(member.getLocalId(), member.getLocalMemberId().longValue()))
                .map(new ParseResponseFunc(this.responseParser))
                .map(new JsonListMapper(this.noteMapper));
    }
}
