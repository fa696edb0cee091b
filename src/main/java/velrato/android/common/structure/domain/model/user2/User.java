/*
 * Holds one user's profile, club roles and activity totals in public fields, all filled by a
 * single constructor call; UserMapper makes these objects from either a server JSON model or the
 * stored profile in prefs. The constructor never leaves any of the four club id lists null, but it
 * stores the other references as given, so they may be null. The setters for gender, avatar, first
 * and last name, email and username each call refreshLastModified after assigning. setModified and
 * setLastModified set the timestamp directly and change nothing else.
 */
package velrato.android.common.structure.domain.model.user2;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import java.util.ArrayList;
import java.util.List;

public final class User {
    public final long id;
    private final String displayName;

    public Gender gender;

    public String birthdate;

    public Height height;

    public Weight weight;

    public final String fullName;

    public String avatar;
    public final String coverImage;

    public final List<Integer> clubIds;

    /**
     * Changed by every refreshing setter; UserMapper.toUpdateRequest sends this value with the
     * update body.
     */
    public Timestamp lastModified;

    public final long totalKcal;
    public final long totalMinutes;
    public final long totalKm;

    public final long fitnessPoints;

    public final String country;
    public final String city;
    public final String timezone;

    public final List<Integer> coachClubs;
    public final List<Integer> adminClubs;
    public final List<Integer> employeeClubs;

    public List<String> selectedMetrics;

    public String language;

    public String contentLanguage;

    public List<ClubMemberRow> clubMemberships;

    public String firstName;

    public String lastName;

    /**
     * Package-private, so code outside this package reaches it only through getEmail and setEmail.
     */
    String email;

    public final boolean isProUser;

    public final boolean isActivated;

    public final boolean hasCoach;

    public final String usernameUrl;

    public String username;

    public final long nrLikes;

    public final long nrFollowers;

    public final long nrFollowing;

    /**
     * Parameters come in a different order from the field declarations, so check positions when
     * adding one. userId goes to id and birthDate goes to birthdate. clubMemberships and
     * selectedMetrics are stored even when null.
     */
    public User(long userId, String email, String username, String usernameUrl, String displayName, String fullName,
                String firstName, String lastName, Gender gender, String avatar, String coverImage, String birthDate,
                boolean isProUser, boolean isActivated, String language, String contentLanguage, Height height, Weight weight,
                List<Integer> clubIds, Timestamp lastModified, long totalKcal, long totalMinutes, long totalKm,
                long fitnessPoints, String country, String city, String timezone,
                List<Integer> coachClubs, List<Integer> adminClubs, List<Integer> employeeClubs,
                List<String> selectedMetrics, boolean hasCoach, long nrLikes, long nrFollowers, long nrFollowing,
                List<ClubMemberRow> clubMemberships) {
        this.id = userId;
        this.email = email;
        this.username = username;
        this.usernameUrl = usernameUrl;
        this.displayName = displayName;
        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.birthdate = birthDate;
        this.isProUser = isProUser;
        this.isActivated = isActivated;
        this.language = language;
        this.contentLanguage = contentLanguage;
        this.height = height;
        this.weight = weight;

        this.clubMemberships = clubMemberships;

        // A null list becomes a new empty ArrayList, which keeps getClubIds' @NonNull promise. A
        // non-null list is kept by reference, so later changes to the caller's list show up here
        // too.
        this.clubIds = clubIds == null ? new ArrayList<Integer>() : clubIds;
        this.lastModified = lastModified;
        this.totalKcal = totalKcal;
        this.totalMinutes = totalMinutes;
        this.totalKm = totalKm;
        this.fitnessPoints = fitnessPoints;
        this.country = country;
        this.city = city;
        this.timezone = timezone;
        // Same null-to-empty rule as clubIds, applied to each role list.
        this.coachClubs = coachClubs == null ? new ArrayList<Integer>() : coachClubs;
        this.adminClubs = adminClubs == null ? new ArrayList<Integer>() : adminClubs;
        this.employeeClubs = employeeClubs == null ? new ArrayList<Integer>() : employeeClubs;
        this.selectedMetrics = selectedMetrics;
        this.hasCoach = hasCoach;
        this.nrLikes = nrLikes;
        this.nrFollowers = nrFollowers;
        this.nrFollowing = nrFollowing;
    }

    public final String getEmail() {
        return email;
    }

    @NonNull
    public final List<Integer> getClubIds() {
        return clubIds;
    }

    /**
     * Sets lastModified to Timestamp.now() and returns that same object, so a caller can reuse the
     * new stamp.
     */
    public final Timestamp refreshLastModified() {
        lastModified = Timestamp.now();
        return lastModified;
    }

    public final void setGender(Gender value) {
        gender = value;
        // The refresh comes after the assignment, so the stamp reflects the new value.
        refreshLastModified();
    }

    public final void setAvatar(String value) {
        this.avatar = value;
        refreshLastModified();
    }

    /**
     * Sets the stamp without calling Timestamp.now(), so a timestamp from elsewhere is kept
     * exactly as given.
     */
    public final void setModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
        refreshLastModified();
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
        refreshLastModified();
    }

    public final void setEmail(String email) {
        this.email = email;
        refreshLastModified();
    }

    public final void setUsername(String username) {
        this.username = username;
        refreshLastModified();
    }

    /**
     * Does the same assignment as setModified; it changes no other field and does not refresh.
     */
    public final void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }
}
