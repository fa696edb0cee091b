/*
 * Loads the selected coach client's notes for the list screen. loadNotes builds a member_note
 * query with buildQueryForNoteType and runs it through the injected MemberNoteQuery. It maps the
 * MemberNote rows to NoteItem with ClientNoteMapper.mapNotes and applies RxUtils' schedulers to
 * the resulting Single. The repository and the mapper must both be injected before the first call,
 * or the checks throw.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class NoteListLoader {

    public ClientNoteMapper mapper;
    public MemberNoteQuery repository;
    public MemberNotes memberNotes;


    public final Single<List<NoteItem>> loadNotes(NoteType noteType) {
        return RxUtils.applySchedulers(this.repository.selectNotes(this.buildQueryForNoteType(noteType)).map(new Func1() {

            @Override
            public final Object call(Object value) {
                List notes = (List) value;
                ClientNoteMapper mapper = NoteListLoader.this.mapper;
                // Throws unless the mapper was injected, even though mapNotes is called
                // statically.
                if (mapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapper");
                }

                Intrinsics.checkExpressionValueIsNotNull(notes, "notes");
                return ClientNoteMapper.mapNotes(notes);
            }
        }));
    }

    private QueryBuilder.BuiltQuery buildQueryForNoteType(NoteType noteType) {
        MemberNoteQuery repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        if (repository.source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }

        // A note belongs to the client when it carries either the client's local id or remote id,
        // so notes match whichever of the two ids they were stored with.
        long localMemberId = CoachClientQuery.getSelectedLocalMemberId();
        if (repository.source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }

        long memberId = CoachClientQuery.getSelectedMemberId();
        // With local id 12 and member id 345, the condition reads (local_member_id = 12 OR
        // member_id = 345) AND deleted = 0; the parentheses make the deleted filter apply to both
        // ids.
        StringBuilder getNotesCondition = new StringBuilder();
        getNotesCondition.append("(");
        getNotesCondition.append("local_member_id = ");
        getNotesCondition.append(localMemberId);
        getNotesCondition.append(" OR ");
        getNotesCondition.append("member_id = ");
        getNotesCondition.append(memberId);
        getNotesCondition.append(")");
        getNotesCondition.append(" AND ");
        getNotesCondition.append("deleted = 0");
        QueryBuilder query = new QueryBuilder()
                .select().from(new String[]{"member_note"})
                .where(getNotesCondition.toString());
        // A null type leaves out the note_type clause, so notes of all types are loaded.
        if (noteType != null) {
            query.and("note_type").equalTo((Object) noteType.getTechnicalValue());
        }

        // Orders newest first by the timestamp column.
        query.orderBy(new String[]{"timestamp DESC"});
        QueryBuilder.BuiltQuery buildNoteTypeQuery = query.build();
        Intrinsics.checkExpressionValueIsNotNull(buildNoteTypeQuery, "query.build()");
        return buildNoteTypeQuery;
    }

}
