package velrato.android.common.structure.domain.model.user;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plain mutable holder whose fields are set only through the single constructor.
 */
public final class UserProfile {
    public int userId;

    public String userDisplayName;

    public String userAvatar;

    public String coverImageId;

    public boolean isPro;

    public boolean isCoach;

    private boolean isOnline;

    private boolean pro;

    private String gender;

    public int nrLikes;

    public boolean privacyContact;

    public String countryCode;

    public String city;

    /**
     * The four totals are boxed Longs and are not null-checked, so each may be null when the
     * source has no value.
     */
    public Long totalKcal;

    public Long totalMin;

    public Long totalKm;

    public Long fitnessPoints;

    /**
     * Argument order differs from field order. isOnline comes second, pro and gender sit in the
     * middle, and isPro and isCoach come last. Positional callers must follow this exact order,
     * because several neighbouring parameters share a type and a swap would still compile.
     */
    public UserProfile(int userId,
                       boolean isOnline,
                       String userDisplayname,
                       String userAvatar,
                       String coverImageId,
                       boolean pro,
                       String gender,
                       int nrLikes,
                       boolean privacyContact,
                       String countryCode,
                       String city,
                       Long totalKcal,
                       Long totalMin,
                       Long totalKm,
                       Long fitnessPoints,
                       boolean isPro,
                       boolean isCoach) {
        // All six String arguments must be non-null. Each check throws before any field is
        // assigned, so a null never leaves a partly built object.
        Intrinsics.checkParameterIsNotNull(userDisplayname, "userDisplayname");
        Intrinsics.checkParameterIsNotNull(userAvatar, "userAvatar");
        Intrinsics.checkParameterIsNotNull(coverImageId, "coverImageId");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        Intrinsics.checkParameterIsNotNull(city, "city");
        this.userId = userId;
        this.isOnline = isOnline;
        this.userDisplayName = userDisplayname;
        this.userAvatar = userAvatar;
        this.coverImageId = coverImageId;
        this.pro = pro;
        this.gender = gender;
        this.nrLikes = nrLikes;
        this.privacyContact = privacyContact;
        this.countryCode = countryCode;
        this.city = city;
        this.totalKcal = totalKcal;
        this.totalMin = totalMin;
        this.totalKm = totalKm;
        this.fitnessPoints = fitnessPoints;
        this.isPro = isPro;
        this.isCoach = isCoach;
    }
}
