/*
 * Writes downloaded club settings to local storage as one group of writes per club home screen.
 * call walks the list. For the primary club it also stores the settings in club prefs. For every
 * club it queues a food plan insert for the club's settings and a replacement of its navigation
 * items. Each club's two writes are combined with CountOnSubscribe, and the groups for all clubs
 * are combined again into the single this mapper returns to the flatMap in
 * ClubAppSettingsSyncAction.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.api.clubsettings.result.ClubSettingsResult;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.homescreen.query.FoodPlanInsert;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemSchema;
import velrato.android.common.structure.domain.db.navigationitem.write.DeleteNavigationItemById;
import velrato.android.common.structure.domain.db.navigationitem.write.ReplaceNavigationItem;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;
import velrato.android.common.structure.domain.model.club.homescreen.ClubHomeScreen;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public final class ClubNavigationSyncMapper implements Func1 {
    public HomeScreenTable store;
    public NavigationItemSchema settingsStore;
    public ClubSettingsResult api;
    public ClubPrefsWriter tracker;

    @Override
    public final Object call(Object o) {
        List<ClubHomeScreen> clubHomeScreens = (List<ClubHomeScreen>) o;

        List<Single<Integer>> saveClubOperations = new ArrayList<>();
        for (ClubHomeScreen clubHomeScreen : clubHomeScreens) {
            List<Single<Integer>> operations = new ArrayList<>();

            ClubSettings clubSettings = clubHomeScreen.settings;
            // Only the club that matches the primary club preference has its settings written to
            // prefs; the other clubs are still saved to the database below.
            if (clubSettings.clubId == VelratoAppBase.prefs.getPrimaryClub()) {
                ClubPrefsWriter.putSettings(clubSettings);
            }

            // FoodPlanInsert takes a list, so each club's settings are wrapped in a one-element
            // list.
            List<ClubSettings> list = Collections.singletonList(clubSettings);
            operations.add(new FoodPlanInsert(list).execute());
            operations.add(saveNavigationItems(clubHomeScreen));

            // Grouping each club's writes gives the outer CountOnSubscribe one entry per club; an
            // empty home screen list gives an outer group with no entries.
            saveClubOperations.add(Single.create(new CountOnSubscribe(operations)));
        }
        return Single.create(new CountOnSubscribe(saveClubOperations));
    }

    /**
     * Ignores the delete result and returns the replace single for the captured items, so storing
     * only follows once the delete single emits.
     */
    final class NavigationItemsSaver implements Func1 {
        private List<NavigationItem> navigationItems;

        public NavigationItemsSaver(List<NavigationItem> navigationItems) {
            this.navigationItems = navigationItems;
        }

        @Override
        public final Object call(Object o) {
            return new ReplaceNavigationItem(navigationItems).execute();
        }
    }

    /**
     * Replaces a club's stored navigation items with only its items not marked deleted; deleted
     * items are dropped, not kept.
     */
    private Single<Integer> saveNavigationItems(ClubHomeScreen clubHomeScreen) {
        List<NavigationItem> videos = clubHomeScreen.navigationItems;
        List<NavigationItem> navigationItems = new ArrayList<>();

        for (NavigationItem navigationItem : videos) {
            if (!navigationItem.deleted) {
                navigationItems.add(navigationItem);
            }
        }
        // For items A, B marked deleted, and C, the list passed on is A and C, so B is gone from
        // storage after the replace.
        final long clubId = clubHomeScreen.clubId;

        // Delete the club's stored items, then store the enabled ones
        return new DeleteNavigationItemById(clubId).execute()
                .flatMap(new NavigationItemsSaver(navigationItems));
    }
}
