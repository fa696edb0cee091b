package velrato.android.virtuagym.structure.domain.model.coachclient;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.Mapper;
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
import static velrato.android.common.structure.data.db.CursorReader.getNonNullLong;
import static velrato.android.common.structure.data.db.CursorReader.getString;

/**
 * Maps coach clients between database rows, JSON models and the profile API body. Several columns
 * are filled from Member fields with different names, so the read, write and API paths must be
 * kept in step.
 */
public final class CoachClientMapper extends Mapper implements Mapper.CursorMapper, Mapper.JsonListConverter {

    @Override
    public final Member map(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");

        Gender gender = Gender.from(getString(cursor, "gender"));
        long proStartMillis = getLong(cursor, "pro_start");
        // A stored value of 0 or below, or a missing value, becomes null rather than the epoch.
        Timestamp proStart = proStartMillis > 0 ? Timestamp.fromMillis(proStartMillis) : null;
        long proEndMillis = getLong(cursor, "pro_end");
        Timestamp proEnd = proEndMillis > 0 ? Timestamp.fromMillis(proEndMillis) : null;
        long lastInviteSentMillis = getLong(cursor, "last_invite_sent");
        Timestamp lastInviteSent = lastInviteSentMillis > 0 ? Timestamp.fromMillis(lastInviteSentMillis) : null;

        return new Member(
                getLong(cursor, "_id"),
                getLong(cursor, "member_id"),
                getLong(cursor, "user_id"),
                getNonNullLong(cursor, "club_id"),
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
                Timestamp.fromMillis(getLong(cursor, "modified"))
        );
    }

    public static ContentValues toContentValues(Member coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        ContentValues values = new ContentValues();
        // The column-to-field pairs below are not the name-for-name match of map(); each pair must
        // match the constructor position that map() reads the column into.
        values.put("_id", coachClient.id);
        values.put("member_id", coachClient.localMemberId);
        values.put("user_id", coachClient.memberId);
        values.put("club_id", coachClient.localId);
        values.put("length", coachClient.height);
        values.put("weight", coachClient.weight);
        values.put("picture", coachClient.getPictureUrl());
        values.put("firstname", coachClient.firstName);
        values.put("lastname", coachClient.lastName);
        values.put("email", coachClient.email);
        values.put("phone_landline", coachClient.phone);
        values.put("phone_mobile", coachClient.externalId);
        values.put("birthday", coachClient.dateOfBirth);
        // Booleans are stored as 1 or 0.
        values.put("is_pro", coachClient.active ? 1 : 0);
        values.put("street", coachClient.street);
        values.put("street_extra", coachClient.city);
        values.put("zip_code", coachClient.postalCode);
        values.put("city", coachClient.nickname);
        values.put("country_code", coachClient.notes);
        values.put("account_number", coachClient.occupation);
        values.put("account_holder", coachClient.hobby);
        values.put("account_place", coachClient.socialSecurityNumber);
        values.put("bic_code", coachClient.country);
        values.put("language", mapLanguage(coachClient));
        values.put("dirty", coachClient.deleted ? 1 : 0);
        values.put("modified", coachClient.modified.toMillis());
        // A null time is stored as a null column, which map() reads back as null.
        values.put("pro_start", coachClient.createdAt != null ? coachClient.createdAt.toMillis() : null);
        values.put("pro_end", coachClient.editedAt != null ? coachClient.editedAt.toMillis() : null);
        values.put("last_invite_sent", coachClient.deletedAt != null ? coachClient.deletedAt.toMillis() : null);
        values.put("user_activation_pending", coachClient.dirty ? 1 : 0);
        // Gender is stored as its initial and read back through Gender.from.
        values.put("gender", coachClient.gender != null ? coachClient.gender.getInitial() : null);

        return values;
    }

    private static String mapLanguage(Member coachClient) {
        String language;
        // A local value of "nb" is turned back into "no" in toApiModel, so the two mappings must
        // stay inverse.
        if (Intrinsics.areEqual(coachClient.thumbnailUrl, "no")) {
            // Norwegian is stored locally as 'nb'.
            language = "nb";
        } else {
            language = coachClient.thumbnailUrl;
        }
        return language;
    }

    @Override
    public final List convert(List jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");

        // Rows built here have a null local id and are marked not dirty, with the current time as
        // modified, so a fresh server copy never counts as a local edit.
        ArrayList items = new ArrayList<>();
        for (Object aJsonModel1 : (Iterable<?>) jsonModels) {
            CoachClientJsonModel jsonModel = (CoachClientJsonModel) aJsonModel1;
            // Throws on a null element, so one null in the list aborts the whole conversion.
            Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");

            items.add(new Member(
                    null,
                    jsonModel.memberId,
                    jsonModel.userId,
                    jsonModel.clubId,
                    jsonModel.length,
                    jsonModel.weight,
                    jsonModel.picture,
                    jsonModel.firstname,
                    jsonModel.lastname,
                    jsonModel.email,
                    jsonModel.phoneLandline,
                    jsonModel.phoneMobile,
                    jsonModel.birthday,
                    jsonModel.language,
                    jsonModel.street,
                    jsonModel.streetExtra,
                    jsonModel.zipCode,
                    jsonModel.city,
                    jsonModel.countryCode,
                    Gender.from(jsonModel.gender),
                    jsonModel.accountNumber,
                    jsonModel.accountHolder,
                    jsonModel.accountPlace,
                    jsonModel.bicCode,
                    jsonModel.isPro,
                    parseBirthday(jsonModel.proStart),
                    parseBirthday(jsonModel.proEnd),
                    jsonModel.lastInviteSent != null ? Timestamp.fromEpochMillis(jsonModel.lastInviteSent) : null,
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
        Timestamp timestamp = null;
        if (dateString != null) {
            try {
                // The format is built on each call because SimpleDateFormat is not thread-safe.
                // The ENGLISH locale keeps digit parsing independent of the device locale. The
                // zone is the device default, so "2020-01-15" becomes local midnight of that day.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString);
                timestamp = Timestamp.fromMillis(date.getTime());
            } catch (Exception e) {
                // Any parse failure gives null instead of stopping the whole list conversion.
                return null;
            }
        }
        return timestamp;
    }

    public static UserProfileBody toApiModel(Member coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        String firstName = coachClient.firstName;
        String lastName = coachClient.lastName;
        Timestamp modified = coachClient.modified;
        String email = coachClient.email;
        Gender gender = coachClient.gender;
        Date dateOfBirth = coachClient.getDateOfBirth();
        // The phone sent to the API comes from externalId, the same field stored in phone_mobile.
        String phone = coachClient.externalId;
        String street = coachClient.street;
        String extra = coachClient.city;
        String zipCode = coachClient.postalCode;
        String city = coachClient.nickname;
        String countryCode = coachClient.notes;
        // Reverses the "no" to "nb" mapping used when storing, so the API gets "no" back.
        String language = Intrinsics.areEqual(coachClient.thumbnailUrl, "nb") ? "no" : coachClient.thumbnailUrl;
        String accountNumber = coachClient.occupation;
        String accountHolder = coachClient.hobby;
        String accountPlace = coachClient.socialSecurityNumber;
        String bicCode = coachClient.country;
        String pictureUrl = coachClient.getPictureUrl();

        // The positional order here differs from the field order above: zip code comes before
        // street, and account holder before account number. Keep it matched to the constructor
        // when editing.
        return new UserProfileBody(firstName, lastName, modified, email, gender, dateOfBirth, phone, zipCode, street, extra, city, countryCode, accountHolder, accountNumber, accountPlace, bicCode, language, pictureUrl, null, null, null, 3670080);
    }
}
