/*
 * Builds the JSON body for sending a member note. The keys are filled only when a remote member id
 * is given; otherwise it logs an error and the object stays empty.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.body;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class MemberNoteJson extends JsonParams {

    public MemberNoteJson(Long localId, Long memberId, String text, String type, Timestamp timestampEdit, Boolean deleted) {
        try {
            if (memberId != null) {
                put("member_id", memberId);
                put("note_text", text);
                put("note_type", type);
                // timestampEdit and deleted must be non-null here, since one is dereferenced and
                // the other unboxed. deleted is sent as 1 or 0.
                put("timestamp_edit", timestampEdit.getMillis());
                put("deleted", deleted ? 1 : 0);

                // A local id of null or 0 leaves note_id out of the body.
                if (localId != null && localId != 0l) {
                    put("note_id", localId);
                }
            } else {
                Logger.logErrorMessage("Member note cannot be sent for member with remote id NULL");
            }
        } catch (JSONException e) {
            // A failing put is only logged, so the object keeps whatever keys were added before
            // it.
            Logger.logException(e);
        }
    }
}
