/*
 * Holds one comment as it appears in the JSON, each field bound to the key named in its annotation
 * or, if none is given, to its own name; the companion mapper does the reading and writing.
 */
package velrato.android.common.structure.domain.api.comment.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CommentJsonModel {

    @JsonField
    public String comment;

    @JsonField(name = "comment_id")
    public int commentId;

    @JsonField(name = "posted_by_employee")
    public boolean postedByEmployee;

    @JsonField
    public int timestamp;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "user_displayname")
    public String userDisplayName;

    @JsonField(name = "user_id")
    public int userId;
}
