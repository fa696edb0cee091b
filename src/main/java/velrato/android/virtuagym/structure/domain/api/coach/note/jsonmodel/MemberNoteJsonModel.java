/*
 * Plain data holder that MemberNoteJsonModel$$JsonObjectMapper fills and writes. The JsonField
 * names are the exact keys that mapper checks.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One coach note about a member as the API sends it; timestamp is in seconds.
 */
@JsonObject
public class MemberNoteJsonModel {
    /**
     * The three ids are boxed Long, so a missing or null id stays null instead of 0.
     */
    @JsonField(name = "note_id")
    public Long note_id;

    @JsonField(name = "member_id")
    public Long member_id;

    /**
     * Primitive, so a missing or null timestamp reads as 0.
     */
    @JsonField(name = "timestamp")
    public long timestamp;

    @JsonField(name = "note_text")
    public String note_text;

    @JsonField(name = "note_type")
    public String note_type;

    @JsonField(name = "from_user_avatar")
    public String from_user_avatar;

    @JsonField(name = "from_user_name")
    public String from_user_name;

    @JsonField(name = "from_user_id")
    public Long from_user_id;

    /**
     * Primitive, so a missing or null value reads as false.
     */
    @JsonField(name = "deleted")
    public boolean deleted;
}
