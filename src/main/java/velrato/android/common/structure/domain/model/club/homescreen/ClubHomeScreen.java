/*
 * Groups a club's home-screen settings with its navigation items under one club id.
 */
package velrato.android.common.structure.domain.model.club.homescreen;

import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public final class ClubHomeScreen {
    public final long clubId;

    public final ClubSettings settings;
    public final List<NavigationItem> navigationItems;

    public ClubHomeScreen(long clubId, ClubSettings settings, List<NavigationItem> navigationItems) {
        this.clubId = clubId;
        this.settings = settings;
        // A null item list becomes a new empty list, so readers can iterate without null checks; a
        // non-null list is stored as given, not copied.
        this.navigationItems = navigationItems != null
                ? navigationItems
                : new ArrayList<>();
    }
}
