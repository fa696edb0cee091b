/*
 * Builds a JSON body of credentials plus the device's supported locale, time zone and a fixed
 * "android" origin, as sent by UserCreateRequest.
 */
package velrato.android.common.structure.domain.api.user.body;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public final class UserLoginBody extends JsonParams {
    public UserLoginBody(String email, String password, String ipAddress) {
        try {
            final Locale locale = LocaleUtils.findSupportedLocale();

            put("email", email);
            put("password", password);
            // For a locale of en_US, lang is "en" and locale is "en_US". timezone is an ID such as
            // "Europe/Berlin".
            put("lang", locale.getLanguage());
            put("locale", locale.toString());
            put("timezone", TimeZone.getDefault().getID());
            put("origin", "android");

            putNonEmptyString("ipaddress", ipAddress);
        } catch (JSONException e) {
            Logger.logError(new Throwable(e.getCause()));
        }
    }
}
