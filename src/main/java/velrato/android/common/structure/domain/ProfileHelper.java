/*
 * Reads and writes the user's profile values in the shared preference store VelratoAppBase.prefs,
 * converting between metric and imperial using the stored unit flags. Most methods are static and
 * touch only preferences; the instance methods need a ResourceProvider, passed in or taken from
 * ComponentHolder's component, for the coaching-feature flag and localized strings. When that flag
 * is on, getUserId and getCurrentWeight return the selected coach client's values instead of the
 * profile's own. Setters for name, gender, birthday, distance unit and height stamp
 * profile.lastmodified; the weight and unit setters do not.
 */
package velrato.android.common.structure.domain;

import android.text.TextUtils;
import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Class that contains some usefull functions to fetch and set commonly used user profile data.
 */
public final class ProfileHelper {
    /**
     * Needed by getHeightText and hasCoachingFeatures, and through the latter by getUserId and
     * getCurrentWeight.
     */
    private ResourceProvider resourceRetriever;

    public ProfileHelper(ResourceProvider resourceRetriever) {
        Intrinsics.checkParameterIsNotNull(resourceRetriever, "resourceRetriever");
        this.resourceRetriever = resourceRetriever;
    }

    public ProfileHelper() {
        ResourceProvider resourceRetriever = ComponentHolder.getComponent().getResourceProvider();
        Intrinsics.checkExpressionValueIsNotNull(resourceRetriever, "CommonInjector.getApplic…ent().resourceRetriever()");
        this.resourceRetriever = resourceRetriever;
    }

    public static Weight getWeight() {
        WeightUnit weightUnit = VelratoAppBase.prefs.weightUsesMetric() ? WeightUnit.KG : WeightUnit.LBS;
        // The stored float is read in whatever unit the weight flag currently selects; no
        // conversion happens here.
        return new Weight(VelratoAppBase.prefs.getFloat("profile.weight"), weightUnit);
    }

    public static long getNrLikes() {
        return VelratoAppBase.prefs.getLong("profile.nr_likes");
    }

    public static String getAvatarUrl() {
        String urlId = VelratoAppBase.prefs.getString("profile.avatar", "");

        if (TextUtils.isEmpty(urlId)) {
            // Without a stored avatar, the result is a relative image path built from the gender
            // initial.
            urlId = "/images/profile_pic_" + getGender().getInitial() + ".jpg";
        }

        Intrinsics.checkExpressionValueIsNotNull(urlId, "urlId");
        return urlId;
    }

    public static void setName(String firstName, String lastName) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");

        VelratoAppBase.prefs.putString("profile.firstname", firstName);
        VelratoAppBase.prefs.putString("profile.lastname", lastName);
        // The joined name is stored as its own key so getFullName reads a single value.
        String fullName = firstName + " " + lastName;
        VelratoAppBase.prefs.putString("profile.fullname", fullName);

