/*
 * One navigation entry for the home screen and the menu. The naming policy turns each field into
 * its snake_case key, so homeScreenPictureAndroid becomes home_screen_picture_android. Every
 * string starts as null, whether marked Nullable or not. deleted and proOnly are ints rather than
 * booleans, and navigationItemId is a long.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NavigationItemJsonModel {

    @JsonField
    public String androidLink;

    @JsonField
    public int deleted;

    @JsonField
    @Nullable
    public String homeScreenLabel;

    @JsonField
    public int homeScreenOrder;

    @JsonField
    @Nullable
    public String homeScreenPictureAndroid;

    @JsonField
    @Nullable
    public String homeScreenPictureIos;

    @JsonField
    public boolean homeScreenVisible;

    @JsonField
    public String iosLink;

    @JsonField
    public String itemBackgroundColor;

    @JsonField
    public boolean menuItemBottomDivider;

    @JsonField
    @Nullable
    public String menuItemIconAndroid;

    @JsonField
    @Nullable
    public String menuItemLabel;

    @JsonField
    public int menuItemOrder;

    @JsonField
    public boolean menuItemVisible;

    @JsonField
    public long navigationItemId;

    @JsonField
    public int proOnly;

    @JsonField
    public String webLinkAuthenticationMethod;
}
