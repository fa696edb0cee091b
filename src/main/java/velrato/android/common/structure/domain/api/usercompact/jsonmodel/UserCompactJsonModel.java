/*
 * Compact user record bound to JSON through the @JsonField key names below. Its primitive fields
 * stay false and 0 when their keys are absent.
 */
package velrato.android.common.structure.domain.api.usercompact.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserCompactJsonModel {

    @JsonField(name = "is_online")
    public boolean online;

    @JsonField(name = "user_avatar")
    public String avatar;

    @JsonField(name = "user_displayname")
    public String displayName;

    @JsonField(name = "user_id")
    public int userId;

}
