/*
 * Enumerates per-club feature switches, each tied to the string key that identifies it outside the
 * enum. toString returns that key rather than the constant name, and fromString maps a key back by
 * scanning every constant.
 */
package velrato.android.common.structure.domain.model.club.feature;

public enum ClubFeature {
    QR_CODES("enable_qrcodes"),
    COMMUNITY("enable_community"),
    CHALLENGES("enable_challenges"),
    PROGRESS_TRACKER("enable_progress_tracker"),
    ACTIVITY_CALENDAR("enable_activity_calendar"),
    TRAINING("enable_training"),
    CLUB_PLANS("enable_club_plans"),
    PLATFORM_PLANS("enable_platform_plans"),
    PLAN_CREATION("enable_plan_creation"),
    CUSTOM_HOME_SCREEN("enable_custom_homescreen"),
    COACHES_COACH_ALL("enable_coaches_coach_all"),
    TOUCH_APP("enable_touch_app"),
    NUTRITION("enable_nutrition"),
    EXTRA_CALORIES("enable_extra_calories"),
    NEO_HEALTH_ONYX("enable_neo_health_onyx"),
    NEO_HEALTH_ONE("enable_neo_health_one"),
    NEO_HEALTH_GO("enable_neo_health_go"),
    NEO_HEALTH_PULSE("enable_neo_health_pulse"),
    CLUB_FINDER("enable_clubfinder"),
    COACH_FINDER("enable_coach_finder"),
    QUESTIONNAIRES("enable_questionnaires"),
    VIEW_CREDITS("clients_can_view_credits"),
    ADMINISTRATION_MODULE("enable_administration_module");

    private String mName;

    ClubFeature(String name) {
        this.mName = name;
    }

    public final String getName() {
        return this.mName;
    }

    @Override
    public final String toString() {
        return getName();
    }

    /**
     * Matching is exact and case-sensitive against the key, so "enable_training" yields TRAINING
     * but "TRAINING" throws; a null name also throws, since equals(null) is false for every key.
     */
    public static final ClubFeature fromString(String name) throws FeatureNotFoundException {
        for (ClubFeature clubFeature : ClubFeature.values()) {
            if (clubFeature.getName().equals(name)) {
                return clubFeature;
            }
        }
        throw new FeatureNotFoundException();
    }


    /**
     * Checked and package-private, so code outside this package cannot name it and must catch it
     * as a general Exception.
     */
    static final class FeatureNotFoundException extends Exception {
    }
}
