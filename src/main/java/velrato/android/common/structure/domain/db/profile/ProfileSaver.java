/*
 * Writes a User profile into the shared preference store and rewrites that user's club-membership
 * rows in SQLite. The constructor keeps the user and runs the database injector. All the work then
 * happens in countRows: it stores the scalar profile fields, resolves the primary club and member
 * keys, and writes the club-role lists. It finishes by deleting the user's membership rows and
 * reinserting them through saveMembers. Optional text fields follow three policies: putOrDash
 * always writes, putIfNotEmpty keeps the old value, and the avatar and cover image keys are
 * removed and then rewritten. countRows always returns 1.
 */
package velrato.android.common.structure.domain.db.profile;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberSchema;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ProfileSaver extends CountQuery {
    public ClubMemberRowCursorMapper clubRepository;

    private User profile;

    public ProfileSaver(User user) {
        this.profile = user;
        // countRows reads none of clubRepository, settings or profileStore; it uses only profile,
        // the preference store and the inherited database field.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    public ProfileHelper settings;

    public UserMapper profileStore;

    // Encodes the ids as "|id1|id2|...|"
    private static String joinIds(List<Integer> list) {
        // For [3, 17] this yields "|3|17|", and an empty list yields "|"; because every id has a
        // bar on both sides, a search for "|17|" cannot match 117.
        StringBuilder sb = new StringBuilder();
        sb.append('|');
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append('|');
        }
        return sb.toString();
    }

    /**
     * Null or empty values are skipped, so the key keeps whatever was stored before.
     */
    private static void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            VelratoAppBase.prefs.put(key, value);
        }
    }

    /**
     * Null or empty values become "-", so the key is written on every call.
     */
    private static void putOrDash(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "-";
        }
        VelratoAppBase.prefs.put(key, value);
    }

    private void saveMembers(User user) {
        // Inserts one row per membership with its member, club, external member and user ids;
        // countRows deletes the user's earlier rows first, so repeated saves do not stack copies.
        for (ClubMemberRow clubMemberRow : user.clubMemberships) {
            SQLiteDatabase db = this.database;
            String tableName = ClubMemberSchema.getTableName();
            ContentValues contentValues = new ContentValues();
            contentValues.put(ClubMemberSchema.getMemberIdColumn(), Long.valueOf(clubMemberRow.memberId));
            contentValues.put(ClubMemberSchema.getClubIdColumn(), Long.valueOf(clubMemberRow.clubId));
            contentValues.put(ClubMemberSchema.getExternalMemberIdColumn(), clubMemberRow.externalMemberId);
            contentValues.put(ClubMemberSchema.getUserIdColumn(), Long.valueOf(clubMemberRow.userId));
            db.insert(tableName, null, contentValues);
        }
    }

    @Override
    public final int countRows() {
        // Clamps the long id into int range before storing, e.g. 3000000000 becomes 2147483647.
        int userId = (int) Math.max(Math.min(2147483647L, this.profile.id), -2147483648L);
        // Each flag is true only for CM or KG; any other unit stores false.
        boolean lengthUsesMetric = this.profile.height.unit == LengthUnit.CM;
        boolean weightUsesMetric = this.profile.weight.getUnit() == WeightUnit.KG;
        String language = this.profile.language;
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        VelratoAppBase.prefs.put("profile.prouser", this.profile.isProUser);
        VelratoAppBase.prefs.put("profile.userid", userId);
        VelratoAppBase.prefs.save("profile.lastmodified", this.profile.lastModified.getMillis());
        VelratoAppBase.prefs.put("profile.length_uses_metric", lengthUsesMetric);
        VelratoAppBase.prefs.put("profile.weight_uses_metric", weightUsesMetric);
        VelratoAppBase.prefs.put("profile.activated", this.profile.isActivated);
        VelratoAppBase.prefs.put("profile.language", language);
        VelratoAppBase.prefs.put("profile.gender", this.profile.gender.getInitial());
        VelratoAppBase.prefs.save("profile.length", this.profile.height.value);
        VelratoAppBase.prefs.save("profile.weight", this.profile.weight.value);
        VelratoAppBase.prefs.save("profile.total_min", this.profile.totalMinutes);
        VelratoAppBase.prefs.save("profile.total_km", this.profile.totalKm);
        VelratoAppBase.prefs.save("profile.total_kcal", this.profile.totalKcal);
        VelratoAppBase.prefs.save("profile.fitnesspoints", this.profile.fitnessPoints);
        VelratoAppBase.prefs.save("profile.nr_likes", this.profile.nrLikes);
        VelratoAppBase.prefs.save("profile.nr_followers", this.profile.nrFollowers);
        VelratoAppBase.prefs.save("profile.nr_following", this.profile.nrFollowing);
        VelratoAppBase.prefs.put("profile.has_coach", this.profile.hasCoach);
        // putOrDash stores "-" for empty names, while putIfNotEmpty leaves the
        // previous city, country and timezone in place.
        putOrDash("profile.fullname", this.profile.fullName);
        putOrDash("profile.firstname", this.profile.firstName);
        putOrDash("profile.lastname", this.profile.lastName);
        putOrDash("profile.username", this.profile.username);
        putOrDash("profile.username_url", this.profile.usernameUrl);
        // A null birthdate is written as an empty string, so a previous birthdate never survives.
        VelratoAppBase.prefs.put("profile.birthdate", this.profile.birthdate == null ? "" : this.profile.birthdate);
        putIfNotEmpty("profile.city", this.profile.city);
        putIfNotEmpty("profile.country", this.profile.country);
        putIfNotEmpty("profile.timezone", this.profile.timezone);
        String contentLanguage = this.profile.contentLanguage;
        // A missing content language falls back to the device locale, e.g. "de" on a device set to
        // German.
        if (TextUtils.isEmpty(contentLanguage)) {
            contentLanguage = Locale.getDefault().getLanguage();
        }
        VelratoAppBase.prefs.put("profile.content_lang", contentLanguage);
        List<String> selectedMetrics = this.profile.selectedMetrics;
        // A null list leaves the stored selection untouched; copying into a set drops duplicates
        // such as two "pace" entries.
        if (selectedMetrics != null) {
            Preferences preferences = VelratoAppBase.prefs;
            Set<String> metricSet = new HashSet<>(selectedMetrics.size());
            metricSet.addAll(selectedMetrics);
            preferences.setSelectedMetrics(metricSet);
        }
        List<Integer> clubIds = this.profile.clubIds;
        // clubIds must not be null; an empty list takes the clearing branch below.
        if (!clubIds.isEmpty()) {
            int primaryClubId = (int) VelratoAppBase.prefs.getPrimaryClub();
            // Example: a stored primary of 5 with clubIds [8, 5] keeps 5, while a stored 9 is not
            // in the list, so 8 is saved as the primary.
            boolean primaryClubMissing = !clubIds.contains(primaryClubId);
            // Fall back to the first club when no valid primary club is stored
            if (!VelratoAppBase.prefs.hasPrimaryClub() || primaryClubMissing) {
                primaryClubId = clubIds.get(0).intValue();
                VelratoAppBase.prefs.save("profile.primary_club", (long) primaryClubId);
            }
            // The member keys are saved only for the primary club's row.
            for (ClubMemberRow clubMemberRow : this.profile.clubMemberships) {
                if (clubMemberRow.clubId == primaryClubId) {
                    VelratoAppBase.prefs.save("member.member_id", clubMemberRow.memberId);
                    VelratoAppBase.prefs.put("member.external_member_id", clubMemberRow.externalMemberId);
                }
            }
            VelratoAppBase.prefs.put("profile.clubs", joinIds(clubIds));
        } else {
            // With no clubs, the primary club, the club list, the feature flags and every
            // "member." key are cleared, so no earlier club state remains.
            VelratoAppBase.prefs.remove("profile.primary_club");
            VelratoAppBase.prefs.remove("profile.clubs");
            VelratoAppBase.clearPrimaryClub();
            VelratoAppBase.prefs.clearFeatureFlags();
            VelratoAppBase.prefs.removeWithPrefix("member.");
        }
        // Each role list is removed first and written only when non-empty, so an empty list leaves
        // no stale value.
        VelratoAppBase.prefs.remove("profile.admin_clubs");
        List<Integer> adminClubs = this.profile.adminClubs;
        if (!adminClubs.isEmpty()) {
            VelratoAppBase.prefs.put("profile.admin_clubs", joinIds(adminClubs));
        }
        VelratoAppBase.prefs.remove("profile.coach_clubs");
        List<Integer> coachClubs = this.profile.coachClubs;
        if (!coachClubs.isEmpty()) {
            VelratoAppBase.prefs.put("profile.coach_clubs", joinIds(coachClubs));
        }
        VelratoAppBase.prefs.remove("profile.employee_clubs");
        List<Integer> employeeClubs = this.profile.employeeClubs;
        if (!employeeClubs.isEmpty()) {
            VelratoAppBase.prefs.put("profile.employee_clubs", joinIds(employeeClubs));
        }
        VelratoAppBase.prefs.remove("profile.avatar");
        String avatar = this.profile.avatar;
        // Blank values such as "   " count as absent, which leaves the key removed.
        if (!TextUtils.isEmpty(avatar) && TextUtils.getTrimmedLength(avatar) > 0) {
            VelratoAppBase.prefs.put("profile.avatar", avatar);
        }
        VelratoAppBase.prefs.remove("profile.coverimg");
        String coverImage = this.profile.coverImage;
        if (!TextUtils.isEmpty(coverImage) && TextUtils.getTrimmedLength(coverImage) > 0) {
            VelratoAppBase.prefs.put("profile.coverimg", coverImage);
        }
        // Records when this save ran, separate from profile.lastmodified, which comes from the
        // profile itself.
        VelratoAppBase.prefs.save("profile.lastupdate", System.currentTimeMillis());
        SQLiteDatabase db = this.database;
        String tableName = ClubMemberSchema.getTableName();
        // Deleting every row for this user id before saveMembers makes the table mirror
        // clubMemberships exactly; memberships dropped from the profile disappear.
        db.delete(tableName, buildWhereClause(ClubMemberSchema.getUserIdColumn(), Long.valueOf(this.profile.id)), buildWhereArgs(Long.valueOf(this.profile.id)));
        saveMembers(this.profile);
        return 1;
    }
}
