/*
 * Builds the JSON body for a user profile. It is a JSONObject, through JsonParams, whose keys come
 * from optional profile arguments. The public constructor takes a bit mask that forces chosen
 * arguments to null. The private constructor then writes each remaining value with a JsonParams
 * helper chosen by type. Values are converted on the way: the edit timestamp to seconds, and the
 * birthday to a yyyy-MM-dd string.
 */
package velrato.android.common.structure.domain.api.userprofile;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.JsonParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UserProfileBody extends JsonParams {

    // Each set bit in mask replaces the matching argument with null
    public UserProfileBody(
            String firstName, String lastName, Timestamp timestampEdit, String email, Gender gender, Date birthday, String mobile, String zip, String street,
            String streetExtra, String place, String country, String bankAccountOwner, String bankAccountNumber, String bankAccountPlace, String bankAccountBicCode, String lang, String picture,
            Boolean isPro, Timestamp proStart, Timestamp proEnd, int mask) {
        // Bits follow argument order from 1 upward, except that 64 is skipped: 32 clears birthday
        // and 128 clears mobile. So mask 129 nulls firstName and mobile.
        this((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : timestampEdit, (mask & 8) != 0 ? null : email,
                (mask & 16) != 0 ? null : gender, (mask & 32) != 0 ? null : birthday, (mask & 128) != 0 ? null : mobile, (mask & 256) != 0 ? null : zip,
                (mask & 512) != 0 ? null : street, (mask & 1024) != 0 ? null : streetExtra, (mask & 2048) != 0 ? null : place, (mask & 4096) != 0 ? null : country,
                (mask & 8192) != 0 ? null : bankAccountOwner, (mask & 16384) != 0 ? null : bankAccountNumber, (mask & 32768) != 0 ? null : bankAccountPlace,
                (mask & 65536) != 0 ? null : bankAccountBicCode, (mask & 131072) != 0 ? null : lang, (mask & 262144) != 0 ? null : picture, (mask & 524288) != 0 ? null : isPro,
                (mask & 1048576) != 0 ? null : proStart, (mask & 2097152) != 0 ? null : proEnd);
    }

    private UserProfileBody(
            String firstName, String lastName, Timestamp timestampEdit, String email, Gender gender, Date birthday, String mobile, String zip, String street, String streetExtra,
            String place, String country, String bankAccountOwner, String bankAccountNumber, String bankAccountPlace, String bankAccountBicCode, String lang, String picture, Boolean isPro,
            Timestamp proStart, Timestamp proEnd) {
        // Each put helper comes from JsonParams, and its handling of null or empty values is set
        // there. The key strings here are the names sent in the JSON.
        try {
            putNonEmptyString("firstname", firstName);
            putNonEmptyString("lastname", lastName);
            // The Timestamp is reduced to whole seconds by getSeconds, and a null timestamp passes
            // null to the helper.
            putPositiveLong("timestamp_edit", timestampEdit != null ? Long.valueOf(timestampEdit.getSeconds()) : null);
            putNonEmptyString("email", email);
            if (gender != null) {
                put("gender", gender.getInitial());
            }
            if (birthday != null) {
                // A new SimpleDateFormat with the locale from LocaleUtils is made on each call. It
                // writes a four-digit year, month and day joined by hyphens.
                putNonEmptyString("birthday", new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.findSupportedLocale()).format(birthday));
            }
            putNonEmptyString("lang", lang);
            putNonEmptyString("picture", picture);
            putNullableString("zip", zip);
            putNullableString("street", street);
            putNullableString("street_extra", streetExtra);
            putNullableString("place", place);
            putNullableString("country", country);
            putNullableString("mobile", mobile);
            // "phone" is always passed null; only "mobile" carries the caller's number.
            putNullableString("phone", (String) null);
            putNullableString("ba_owner", bankAccountOwner);
            putNullableString("ba_number", bankAccountNumber);
            putNullableString("ba_place", bankAccountPlace);
            putNullableString("ba_bic_code", bankAccountBicCode);
            // JSONObject.putOpt adds the key only when the value is non-null, so a null isPro
            // leaves "is_pro" out.
            putOpt("is_pro", isPro);
            putPositiveMetric("pro_start", proStart);
            putPositiveMetric("pro_end", proEnd);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public UserProfileBody() {
        // 4194303 is 2^22 − 1, so bits 0 through 21 are all set, covering every bit tested, and
        // every argument is forced to null. The arguments are null already.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged. The RuntimeException return
        // type only serves the throw statement in the caller.
        throw (T) thrown;
    }
}
