/*
 * Adapts the single privacy settings object to the list form of BaseApiResponse: getResults
 * returns an empty list when the key was absent and a one-element list otherwise.
 */
package velrato.android.common.structure.domain.api.userprivacy.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;

/**
 * The user privacy answer: the privacy settings under "user_privacy_settings".
 */
@JsonObject
public class UserPrivacyApiResponse extends BaseApiResponse<UserPrivacyJsonModel> {

    @JsonField(name = "user_privacy_settings")
    public UserPrivacyJsonModel userPrivacySettings;

    @Override
    public final List<UserPrivacyJsonModel> getResults() {
        // Both lists are immutable, so callers cannot add to the results.
        return userPrivacySettings == null ? Collections.<UserPrivacyJsonModel>emptyList() : Collections.singletonList(userPrivacySettings);
    }
}
