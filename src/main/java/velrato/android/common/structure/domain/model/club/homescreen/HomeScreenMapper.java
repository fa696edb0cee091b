/*
 * Builds one home screen per club settings JSON model, in input order. For each model it copies
 * the custom home-screen settings into a ClubSettings, converts the navigation items through
 * NavigationItemMapper with the same club id, and wraps both in a ClubHomeScreen.
 */
package velrato.android.common.structure.domain.model.club.homescreen;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;

import java.util.ArrayList;
import java.util.List;

public final class HomeScreenMapper extends CursorMapper implements CursorMapper.JsonListConverter<ClubAppSettingsJsonModel, ClubHomeScreen> {
    public ClubSettingsCursorMapper clubSettingsMapper;
    public NavigationItemMapper navigationItemMapper;

    @Override
    public final List<ClubHomeScreen> fromJsonModels(List<ClubAppSettingsJsonModel> jsonModels) {
        List<ClubHomeScreen> homeScreens = new ArrayList<>();

        // Nothing is caught or skipped here, so an exception while converting any one model aborts
        // the whole list.
        for (ClubAppSettingsJsonModel jsonModel : jsonModels) {
            long clubId = jsonModel.clubId;

            // Every model must carry custom home-screen settings, because their fields are read
            // directly below.
            CustomHomeScreenSettingsJsonModel settingsJsonModel = jsonModel.customHomeScreenSettings;
            // Arguments are positional and must follow the ClubSettings constructor, which also
            // rejects a null alignment or item shape; backgroundColor ends up in the field name
            // and itemsPerRow in sortOrder.
            ClubSettings clubSettings = new ClubSettings(
                    clubId,
                    settingsJsonModel.backgroundColor,
                    settingsJsonModel.itemsPerRow,
                    settingsJsonModel.horizontalTextAlignment,
                    settingsJsonModel.textShadowEnabled,
                    settingsJsonModel.homescreenItemsShape,
                    settingsJsonModel.headerBackgroundType,
                    settingsJsonModel.useBackgroundImage,
                    settingsJsonModel.backgroundImage,
                    settingsJsonModel.backgroundOverlayColor,
                    settingsJsonModel.backgroundOverlayOpacity,
                    settingsJsonModel.homescreenTileBorderColor);

            List<NavigationItem> navigationItems =
                    NavigationItemMapper.fromJsonModels(jsonModel.navigationItems, clubId);

            // If the navigation mapper returns null, ClubHomeScreen replaces it with an empty
            // list.
            ClubHomeScreen homeScreen = new ClubHomeScreen(clubId, clubSettings, navigationItems);

            homeScreens.add(homeScreen);
        }

        return homeScreens;
    }
}
