/*
 * Reads whether the coach library tab tip is enabled from the shared app preferences, and treats
 * an unset value as enabled.
 */
package velrato.android.virtuagym.structure.domain.coach;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;

public final class CoachLibraryTip {
    public static boolean isCoachLibraryTipEnabled() {
        return VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_library_enabled", true);
    }
}
