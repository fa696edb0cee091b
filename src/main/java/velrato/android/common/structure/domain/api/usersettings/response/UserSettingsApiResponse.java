/*
 * LoganSquare fills this object from the user settings JSON body; only the "result" key is mapped,
 * so any other keys in the body are dropped.
 */
package velrato.android.common.structure.domain.api.usersettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

/**
 * The user settings answer; the settings sit under its "result" key.
 */
@JsonObject
public class UserSettingsApiResponse {

    /**
     * Stays null when the body has no "result" key, so readers must check it before use.
     */
    @JsonField(name = "result")
    public UserSettingsJsonModel result;
}
