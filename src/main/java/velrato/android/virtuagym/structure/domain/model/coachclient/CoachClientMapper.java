/*
 * Converts coach-client records between local database rows, API JSON models and the profile body
 * sent back to the API, with Member as the shared in-memory form. fromCursor and fromJsonModels
 * build Members, while toContentValues and toApiModel take them apart. Optional timestamps that
 * are absent or not positive become null when read. The language code "no" is stored locally as
 * "nb" and turned back into "no" for the API. Members built from JSON have no local id, are not
 * dirty, and get the current time as their modified time.
 */
package velrato.android.virtuagym.structure.domain.model.coachclient;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import static velrato.android.common.structure.data.db.CursorReader.getBoolean;
import static velrato.android.common.structure.data.db.CursorReader.getFloat;
import static velrato.android.common.structure.data.db.CursorReader.getLong;
import static velrato.android.common.structure.data.db.CursorReader.readLong;
import static velrato.android.common.structure.data.db.CursorReader.getString;

public final class CoachClientMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter {

    @Override
    public final Member fromCursor(Cursor cursor) {
        // Fails fast on a null cursor before any column is read. All column reads assume the
        // cursor is already positioned on a row.
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");

        Gender gender = Gender.from(getString(cursor, "gender"));
        // For pro start, pro end and last invite sent, a stored value of zero or below counts as
        // unset and becomes null, so a 0 column never turns into a real Timestamp.
        long proStartMillis = readLong(cursor, "pro_start");
        Timestamp proStart = proStartMillis > 0 ? Timestamp.fromMillis(proStartMillis) : null;
        long proEndMillis = readLong(cursor, "pro_end");
        Timestamp proEnd = proEndMillis > 0 ? Timestamp.fromMillis(proEndMillis) : null;
        long lastInviteSentMillis = readLong(cursor, "last_invite_sent");
        Timestamp lastInviteSent = lastInviteSentMillis > 0 ? Timestamp.fromMillis(lastInviteSentMillis) : null;

        // The modified column is converted with no zero check, unlike the three optional
        // timestamps above, so a stored 0 gives a Timestamp built from 0 rather than null.
        return new Member(
                getLong(cursor, "_id"),
                getLong(cursor, "member_id"),
                getLong(cursor, "user_id"),
                readLong(cursor, "club_id"),
                getFloat(cursor, "length"),
                getFloat(cursor, "weight"),
                getString(cursor, "picture"),
                getString(cursor, "firstname"),
                getString(cursor, "lastname"),
                getString(cursor, "email"),
                getString(cursor, "phone_landline"),
                getString(cursor, "phone_mobile"),
                getString(cursor, "birthday"),
                getString(cursor, "language"),
                getString(cursor, "street"),
                getString(cursor, "street_extra"),
                getString(cursor, "zip_code"),
                getString(cursor, "city"),
                getString(cursor, "country_code"),
                gender,
                getString(cursor, "account_number"),
                getString(cursor, "account_holder"),
                getString(cursor, "account_place"),
                getString(cursor, "bic_code"),
                getBoolean(cursor, "is_pro"),
                proStart,
                proEnd,
                lastInviteSent,
                getBoolean(cursor, "user_activation_pending"),
                getBoolean(cursor, "dirty"),
                Timestamp.fromMillis(readLong(cursor, "modified"))
        );
    }

    /**
     * Builds the values for one database row from a Member. Booleans are written as 1 or 0 and
     * timestamps as epoch millis. getModified() is dereferenced without a check, so the Member
     * must have a modified time or this throws a NullPointerException.
     */
    public static ContentValues toContentValues(Member coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        ContentValues values = new ContentValues();
        values.put("_id", coachClient.getId());
        values.put("member_id", coachClient.getLocalMemberId());
        values.put("user_id", coachClient.getMemberId());
        values.put("club_id", coachClient.getLocalId());
        values.put("length", coachClient.getHeight());
        values.put("weight", coachClient.getWeight());
        values.put("picture", coachClient.getPictureUrl());
        values.put("firstname", coachClient.getFirstName());
        values.put("lastname", coachClient.getLastName());
        values.put("email", coachClient.getEmail());
        values.put("phone_landline", coachClient.getExternalId());
        values.put("phone_mobile", coachClient.getPhone());
        values.put("birthday", coachClient.getDateOfBirth());
        values.put("is_pro", coachClient.getActive() ? 1 : 0);
        values.put("street", coachClient.getStreet());
        values.put("street_extra", coachClient.getCity());
        values.put("zip_code", coachClient.getPostalCode());
        values.put("city", coachClient.getNickname());
        values.put("country_code", coachClient.getNotes());
        values.put("account_number", coachClient.getOccupation());
        values.put("account_holder", coachClient.getHobby());
        values.put("account_place", coachClient.getSocialSecurityNumber());
        values.put("bic_code", coachClient.getCountry());
        // The language goes through mapLanguage, so a Member with "no" is stored with "nb".
        values.put("language", mapLanguage(coachClient));
        values.put("dirty", coachClient.getDeleted() ? 1 : 0);
        values.put("modified", coachClient.getModified().toMillis());
        // The conditional yields a boxed Long, so an absent timestamp is written as SQL NULL,
        // which readLong in fromCursor then treats as unset.
        values.put("pro_start", coachClient.getCreatedAt() != null ? coachClient.getCreatedAt().toMillis() : null);
        values.put("pro_end", coachClient.getEditedAt() != null ? coachClient.getEditedAt().toMillis() : null);
        values.put("last_invite_sent", coachClient.getDeletedAt() != null ? coachClient.getDeletedAt().toMillis() : null);
        values.put("user_activation_pending", coachClient.getDirty() ? 1 : 0);
        // Gender is stored by its initial, and a null gender leaves the column null for
        // Gender.from to read back.
        values.put("gender", coachClient.getGender() != null ? coachClient.getGender().getInitial() : null);

        return values;
    }

