/*
 * Maps each privacy choice between the lowercase string the privacy model stores and a string
 * resource id for its label. The companion's fromTechnicalValue turns a stored string back into a
 * constant. The change listeners go the other way with getTechnicalValue when a user picks an
 * option.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model;

import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public enum VisibilityOption {
    DISPLAY_NAME_ONLY("display_name_only", R.string.display_name),
    FIRST_NAME_ONLY("first_name_only", R.string.first_name_only),
    FULL_NAME("full_name", R.string.full_name),
    NOBODY("nobody", R.string.nobody),
    PEOPLE_I_FOLLOW("people_i_follow", R.string.people_i_follow),
    FOLLOWERS_OF_FOLLOWERS("followers_of_followers", R.string.followers_of_followers),
    EMPLOYEES_OF_MY_CLUB("employees_of_my_club", R.string.employees_of_my_club),
    EVERYONE_OF_MY_CLUB("everyone_of_my_club", R.string.everyone_of_my_club),
    EVERYBODY("everybody", R.string.everybody),
    VISIBLE("visible", R.string.visible_for_everyone),
    VISIBLE_FOR_CLUB("visible_for_club", R.string.visible_for_club),
    NOT_VISIBLE("not_visible", R.string.not_visible);

    /**
     * Static singleton holding fromTechnicalValue; the byte argument only selects the public
     * constructor and is ignored.
     */
    public static final Companion Companion = new Companion((byte) 0);
    private final String technicalValue;
    private final int nameResId;

    VisibilityOption(String technicalValue, int nameResId) {
        // Kotlin runtime check that throws if a constant were built with a null string, so
        // getTechnicalValue never returns null.
        Intrinsics.checkParameterIsNotNull(technicalValue, "technicalValue");

        this.technicalValue = technicalValue;
        this.nameResId = nameResId;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public static final class Companion {
        /**
         * Linear search over values() in declaration order, stopping at the first equal string; no
         * match gives null, so callers must check for it. For example "nobody" returns NOBODY,
         * "everybody" returns EVERYONE_OF_MY_CLUB, and "Nobody" returns null because equals is
         * case-sensitive. A null argument throws.
         */
        public static VisibilityOption fromTechnicalValue(String technicalValue) {
            Intrinsics.checkParameterIsNotNull(technicalValue, "technicalValue");
            VisibilityOption visibilityOption;

            VisibilityOption[] values = VisibilityOption.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    visibilityOption = null;
                    break;
                } else {
                    visibilityOption = values[i];
                    if (Intrinsics.areEqual(visibilityOption.getTechnicalValue(), technicalValue)) {
                        break;
                    }
                    ++i;
                }
            }

            // EVERYBODY is treated as EVERYONE_OF_MY_CLUB
            return (visibilityOption == VisibilityOption.EVERYBODY) ?
                    VisibilityOption.EVERYONE_OF_MY_CLUB :
                    visibilityOption;
        }

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
