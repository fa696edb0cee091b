/*
 * Response model for a member-notes list, whose notes are read from the JSON key result.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

import java.util.List;

@JsonObject
public class MemberNoteApiResponse extends BaseApiResponse<MemberNoteJsonModel> {

    @JsonField(name = "result")
    public List<MemberNoteJsonModel> notes;

    /**
     * Returns the list itself, which is null when result was absent or not an array.
     */
    @Override
    public final List<MemberNoteJsonModel> getResults() {
        return notes;
    }
}