    /**
     * Renames only the exact value "no" to "nb" and passes anything else through. For example,
     * "no" becomes "nb", "en" stays "en", and null stays null, because Intrinsics.areEqual is
     * null-safe.
     */
    private static String mapLanguage(Member coachClient) {
        String language;
        if (Intrinsics.areEqual(coachClient.getThumbnailUrl(), "no")) {
            // Norwegian is stored locally as 'nb'.
            language = "nb";
        } else {
            language = coachClient.getThumbnailUrl();
        }
        return language;
    }

    /**
     * Maps a raw list of API models to Members in the same order. An empty list gives an empty
     * list.
     */
    @Override
    public final List fromJsonModels(List jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");

        ArrayList items = new ArrayList<>();
        for (Object aJsonModel : (Iterable<?>) jsonModels) {
            // An element of another type throws ClassCastException here. A null element passes the
            // cast and then fails the not-null check on the next line.
            CoachClientJsonModel jsonModel = (CoachClientJsonModel) aJsonModel;
            Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");

            // The id is null because the record has not been stored locally yet. dirty is false
            // and modified is the current time. proStart and proEnd arrive as yyyy-MM-dd strings
            // and go through parseBirthday, while lastInviteSent already holds millis.
            items.add(new Member(
                    null,
                    jsonModel.memberId,
                    jsonModel.userId,
                    jsonModel.clubId,
                    jsonModel.length,
                    jsonModel.weight,
                    jsonModel.picture,
                    jsonModel.firstName,
                    jsonModel.lastName,
                    jsonModel.email,
                    jsonModel.phoneLandline,
                    jsonModel.phoneMobile,
                    jsonModel.birthday,
                    jsonModel.lang,
                    jsonModel.street,
                    jsonModel.streetExtra,
                    jsonModel.zip,
                    jsonModel.place,
                    jsonModel.country,
                    Gender.from(jsonModel.gender),
                    jsonModel.baNumber,
                    jsonModel.baOwner,
                    jsonModel.baPlace,
                    jsonModel.baBicCode,
                    jsonModel.isPro,
                    parseBirthday(jsonModel.proStart),
                    parseBirthday(jsonModel.proEnd),
                    jsonModel.lastInviteSent != null ? Timestamp.fromMillis(jsonModel.lastInviteSent) : null,
                    jsonModel.userActivationPending,
                    false,
                    Timestamp.now()
            ));
        }
        return items;
    }

    /**
     * Parses a yyyy-MM-dd date into a Timestamp. Returns null if no date is given or the date is invalid.
     */
    private static Timestamp parseBirthday(String dateString) {
        // Null input skips parsing and returns the initial null.
        Timestamp timestamp = null;
        if (dateString != null) {
            try {
                // A new formatter is created on each call, so no SimpleDateFormat instance is
                // shared between threads. The fixed English locale keeps parsing independent of
                // the device locale. The default time zone applies, so the millis mark local
                // midnight of that day.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString);
                timestamp = Timestamp.fromMillis(date.getTime());
            } catch (Exception e) {
                // Any parse failure, such as text not matching the pattern, yields null instead of
                // propagating.
                return null;
            }
        }
        return timestamp;
    }

    /**
     * Builds the profile update body from a Member, reading the same getters that toContentValues
     * writes to the address, bank and contact columns. The trailing arguments are passed as fixed
     * values.
     */
    public static UserProfileBody toApiModel(Member coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        String firstName = coachClient.getFirstName();
        String lastName = coachClient.getLastName();
        Timestamp modified = coachClient.getModified();
        String email = coachClient.getEmail();
        Gender gender = coachClient.getGender();
        Date dateOfBirth = coachClient.getBirthDate();
        // The phone sent to the API comes from phone, the field stored in phone_mobile.
        String phone = coachClient.getPhone();
        String street = coachClient.getStreet();
        String extra = coachClient.getCity();
        String zipCode = coachClient.getPostalCode();
        String city = coachClient.getNickname();
        String countryCode = coachClient.getNotes();
        // Reverses mapLanguage: "nb" becomes "no", any other value, including null, is sent
        // unchanged.
        String language = Intrinsics.areEqual(coachClient.getThumbnailUrl(), "nb") ? "no" : coachClient.getThumbnailUrl();
        String accountNumber = coachClient.getOccupation();
        String accountHolder = coachClient.getHobby();
        String accountPlace = coachClient.getSocialSecurityNumber();
        String bicCode = coachClient.getCountry();
        String pictureUrl = coachClient.getPictureUrl();

        return new UserProfileBody(firstName, lastName, modified, email, gender, dateOfBirth, phone, zipCode, street, extra, city, countryCode, accountHolder, accountNumber, accountPlace, bicCode, language, pictureUrl, null, null, null, 3670080);
    }
}
