/*
 * Writes a Club into the app-wide preference store as the primary club: its scalar fields,
 * optional membership data, one boolean per known feature toggle, and the home-screen settings.
 * String values go through putIfNotEmpty, so a null or empty string leaves any earlier stored
 * value in place, while non-string fields are written unconditionally. Membership keys are removed
 * when the club has none, and settings are written only when club.plan is set. putSettings is
 * public and static so settings can be written without a whole Club.
 */
package velrato.android.common.structure.domain.clubprefs;

import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.Membership;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.feature.FeatureToggle;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;

import java.util.List;

public class ClubPrefsWriter implements ClubPersister {
    @Override
    public final void persist(Club club) {
        // The primary club id is always written first, replacing any previous primary club id.
        VelratoAppBase.prefs.putLong("profile.primary_club", club.clubId);
        // A null version writes nothing, so the superclub id stored for an earlier club stays in
        // place.
        if (club.version != null) {
            VelratoAppBase.prefs.putLong("primary_club.superclub_id", club.version);
        }
        // Only non-empty strings are stored; for example, a club with an empty name keeps whatever
        // primary_club.name held before.
        putIfNotEmpty("primary_club.name", club.name);
        putIfNotEmpty("primary_club.domain", club.domain);
        putIfNotEmpty("primary_club.classes_link", club.coverUrl);
        putIfNotEmpty("primary_club.facebook_url", club.email);
        putIfNotEmpty("primary_club.pro_link", club.phone);
        putIfNotEmpty("primary_club.logo", club.facebook);
        putIfNotEmpty("primary_club.logo_bg", club.description);
        putIfNotEmpty("primary_club.android_application_id", club.androidAppId);
        putIfNotEmpty("primary_club.neo_health_affiliate_club_shop_link", club.theme);
        putIfNotEmpty("primary_club.language", club.language);
        putIfNotEmpty("primary_club.country_code", club.countryCode);
        putIfNotEmpty("primary_club.currency_sign", club.postalCode);

        // These fields have no emptiness check, so every call overwrites the previous values.
        VelratoAppBase.prefs.put("primary_club.gradient_start", club.maxCoaches);
        VelratoAppBase.prefs.put("primary_club.gradient_end", club.capacity);
        VelratoAppBase.prefs.put("primary_club.accent_color", club.timezoneOffset);
        VelratoAppBase.prefs.put("primary_club.colour", club.maxClients);
        VelratoAppBase.prefs.put("primary_club.portal_group_id", club.displayOrder);
        VelratoAppBase.prefs.put("primary_club.is_nonfitness", club.isPublic);
        VelratoAppBase.prefs.put("primary_club.is_freemium_coaching", club.isActive);

        // club.settings holds the Membership; its three keys are written together or removed
        // together, so readers never see a mix of values from two clubs.
        Membership membership = club.settings;
        if (membership != null) {
            VelratoAppBase.prefs.put("primary_club.coach_app_membership_type", membership.typeName);
            VelratoAppBase.prefs.put("primary_club.coach_app_membership_tier", membership.toTier().getSimpleName());
            VelratoAppBase.prefs.put("primary_club.coach_app_membership_max_clients", membership.maxClients);
        } else {
            VelratoAppBase.prefs.remove("primary_club.coach_app_membership_type");
            VelratoAppBase.prefs.remove("primary_club.coach_app_membership_tier");
            VelratoAppBase.prefs.remove("primary_club.coach_app_membership_max_clients");
        }

        // club.schedules is cast to a list of FeatureToggle; when called from ClubLoader, null
        // entries are already removed, but a toggle whose getFeature returns null is still
        // skipped.
        for (FeatureToggle featureToggle : (List<FeatureToggle>) club.schedules) {
            ClubFeature key = featureToggle.getFeature();
            if (key == null) {
                continue;
            }
            // Only the enum values listed here produce a key, and any other ClubFeature is
            // ignored; a feature missing from the club's list leaves its stored flag unchanged
            // rather than resetting it to false.
            switch (key) {
                case QR_CODES:
                    putFeature("feature.enable_qrcodes", featureToggle.isEnabled());
                    break;
                case COMMUNITY:
                    putFeature("feature.enable_community", featureToggle.isEnabled());
                    break;
                case CHALLENGES:
                    putFeature("feature.enable_challenges", featureToggle.isEnabled());
                    break;
                case PROGRESS_TRACKER:
                    putFeature("feature.enable_progress_tracker", featureToggle.isEnabled());
                    break;
                case TRAINING:
                    putFeature("feature.enable_training", featureToggle.isEnabled());
                    break;
                case PLAN_CREATION:
                    putFeature("feature.enable_plan_creation", featureToggle.isEnabled());
                    break;
                case PLATFORM_PLANS:
                    putFeature("feature.enable_platform_plans", featureToggle.isEnabled());
                    break;
                case CLUB_PLANS:
                    putFeature("feature.enable_club_plans", featureToggle.isEnabled());
                    break;
                case CUSTOM_HOME_SCREEN:
                    putFeature("feature.enable_custom_homescreen", featureToggle.isEnabled());
                    break;
                case COACHES_COACH_ALL:
                    putFeature("feature.enable_coaches_coach_all_clients", featureToggle.isEnabled());
                    break;
                case NUTRITION:
                    putFeature("feature.enable_nutrition", featureToggle.isEnabled());
                    break;
                case NEO_HEALTH_ONE:
                    putFeature("feature.enable_neo_health_one", featureToggle.isEnabled());
                    break;
                case NEO_HEALTH_ONYX:
                    putFeature("feature.enable_neo_health_onyx", featureToggle.isEnabled());
                    break;
                case NEO_HEALTH_GO:
                    putFeature("feature.enable_neo_health_go", featureToggle.isEnabled());
                    break;
                case NEO_HEALTH_PULSE:
                    putFeature("feature.enable_neo_health_pulse", featureToggle.isEnabled());
                    break;
                case CLUB_FINDER:
                    putFeature("feature.enable_club_picker", featureToggle.isEnabled());
                    break;
                case ACTIVITY_CALENDAR:
                    putFeature("feature.enable_activity_calendar", featureToggle.isEnabled());
                    break;
                case TOUCH_APP:
                    putFeature("feature.enable_touch_app", featureToggle.isEnabled());
                    break;
                case COACH_FINDER:
                    putFeature("feature.enable_coach_finder", featureToggle.isEnabled());
                    break;
                case QUESTIONNAIRES:
                    putFeature("feature.enable_questionnaires", featureToggle.isEnabled());
                    break;
                case VIEW_CREDITS:
                    putFeature("feature.clients_can_view_credits", featureToggle.isEnabled());
                    break;
                case ADMINISTRATION_MODULE:
                    putFeature("feature.enable_administration_module", featureToggle.isEnabled());
                    break;
            }
        }

        // plan is null when ClubLoader found no settings row, and the settings keys then keep
        // their earlier values.
        if (club.plan != null) {
            putSettings(club.plan);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as empty, so neither overwrites a
     * stored value.
     */
    private static void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            VelratoAppBase.prefs.put(key, value);
        }
    }

