/*
 * Holds one message record as it appears in API JSON, and is filled and written by its generated
 * LoganSquare mapper.
 */
package velrato.android.common.structure.domain.api.message.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy derives each JSON key from the field name, so userDisplayname maps to
 * user_displayname and nrComments to nr_comments.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MessageJsonModel {

    @JsonField
    public int messageId;
    @JsonField
    public int userId;
    @JsonField
    public int nrComments;
    @JsonField
    public int nrLikes;
    @JsonField
    public int userLiked;
    @JsonField
    public int timestamp;
    @JsonField
    public String userAvatar;
    @JsonField
    public String videoUrl;
    @JsonField
    public String userDisplayname;
    @JsonField
    public String image;
    @JsonField
    public String message;
    @JsonField
    public boolean postedByEmployee = false;
    /**
     * Both dimensions start at 0, but parsing an explicit JSON null sets them to null, which
     * serialize then omits.
     */
    @JsonField
    public Integer imageWidth = 0;
    @JsonField
    public Integer imageHeight = 0;


}
