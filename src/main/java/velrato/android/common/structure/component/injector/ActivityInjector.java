/*
 * Declares field injection for two activity screens: an implementation fills the injectable fields
 * of the given activity in place and returns nothing.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;

public interface ActivityInjector {
    void injectAchievementActivity(AchievementActivity achievementActivity);

    void injectGrantAccessSettingsActivity(GrantAccessSettingsActivity grantAccessSettingsActivity);
}
