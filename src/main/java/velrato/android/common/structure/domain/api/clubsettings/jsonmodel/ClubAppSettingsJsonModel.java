/*
 * Top-level club app settings. Its mapper reads them from club_id, custom_homescreen_settings and
 * navigation_items, and both the nested block and the list may be null.
 */
package velrato.android.common.structure.domain.api.clubsettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Settings related to the club app.
 */
@JsonObject
public class ClubAppSettingsJsonModel {

    @JsonField
    public long clubId;

    @JsonField
    public CustomHomeScreenSettingsJsonModel customHomeScreenSettings;
    @JsonField
    public List<NavigationItemJsonModel> navigationItems;
}
