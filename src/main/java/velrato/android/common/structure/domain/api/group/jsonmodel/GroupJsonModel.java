/*
 * Holds one group as it appears in the API's JSON, with each public field bound to a key by
 * @JsonField and filled or written by GroupJsonModel$$JsonObjectMapper. Fields without an explicit
 * name use their own name as the key, as the mapper's language, name, joinable, joined and avatar
 * keys show.
 */
package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GroupJsonModel {

    @JsonField(name = "group_id")
    public int groupId;

    @JsonField(name = "allowed_to_comment")
    public int allowedToComment;

    @JsonField(name = "allowed_to_post")
    public boolean allowedToPost;

    @JsonField(name = "nr_members")
    public int memberCount;

    @JsonField(name = "header_image")
    public String headerImage;

    @JsonField(name = "descr")
    public String description;

    @JsonField
    public String language;

    @JsonField
    public String name;

    @JsonField
    public boolean joinable;

    @JsonField
    public boolean joined;

    @JsonField(name = "pending_invitation")
    public boolean pendingInvitation;

    @JsonField
    public String avatar;

    @JsonField(name = "club_id")
    public String clubId;
}
