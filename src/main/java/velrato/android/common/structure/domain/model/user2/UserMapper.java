/*
 * Builds User objects from two sources: server JSON models through fromJsonModels, and the stored
 * profile in the app-wide prefs through createCurrentUser. toUpdateRequest turns a User back into
 * a UserUpdateBody. The JSON path derives the full and display names, maps gender and unit
 * initials to enums with a fallback, reads edit times as seconds, and collects club memberships.
 * The prefs path reads club id lists kept as "|"-separated strings and turns them into integers
 * with parseIdList.
 */
package velrato.android.common.structure.domain.model.user2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import static velrato.android.common.VelratoAppBase.prefs;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.user.body.UserUpdateBody;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserClubMemberJsonModel;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class UserMapper extends CursorMapper implements CursorMapper.JsonListConverter<UserJsonModel, User> {
    public ProfileHelper session;

    /**
     * Example: firstname "Ann" and lastname "Lee" give fullName "Ann Lee", which is also the
     * displayName. If either name is null or empty, fullName is "-" and displayName is the
     * username.
     */
    private static User fromJsonModel(UserJsonModel json) {
        // "-" marks a missing full name; the username is then shown instead
        String fullName;
        if (!TextUtils.isEmpty(json.firstname) && !TextUtils.isEmpty(json.lastname)) {
            fullName = String.format(Locale.ENGLISH, "%s %s", json.firstname, json.lastname);
        } else {
            fullName = "-";
        }

        String displayName = fullName.equals("-") ? json.username : fullName;

        // equals is called on the enum's initial, so a null field from JSON does not throw. Any
        // value other than the female initial, null included, gives MALE; the unit lines below
        // fall back to CM and KG the same way.
        Gender gender = Gender.FEMALE.getInitial().equals(json.gender) ? Gender.FEMALE : Gender.MALE;
        LengthUnit lengthUnit = LengthUnit.INCH.getInitial().equals(json.lengthUnit) ? LengthUnit.INCH : LengthUnit.CM;
        WeightUnit weightUnit = WeightUnit.LBS.getInitial().equals(json.weightUnit) ? WeightUnit.LBS : WeightUnit.KG;

        // Height takes an int, so json.length is narrowed with a cast.
        Height height = new Height((int) json.length, lengthUnit);
        Weight weight = new Weight(json.weight, weightUnit);
        // The server's edit time is in seconds, not milliseconds.
        Timestamp timestamp = new Timestamp(json.timestampEdit, TimeUnit.SECONDS);

        List<ClubMemberRow> clubMemberships = new ArrayList<>();
        // A null memberIds array yields an empty list, never null.
        if (json.memberIds != null) {
            for (UserClubMemberJsonModel clubMemberJson : json.memberIds) {
                // A null club or member id becomes 0, and each row records json.userId as its
                // owner.
                clubMemberships.add(new ClubMemberRow(clubMemberJson.clubId == null ? 0 : clubMemberJson.clubId, clubMemberJson.memberId == null ? 0 : clubMemberJson.memberId, clubMemberJson.externalMemberId, json.userId));
            }
        }

        // pro and activated are true only when the value is exactly 1; 0, 2 or any other value
        // gives false. The User constructor turns null club lists into empty ones.
        return new User(json.userId, json.email, json.username, json.usernameUrl, displayName, fullName, json.firstname, json.lastname,
                gender, json.avatar, json.coverPhoto, json.birthday, json.pro == 1, json.activated == 1,
                json.language, json.contentLanguage, height, weight, json.clubIds, timestamp, json.totalKcal,
                json.totalMin, json.totalKm, json.fitnessPoints, json.country,
                json.city, json.timezone, json.coachClubIds, json.adminClubIds,
                json.employeeClubIds, json.selectedBodymetrics,
                json.hasCoach, json.likesCount, json.followersCount, json.followingCount, clubMemberships);
    }

    /**
     * Builds a new User from prefs on each call, with no caching. Nothing here writes changes to
     * the returned object back to prefs.
     */
    public static User getCurrentUser() {
        return createCurrentUser();
    }

    public static User createCurrentUser() {
        Gender gender = ProfileHelper.getGender();
        Height height = ProfileHelper.getHeight();
        Weight weight = ProfileHelper.getWeight();
        // The stored edit time is in milliseconds, unlike the seconds used by the JSON path.
        Timestamp lastModified = Timestamp.fromMillis(prefs.getLong("profile.lastmodified"));
        // A missing key gives null, which parseIdList turns into an empty list.
        List<Integer> clubIds = parseIdList(prefs.getString("profile.clubs", null));
        List<Integer> coachClubs = parseIdList(prefs.getString("profile.coach_clubs", null));
        List<Integer> adminClubs = parseIdList(prefs.getString("profile.admin_clubs", null));
        List<Integer> employeeClubs = parseIdList(prefs.getString("profile.employee_clubs", null));

        // Copies the stored string set into a list, so the order follows the set's iteration and
        // the list has no duplicates. A missing key gives an empty list.
        List<String> selectedMetrics = new ArrayList<>(prefs.getStringSet("profile.selected_metrics", new HashSet<String>()));
        // Club memberships are not read from prefs, so the current user always has an empty
        // membership list.
        List<ClubMemberRow> clubMemberships = new ArrayList<>();

        // Unlike the JSON path, the stored full name is used as it is instead of being derived.
        return new User(prefs.getUserIdValue(),
                prefs.getEmail(),
                prefs.getString("profile.username", null),
                prefs.getString("profile.username_url", null),
                prefs.getString("profile.username", null), // Set the displayName to username
                prefs.getString("profile.fullname", null),
                prefs.getString("profile.firstname", null),
                prefs.getString("profile.lastname", null),
                gender,
                prefs.getString("profile.avatar", null),
                prefs.getString("profile.coverimg", null),
                prefs.getString("profile.birthdate", null),
                prefs.getBoolean("profile.prouser"),
                prefs.getBoolean("profile.activated"),
                prefs.getString("profile.language", null),
                prefs.getString("profile.content_lang", null),
                height, weight, clubIds, lastModified,
                prefs.getLong("profile.total_kcal"),
                prefs.getLong("profile.total_min"),
                prefs.getLong("profile.total_km"),
                prefs.getLong("profile.fitnesspoints"),
                prefs.getString("profile.country", null),
                prefs.getString("profile.city", null),
                prefs.getString("profile.timezone", null),
                coachClubs, adminClubs, employeeClubs,
                selectedMetrics,
                prefs.getBoolean("profile.has_coach", false),
                prefs.getLong("profile.nr_likes"),
                prefs.getLong("profile.nr_followers"),
                prefs.getLong("profile.nr_following"),
                clubMemberships);
    }

    // Parses a "|"-separated list of ids, skipping entries that are not numbers
    @NonNull
    private static List<Integer> parseIdList(String idStringList) {
        // The split needs the escaped pattern "\\|" because a bare | is regex alternation.
        // Example: "12|x||7" gives [12, 7], since "x" and the empty piece fail to parse. null or
        // "" gives an empty list.
        List<Integer> result = new ArrayList<>();
        if (!TextUtils.isEmpty(idStringList)) {
            for (String str : idStringList.split("\\|")) {
                try {
                    result.add(Integer.parseInt(str));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return result;
    }

    public static UserUpdateBody toUpdateRequest(User user) {
        // Sends only the units of weight and height, not their values. Both weight and height must
        // be non-null, or this throws.
        return new UserUpdateBody(user.gender, user.birthdate, user.weight.getUnit(), user.height.unit, user.selectedMetrics, user.language, user.contentLanguage,
                user.avatar, user.firstName, user.lastName, user.username, user.email, user.lastModified);
    }

    @Override
    public final List<User> fromJsonModels(List<UserJsonModel> models) {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            users.add(fromJsonModel(models.get(i)));
        }
        return users;
    }
}
