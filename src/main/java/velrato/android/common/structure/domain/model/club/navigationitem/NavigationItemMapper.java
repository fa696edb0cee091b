/*
 * Turns the club-settings JSON navigation entries into NavigationItem objects for one club,
 * copying menu, home-screen and web-link fields one to one. An entry whose visibility code cannot
 * be resolved is logged and skipped, so the result may be shorter than the input.
 */
package velrato.android.common.structure.domain.model.club.navigationitem;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class NavigationItemMapper extends CursorMapper {
    @NonNull
    public static List<NavigationItem> fromJsonModels(List<NavigationItemJsonModel> navigationItemJsonModels, long clubId) {
        List<NavigationItem> navigationItemList = new ArrayList<>();

        // The null check sits in the loop condition, so a null list simply runs zero iterations.
        for (int i = 0; navigationItemJsonModels != null && i < navigationItemJsonModels.size(); i++) {
            NavigationItemJsonModel navigationItemJsonModel = navigationItemJsonModels.get(i);
            try {
                // Visibility is resolved before any other field, and an
                // UnknownNavigationItemVisibility thrown here jumps to the catch, so no item is
                // added for this entry.
                NavigationItem.Visibility visibility = NavigationItem.Visibility.fromInt(navigationItemJsonModel.proOnly);
                long navigationItemId = navigationItemJsonModel.navigationItemId;

                boolean menuItemVisible = navigationItemJsonModel.menuItemVisible;
                String menuItemLabel = navigationItemJsonModel.menuItemLabel;
                int menuItemOrder = navigationItemJsonModel.menuItemOrder;
                String menuItemIcon = navigationItemJsonModel.menuItemIconAndroid;
                boolean menuItemDivider = navigationItemJsonModel.menuItemBottomDivider;

                boolean homeScreenVisible = navigationItemJsonModel.homeScreenVisible;
                String homeScreenLabel = navigationItemJsonModel.homeScreenLabel;
                int homeScreenOrder = navigationItemJsonModel.homeScreenOrder;
                String homeScreenPicture = navigationItemJsonModel.homeScreenPictureAndroid;
                String homeScreenColor = navigationItemJsonModel.itemBackgroundColor;

                String weblinkUrl = navigationItemJsonModel.androidLink;
                String weblinkAuthenticationMethod = navigationItemJsonModel.webLinkAuthenticationMethod;

                // The integer flag counts as deleted only when it equals 1, so 0, 2 or any other
                // value means not deleted.
                boolean deleted = navigationItemJsonModel.deleted == 1;

                navigationItemList.add(new NavigationItem(navigationItemId, clubId, menuItemVisible, menuItemLabel, menuItemOrder,
                        menuItemIcon, menuItemDivider, homeScreenVisible, homeScreenLabel,
                        homeScreenOrder, homeScreenPicture, homeScreenColor, visibility, weblinkUrl, weblinkAuthenticationMethod, deleted));

            } catch (NavigationItem.Visibility.UnknownNavigationItemVisibility exception) {
                // The exception is only printed, and the loop continues with the next entry.
                exception.printStackTrace();
            }
        }

        return navigationItemList;
    }
}
