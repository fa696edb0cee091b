/*
 * Pushes every note flagged dirty in member_note to the server. The dirty notes are read through
 * noteRepository, ResolveCoachClientIds fills in missing member ids, and PushUnsyncedNotes posts
 * or puts each one. The per-note success and failure steps call back into parseRemoteNoteId and
 * resolveFailure here. The four dependency fields are injected before subscription, and those
 * steps read them through this instance.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.api.coach.note.requester.MemberNoteRequester;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class UnsyncedMemberNoteSync implements Single.OnSubscribe {
    public CoachClientQuery coachClientRepository;
    /**
     * The success and failure steps check that this is set before they delete or update stored
     * notes.
     */
    public MemberNotes noteDataMapper;
    public MemberNoteRequester noteRequester;
    public MemberNoteQuery noteRepository;

    @Override
    public void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "unsynced member notes synced");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        MemberNoteQuery memberNoteQuery = this.noteRepository;
        if (memberNoteQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        String[] strArr = {"member_note"};
        // Selects all columns of member_note rows whose dirty column equals 1; notes marked synced
        // by an earlier push no longer match.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().from(strArr).where("dirty").equalTo((Object) 1).build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // Success goes to timedSubscriber, and errors from the query, the lookup or the push chain
        // go to syncErrorHandler.
        memberNoteQuery.selectNotes(query).flatMap((Func1) new ResolveCoachClientIds(this)).flatMap((Func1) new PushUnsyncedNotes(this)).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }

    // Reads result.note_id from the response body, null when the body can't be parsed
    static Long parseRemoteNoteId(ServerTimeApiResponse response) {
        try {
            String body = response.getResponseBody();
            // The status line and raw body are logged at debug level before parsing.
            Logger.logDebug(response.getStatusLine());
            Logger.logDebug(body);
            // A body without a result object or without note_id also throws JSONException and
            // yields null.
            return new JSONObject(body).getJSONObject("result").getLong("note_id");
        } catch (JSONException e) {
            Logger.logException((Throwable) e);
            return null;
        }
    }

    // Removes the local note when the api reports it as not found, otherwise leaves it for a later sync
    public static final Single resolveFailure(UnsyncedMemberNoteSync sync, MemberNote note, Throwable error) {
        // Example: an ApiException with isNotFound true deletes the local note, while a timeout or
        // any other exception resumes with 0 and the note keeps its dirty flag.
        if (error instanceof ApiException && ((ApiException) error).isNotFound()) {
            if (sync.noteDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            return MemberNotes.deleteNote(note);
        }
        // Resuming with a value instead of the error stops this note's request from ending in an
        // error.
        ScalarSynchronousSingle just = ScalarSynchronousSingle.create(Integer.valueOf(0));
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(0)");
        return just;
    }
}