        updateLastModified();
    }

    public static String getFullName() {
        String fullName = VelratoAppBase.prefs.getString("profile.fullname", "");
        // A stored full name of "-" makes the username stand in for it.
        if (Intrinsics.areEqual(fullName, "-")) {
            String userName = VelratoAppBase.prefs.getString("profile.username", "");
            Intrinsics.checkExpressionValueIsNotNull(userName, "prefs.getString(VelratoP…EFS_PROFILE_USERNAME, \"\")");
            return userName;
        } else {
            String prefString = VelratoAppBase.prefs.getString("profile.fullname", "");
            Intrinsics.checkExpressionValueIsNotNull(prefString, "prefs.getString(VelratoP…EFS_PROFILE_FULLNAME, \"\")");
            return prefString;
        }
    }

    public static long getCoachClientMemberId() {
        // Stored as an int and widened; 0 when nothing is stored.
        return VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0);
    }

    public static boolean hasSelectedCoachClientUser() {
        // A stored user id of 0 means no client is selected.
        return VelratoAppBase.prefs.getInt("selected_coach_client.user_id", 0) != 0;
    }

    public static boolean isSelectedCoachClientPending() {
        return VelratoAppBase.prefs.getBoolean("selected_coach_client.is_pending", false);
    }

    public static int getSelectedCoachClientLength() {
        // Rounded before converting, so an imperial 70.4 becomes 70 and then round(177.8) = 178
        // cm.
        int num = Math.round(VelratoAppBase.prefs.getFloat("selected_coach_client.length"));
        if (!VelratoAppBase.prefs.lengthUsesMetric()) {
            num = inchesToCm(num);
        }
        return num;
    }

    public static float getWeightValue() {
        Weight weight = getWeight();
        // Always kilograms; an imperial 165 gives 165 / 2.2046225 = 74.84, rounded to 74.8.
        return weight.getUnit() == WeightUnit.KG ? weight.value : lbsToKg(weight.value);
    }

    /**
     * Get the current weight.
     *
     * This may not be the same as stored in the profile.
     * If the user is a coach, this will return the weight of the client they have selected.
     *
     * @return The weight of the currently active user as a UserWeight object.
     */
    public final UserWeight getCurrentWeight() {
        // getUserId switches on the same coaching flag, so the id and weight describe the same
        // person; the client weight is read using the profile's own unit flag, and the result is
        // always in kg.
        long userId = getUserId();
        float weight;
        if (hasCoachingFeatures()) {
            weight = VelratoAppBase.prefs.getFloat("selected_coach_client.weight");
            if (!VelratoAppBase.prefs.weightUsesMetric()) {
                weight = lbsToKg(weight);
            }
        } else {
            weight = getWeightValue();
        }
        return new UserWeight(userId, weight, WeightUnit.KG);
    }


    public static Gender getGender() {
        // Any case where isMale is false reads as female.
        return Preferences.isMale() ? Gender.MALE : Gender.FEMALE;
    }

    public static void setGender(Gender gender) {
        Intrinsics.checkParameterIsNotNull(gender, "gender");

        // Stores only the initial letter, which getAvatarUrl also uses to build its fallback path.
        VelratoAppBase.prefs.putString("profile.gender", gender.getInitial());

        updateLastModified();
    }

    public static int getAge() {
        // Returns -1 when no birthdate is stored or it cannot be parsed.
        String birthdate = VelratoAppBase.prefs.getStringOrNull("profile.birthdate");
        return getAgeFromBirthdate(birthdate);
    }

    public static Timestamp getBirthday() {
        Calendar calendar = Preferences.getBirthdate();
        Timestamp fromMillis = Timestamp.fromMillis(calendar.getTimeInMillis());
        Intrinsics.checkExpressionValueIsNotNull(fromMillis, "Timestamp.fromMillis(pre…serBirthday.timeInMillis)");
        return fromMillis;
    }

    public static WeightUnit getWeightUnit() {
        return VelratoAppBase.prefs.weightUsesMetric() ? WeightUnit.KG : WeightUnit.LBS;
    }

    public static void setWeightUnit(WeightUnit weightUnit) {
        Intrinsics.checkParameterIsNotNull(weightUnit, "weightUnit");

        VelratoAppBase.prefs.setWeightUsesMetric(weightUnit == WeightUnit.KG);
    }

    public static DistanceUnit getDistanceUnit() {
        return VelratoAppBase.prefs.lengthUsesMetric() ? DistanceUnit.KM : DistanceUnit.MILES;
    }

    public static void setDistanceUnit(DistanceUnit distanceUnit) {
        Intrinsics.checkParameterIsNotNull(distanceUnit, "distanceUnit");

        boolean isKilometers = distanceUnit == DistanceUnit.KM;
        // The height must be converted before the flag flips, because getHeightCm and
        // getHeightInches interpret profile.length by the current flag; switching 180 cm to miles
        // stores round(70.87) = 71.
        int height = isKilometers ? getHeightCm() : getHeightInches();

        VelratoAppBase.prefs.putFloat("profile.length", height);
        VelratoAppBase.prefs.setLengthUsesMetric(isKilometers);

        updateLastModified();
    }

    public final String getHeightText() {
        int value;
        // When the profile is imperial, getHeightCm converts to cm and cmToInches converts back,
        // rounding each time.
        float length = getHeightCm();
        if (VelratoAppBase.prefs.lengthUsesMetric()) {
            String cmString = resourceRetriever.getString(R.string.cm);
            value = Math.round(length);
            return String.valueOf(value) + " " + cmString;
        }
        // 180 cm gives 71 inches, 71 / 12 = 5.92, so 5 feet and round(12 × 0.92) = 11 inches,
        // formatted by the imperial resource string.
        float inchesTotal = cmToInches(length);
        float feet = inchesTotal / 12f;
        float inches = 12 * (feet - (int) feet);
        int f = (int) feet;
        int i = Math.round(inches);
        String footString = resourceRetriever.getResources().getString(R.string.user_length_imperial, f, i);
        Intrinsics.checkExpressionValueIsNotNull(footString, "resourceRetriever.resour…al, feet.toInt(), inches)");
        return footString;
    }

    public static Height getHeight() {
        LengthUnit lengthUnit = VelratoAppBase.prefs.lengthUsesMetric() ? LengthUnit.CM : LengthUnit.INCH;
        // Truncated to an int and reported in whichever unit the flag selects.
        int value = (int) VelratoAppBase.prefs.getFloat("profile.length");
        return new Height(value, lengthUnit);
    }

    public static int getHeightCm() {
        // Truncated before conversion, which then rounds to the nearest centimetre.
        int length = (int) VelratoAppBase.prefs.getFloat("profile.length");
        if (!VelratoAppBase.prefs.lengthUsesMetric()) {
            length = inchesToCm(length);
        }
        return length;
    }

    public static int getHeightInches() {
        // Truncated before conversion, which then rounds to the nearest inch.
        int length = (int) VelratoAppBase.prefs.getFloat("profile.length");
        if (VelratoAppBase.prefs.lengthUsesMetric()) {
            length = cmToInches(length);
        }
        return length;
    }

    public static long getMemberId() {
        // The member id is whatever is stored as the primary club.
        return VelratoAppBase.prefs.getPrimaryClub();
    }

    public final boolean hasCoachingFeatures() {
        // Comes from a resource boolean rather than a stored preference.
        return resourceRetriever.getBoolean(R.bool.has_coaching_features);
    }

    /**
     * Get the id of the currently active user.
     *
     * This may not be the same as the current logged in user.
     * If the user is a coach, this will return the id currently selected.
     *
     * @return currently active users id
     */
    public final int getUserId() {
        // With coaching on and no client selected, this yields 0.
        return hasCoachingFeatures()
                ? VelratoAppBase.prefs.getInt("selected_coach_client.user_id", 0)
                : VelratoAppBase.prefs.getUserIdValue();
    }

    public static int getStoredUserId() {
        return VelratoAppBase.prefs.getUserIdValue();
    }

    public static String getSelectedMetric() {
        return VelratoAppBase.prefs.getString("usersettings.selected_metric_1", "weight");
    }

    public static int getMaxHeartRate() {
        int nrMax = VelratoAppBase.prefs.getInt("profile.max_heart_rate", 0);
        // A stored value of 0 or less counts as unset and falls back to the estimate.
        return nrMax <= 0 ? getEstimatedMaxHeartRate() : nrMax;
    }

    public static int getEstimatedMaxHeartRate() {
        // 208 − 0.7 × age, rounded; age 30 gives 187, and the -1 returned for a missing birthdate
        // gives 209.
        return Math.round(208.0F - 0.7F * (float) getAge());
    }

    public static boolean is24HourFormat() {
        return DateFormat.is24HourFormat(ComponentHolder.getComponent().getContext());
    }

    private static float lbsToKg(float value) {
        // Dividing, formatting with "%.1f" and parsing back rounds the result to one decimal.
        String format = String.format(Locale.ENGLISH, "%.1f", value / 2.2046225f);
        return Float.parseFloat(format.replace(",", "."));
    }

    private static int inchesToCm(float value) {
        // Rounded to the nearest whole centimetre.
        return Math.round((value * 2.54f));
    }

    private static int cmToInches(float value) {
        // Rounded to the nearest whole inch.
        return Math.round(value / 2.54f);
    }

    public static void setBirthday(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");

        Date d = new Date();
        d.setTime(calendar.getTimeInMillis());
        // Uses the same dd-MM-yyyy pattern that getAgeFromBirthdate parses.
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String strDate = f.format(d);
        VelratoAppBase.prefs.putString("profile.birthdate", strDate);
        updateLastModified();
    }

    public static void setWeight(Weight weight) {
        Intrinsics.checkParameterIsNotNull(weight, "weight");
        Logger.log("Set weight : " + weight.value);
        // The value is stored unconverted and the unit flag is set to match, so getWeight reads it
        // back in that unit.
        VelratoAppBase.prefs.putFloat("profile.weight", weight.value);
        setWeightUnit(weight.getUnit());
    }

    /**
     * Age in whole years is the year difference, minus one when today's day-of-year is earlier
     * than the birth day-of-year; a year difference of 34 with birth on day 166 and today on day
     * 61 gives 33. Returns -1 for null or unparseable input.
     */
    public static int getAgeFromBirthdate(String birthdate) {
        if (birthdate == null) {
            return -1;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date b = formatter.parse(birthdate);

            Calendar dob = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(dob, "dobCalendar");
            dob.setTime(b);
            Calendar today = Calendar.getInstance();
            int diff = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                diff--;
            }
            return diff;
        } catch (ParseException e) {
            return -1;
        }
    }

    private static void updateLastModified() {
        long t = System.currentTimeMillis();
        VelratoAppBase.prefs.putLong("profile.lastmodified", t);
    }

    public static void setSelectedMetric(BodyMetricDefinition definition) {
        Intrinsics.checkParameterIsNotNull(definition, "definition");

        VelratoAppBase.prefs.putString("usersettings.selected_metric_1", definition.getName());
    }

    public static boolean hasCoachClubs() {
        String prefString = VelratoAppBase.prefs.getString("profile.coach_clubs", "");
        return !TextUtils.isEmpty(prefString);
    }

    /**
     * A user with coach clubs coaches clients.
     */
    public static boolean isCoach() {
        return hasCoachClubs();
    }

    /**
     * A user who coaches at a club is a coach; one who only works at clubs is an employee.
     */
    public final CoachingRole getCoachingRole() {
        // Employee only when there are no coach clubs but some employee clubs; every other case,
        // including neither kind of club, yields coach.
        return !hasCoachClubs() && hasEmployeeClubs() ? CoachingRole.EMPLOYEE : CoachingRole.COACH;
    }

    public static boolean hasEmployeeClubs() {
        String prefString = VelratoAppBase.prefs.getString("profile.employee_clubs", "");
        return !TextUtils.isEmpty(prefString);
    }

    public static void setHeight(Height height) {
        Intrinsics.checkParameterIsNotNull(height, "height");

        // Stored in its own unit, with the metric flag set to match afterwards. The push flag is
        // set to true, and nothing in this class clears it.
        VelratoAppBase.prefs.putFloat("profile.length", height.getValue());
        updateLastModified();
        VelratoAppBase.prefs.putBoolean("profile.need_to_push_height", true);

        boolean isCm = height.getUnit() == LengthUnit.CM;
        VelratoAppBase.prefs.setLengthUsesMetric(isCm);
    }
}
