/*
 * Holds one social update as the server sends it: the poster, the message text and media, counters
 * and like state, an optional comment preview, and nested activity previews. The generated mapper
 * fills the fields. Some JSON keys differ from the field names, for example nr_comments for
 * commentCount.
 */
package velrato.android.common.structure.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialUpdateJsonModel {

    @JsonField
    public int messageId;

    @JsonField
    public int updateId;

    @JsonField
    public int userId;

    @JsonField
    public String userDisplayName;

    @JsonField
    public int order;

    @JsonField
    public int timestamp;

    @JsonField
    public String message;

    /**
     * The empty-string defaults hold only when the key is missing from the response. A JSON null
     * replaces them with null.
     */
    @JsonField
    public String image = "";

    @JsonField
    public String detailTitle = "";

    @JsonField
    public String detailSubtitle = "";

    @JsonField
    public String detailText = "";

    @JsonField
    public int commentCount;

    @JsonField
    public int likeCount;

    /**
     * Kept as an int rather than a boolean. The mapper reads a JSON true or false here as 1 or 0.
     */
    @JsonField
    public int userLiked;

    @JsonField
    public String userAvatar;

    @JsonField
    public String detailImage = "";

    @JsonField
    public String appLink = "";

    @JsonField
    public String highlightedMessageText = "";

    @JsonField
    public String highlightedMessageAppLink = "";

    @JsonField
    public boolean commentsAllowed;

    /* Activity preview fields */
    @JsonField
    public List<ActivityPreview> activityPreviews = new ArrayList<>();

    /* Comment fields */
    @JsonField
    public String comment = "";

    /**
     * Comment and image numbers default to 0, and serialize always writes them, so a missing value
     * goes out as 0.
     */
    @JsonField
    public int commentUserId = 0;

    @JsonField
    public String commentUserAvatar = "";

    @JsonField
    public String commentUserDisplayName = "";

    @JsonField
    public int commentTimestamp = 0;

    /* Image info */
    @JsonField
    public int imageWidth = 0;

    @JsonField
    public int imageHeight = 0;

    @JsonField
    public boolean postedByEmployee = false;
}
