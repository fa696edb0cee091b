/*
 * Builds the JSON body for updating the current user's profile: units, gender, birthday, avatar,
 * optional names and email, languages and selected body metrics. CurrentUserRequest and
 * UserEmailRequest send it.
 */
package velrato.android.common.structure.domain.api.user.body;

import android.text.TextUtils;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.api.JsonParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UserUpdateBody extends JsonParams {
    /**
     * modifiedAt, lengthUnit, weightUnit and gender are dereferenced directly, so none of them may
     * be null. A NullPointerException is not caught by the JSONException handler.
     */
    public UserUpdateBody(Gender gender, String birthday, WeightUnit weightUnit, LengthUnit lengthUnit,
                          List<String> bodymetrics, String language, String contentLanguage, String avatar, String firstName, String lastName, String username, String emailAddress, Timestamp modifiedAt) {
        try {
            // A null or empty birthday is sent as an empty string, so the birthday key is written
            // even without a date.
            if (TextUtils.isEmpty(birthday)) {
                birthday = "";
            }

            put("timestamp_edit", modifiedAt.getFormattedString());
            put("length_unit", lengthUnit.getInitial());
            put("weight_unit", weightUnit.getInitial());
            put("gender", gender.getInitial());
            put("birthday", birthday);
            put("user_avatar", avatar);

            // A value of "-" counts as unset, like null or empty, and leaves the key out of the
            // body. The same rule holds for lastname, username and email.
            if (!TextUtils.isEmpty(firstName) && !firstName.equals("-")) {
                put("firstname", firstName);
            }

            if (!TextUtils.isEmpty(lastName) && !lastName.equals("-")) {
                put("lastname", lastName);
            }

            if (!TextUtils.isEmpty(username) && !username.equals("-")) {
                put("username", username);
            }

            if (!TextUtils.isEmpty(emailAddress) && !emailAddress.equals("-")) {
                put("email", emailAddress);
            }

            putNonEmptyString("language", language);
            putNonEmptyString("content_language", contentLanguage);

            put("selected_bodymetrics", new JSONArray(bodymetrics));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
