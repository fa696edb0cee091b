/*
 * A fixed set of coach skills, each pairing a string resource id for display with the lower-case
 * value used in API models. Parser.parse turns an API value back into a constant by upper-casing
 * it and looking it up by enum name. This works because every technical value equals its
 * constant's name in lower case.
 */
package velrato.android.common.structure.domain.model.coachprofile;

import java.util.Locale;

import velrato.android.virtuagym.pro.vitpt.R;
import kotlin.jvm.internal.Intrinsics;

public enum CoachSkill {
    FITNESS_STRENGTH(R.string.fitness_strength_training, "fitness_strength"),
    PERFORMANCE(R.string.sport_performance_training, "performance"),
    REHAB(R.string.rehab_training, "rehab"),
    DANCE(R.string.dance_training, "dance"),
    YOGA(R.string.yoga, "yoga"),
    PILATES(R.string.pilates, "pilates"),
    CROSSFIT(R.string.crossfit_training, "crossfit"),
    BOOTCAMP(R.string.bootcamp_training, "bootcamp"),
    MARTIAL_ARTS(R.string.matrial_arts, "martial_arts"),
    SWIMMING(R.string.swimming, "swimming"),
    EMS(R.string.ems_training, "ems"),
    NUTRITION_COACHING(R.string.nutrition_coaching_v1, "nutrition_coaching"),
    LIFESTYLE_COACHING(R.string.lifestyle_coaching, "lifestyle_coaching"),

    LIFE_COACHING(R.string.life_coaching, "life_coaching"),
    FLEXIBILITY(R.string.flexibility, "flexibility");

    /**
     * A single shared Parser. parse is static, so this instance is not needed to call it.
     */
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
