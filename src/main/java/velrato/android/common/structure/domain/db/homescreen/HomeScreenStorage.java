/*
 * Holder for a public ClubSettingsCursorMapper field; FirstSettingsFunction keeps a reference to
 * an instance.
 */
package velrato.android.common.structure.domain.db.homescreen;

import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;

public final class HomeScreenStorage {
    public ClubSettingsCursorMapper settings;
}
