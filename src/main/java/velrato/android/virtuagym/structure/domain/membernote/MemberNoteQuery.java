/*
 * Reads member notes: selectNotes runs a prebuilt SQL query and converts each result row into a
 * MemberNote, emitting the list once as a Single.
 */
package velrato.android.virtuagym.structure.domain.membernote;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class MemberNoteQuery {

    @Inject
    public CoachClientQuery source;

    @Inject
    public MemberNoteMapper mapper;

    /**
     * The injected mapper is handed to ClubMapper, which turns the raw query result into
     * MemberNote objects. No constructor here injects the fields, so mapper must be set before
     * this is called.
     */
    public final Single<List<MemberNote>> selectNotes(QueryBuilder.BuiltQuery query) {
        return new SqlObjectQuery(query).execute()
                .map(new ClubMapper<MemberNote>(mapper));
    }
}