    /**
     * Fields with defaults are always written: a null secondaryName stores an empty string, a null
     * enabledOverride stores false, and a null scale stores 1.0. The remaining strings go through
     * putIfNotEmpty, and flag and sortOrder are written as they are.
     */
    public static void putSettings(ClubSettings settings) {
        putIfNotEmpty("primary_club.homescreen_background_color", settings.name);
        putIfNotEmpty("primary_club.horizontal_text_alignment", settings.horizontalTextAlignment);
        VelratoAppBase.prefs.put("primary_club.text_shadow_enabled", settings.flag);
        VelratoAppBase.prefs.put("primary_club.items_per_row", settings.sortOrder);
        putIfNotEmpty("primary_club.homescreen_items_shape", settings.homeScreenItemsShape);
        String secondaryName = settings.secondaryName;
        VelratoAppBase.prefs.put("primary_club.header_background_type", secondaryName != null ? secondaryName : "");
        Boolean enabledOverride = settings.enabledOverride;
        // booleanValue is called only after the null check, so an unset override cannot throw
        // while unboxing.
        VelratoAppBase.prefs.put("primary_club.use_background_image", enabledOverride != null ? enabledOverride.booleanValue() : false);
        putIfNotEmpty("primary_club.background_image", settings.logoUrl);
        putIfNotEmpty("primary_club.background_overlay_color", settings.colorHex);
        Float scale = settings.scale;
        VelratoAppBase.prefs.putFloat("primary_club.background_overlay_opacity", scale != null ? scale.floatValue() : 1.0f);
        putIfNotEmpty("primary_club.homescreen_tile_border_color", settings.footer);
    }

    /**
     * featureName is the full preference key, for example feature.enable_nutrition, so callers can
     * also set a single flag directly.
     */
    public void putFeature(String featureName, boolean enabled) {
        VelratoAppBase.prefs.put(featureName, enabled);
    }
}
