package velrato.android.common.structure.domain.model.coachprofile;

import java.util.Locale;

import velrato.android.library.resources.AppResources;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each skill holds a display string resource and the technical value used by the API.
 */
public enum CoachSkill {
    FITNESS_STRENGTH(AppResources.string.fitness_strength_training, "fitness_strength"),
    PERFORMANCE(AppResources.string.sport_performance_training, "performance"),
    REHAB(AppResources.string.rehab_training, "rehab"),
    DANCE(AppResources.string.dance_training, "dance"),
    YOGA(AppResources.string.yoga, "yoga"),
    PILATES(AppResources.string.pilates, "pilates"),
    CROSSFIT(AppResources.string.crossfit_training, "crossfit"),
    BOOTCAMP(AppResources.string.bootcamp_training, "bootcamp"),
    MARTIAL_ARTS(AppResources.string.matrial_arts, "martial_arts"),
    SWIMMING(AppResources.string.swimming, "swimming"),
    EMS(AppResources.string.ems_training, "ems"),
    NUTRITION_COACHING(AppResources.string.nutrition_coaching_v1, "nutrition_coaching"),
    LIFESTYLE_COACHING(AppResources.string.lifestyle_coaching, "lifestyle_coaching"),

    LIFE_COACHING(AppResources.string.life_coaching, "life_coaching"),
    FLEXIBILITY(AppResources.string.flexibility, "flexibility");

    public static final Parser Companion = new Parser((byte) 0);
    private final int nameResId;
    private final String technicalValue;

    public static final class Parser {
        private Parser() {
        }

        public Parser(byte b) {
            this();
        }

        // returns null when the value matches no skill
        public static CoachSkill parse(String skill) {
            Intrinsics.checkParameterIsNotNull(skill, "skill");
            try {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkExpressionValueIsNotNull(locale, "ENGLISH");
                // Upper-casing with Locale.ENGLISH matches the technical value to the constant
                // name ("martial_arts" gives MARTIAL_ARTS) and stays the same under any device
                // locale.
                String upperCase = skill.toUpperCase(locale);
                Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                return CoachSkill.valueOf(upperCase);
            } catch (Exception e) {
                return null;
            }
        }
    }

    CoachSkill(int nameResId, String technicalValue) {
        Intrinsics.checkParameterIsNotNull(technicalValue, "technicalValue");
        this.nameResId = nameResId;
        this.technicalValue = technicalValue;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }
}
