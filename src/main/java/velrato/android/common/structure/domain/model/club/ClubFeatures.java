/*
 * Answers which app features are on for the current user and primary club, reading flags from
 * VelratoAppBase.prefs. The instance checks pass a boolean resource, read through context, as the
 * default for their stored feature flag. All of them except the club picker and QR code checks
 * return true outright when the user has coaching features. The static checks need neither context
 * nor user: they pass false as the default or test other primary_club keys. context and user are
 * public and must be set before an instance check runs.
 */
package velrato.android.common.structure.domain.model.club;

import android.content.Context;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.pro.vitpt.R;

public final class ClubFeatures {

    /**
     * Needed by every instance check, because getResourceBoolean reads the defaults through it.
     */
    public Context context;
    /**
     * Must be non-null for the checks that test coaching features, or those calls throw a
     * NullPointerException.
     */
    public ProfileHelper user;

    public final boolean isClubPickerEnabled() {
        return VelratoAppBase.prefs.getBoolean("feature.enable_club_picker", getResourceBoolean(R.bool.feature_enable_club_finder_default));
    }

    public final boolean isClubPlansEnabled() {
        // The coaching test comes first and short-circuits, so for a coaching user neither the
        // stored flag nor the resource is read; otherwise the stored flag is asked for with the
        // resource value as its default.
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_club_plans", getResourceBoolean(R.bool.feature_enable_club_plans_default));
    }

    public final boolean isPlatformPlansEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_platform_plans", getResourceBoolean(R.bool.feature_enable_platform_plans_default));
    }

    public final boolean hasAnyPlanFeature() {
        // True when any of the three plan checks is true; for a coaching user the first check
        // already returns true.
        return isClubPlansEnabled() || isPlatformPlansEnabled() || isPlanCreationEnabled();
    }

    public final boolean isNutritionEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_nutrition", getResourceBoolean(R.bool.feature_enable_nutrition_default));
    }

    public final boolean isChallengesEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_challenges", getResourceBoolean(R.bool.feature_enable_challenges_default));
    }

    public final boolean isProgressTrackerEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_progress_tracker", getResourceBoolean(R.bool.feature_enable_progress_tracker_default));
    }

    public final boolean isActivityCalendarEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_activity_calendar", getResourceBoolean(R.bool.feature_enable_activity_calendar_default));
    }

    public final boolean isCommunityEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_community", getResourceBoolean(R.bool.feature_enable_community_default));
    }

    public final boolean isPlanCreationEnabled() {
        return user.hasCoachingFeatures() ||
                VelratoAppBase.prefs.getBoolean("feature.enable_plan_creation", getResourceBoolean(R.bool.feature_enable_plan_creation_default));
    }

    public final boolean isQrCodesEnabled() {
        // Unlike most checks above, coaching features do not switch this one on.
        return VelratoAppBase.prefs.getBoolean("feature.enable_qrcodes", getResourceBoolean(R.bool.feature_enable_qrcodes_default));
    }

    // The activity history is the activity calendar's; the progress card the progress tracker's.
    public final boolean isHistoryEnabled() {
        return isActivityCalendarEnabled();
    }

    public final boolean isProgressEnabled() {
        return isProgressTrackerEnabled();
    }

    // A freemium club: the primary club's "is_freemium_coaching" flag.
    public static boolean isFreemium() {
        return VelratoAppBase.prefs.isFreemiumCoaching();
    }

    /**
     * Whether the primary club has a classes (schedule) link, which the schedule tab shows.
     */
    public static boolean isFeatureConfigLoaded() {
        return VelratoAppBase.prefs.hasClassesLink();
    }

    private boolean getResourceBoolean(int resourceId) {
        return context.getResources().getBoolean(resourceId);
    }

    public static boolean isCoachFinderEnabled() {
        // Static flags like this one pass false as the default and read no resource, so they work
        // without context or user.
        return VelratoAppBase.prefs.getBoolean("feature.enable_coach_finder", false);
    }

    public static boolean isCoachAllClientsEnabled() {
        return VelratoAppBase.prefs.getBoolean("feature.enable_coaches_coach_all_clients", false);
    }

    public static boolean canClientsViewCredits() {
        return VelratoAppBase.prefs.getBoolean("feature.clients_can_view_credits", false);
    }

    public static boolean isCustomHomescreenEnabled() {
        return VelratoAppBase.prefs.getBoolean("feature.enable_custom_homescreen", false);
    }

    public static boolean hasNeoHealthShopLink() {
        // Both a null and an empty stored link count as no link, and null is also the default
        // passed.
        return !TextUtils.isEmpty(VelratoAppBase.prefs
                .getString("primary_club.neo_health_affiliate_club_shop_link", (String) null));
    }

    public static boolean isNonFitness() {
        return VelratoAppBase.prefs.getBoolean("primary_club.is_nonfitness", false);
    }

    /**
     * Whether the club's info (the club and membership tiles) stays hidden: the primary club's coach app
     * membership is stored, the same test by which the account screen hides its club card
     * (AccountClubPresenter).
     */
    public static boolean isClubInfoHidden() {
        return isConfigReady();
    }

    /**
     * Whether the primary club's coach app membership (type, tier, client limit) is stored.
     */
    public static boolean isConfigReady() {
        // Only the key's presence matters, not its stored value.
        return VelratoAppBase.prefs.contains("primary_club.coach_app_membership_type");
    }
}
