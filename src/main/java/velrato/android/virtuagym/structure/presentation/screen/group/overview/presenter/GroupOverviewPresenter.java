/*
 * Builds the group overview list as four ordered sections and pushes the whole map to the view
 * after each change. loadJoinedGroups reads joined groups from the local database and sets or
 * clears the two sub-headers. When the joined list is new or its size changed, it calls
 * resetOtherGroups, which empties the other-groups section, shows loading and fetches page 1 from
 * the remote group search. loadOtherGroups builds that section page by page, and both loads add
 * their subscriptions to one shared CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.adapter.item.SubHeaderItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.GroupOverviewEvents;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewQuery;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class GroupOverviewPresenter {

    /**
     * Must be set before any load callback runs, since refreshView and resetOtherGroups call it
     * directly.
     */
    public GroupOverviewView view;

    /**
     * EnumMap keeps the declaration order of the sections, which fixes the order sections are
     * shown in.
     */
    public Map<GroupOverviewSection, List<? extends ListItem>> sections = new EnumMap<>(GroupOverviewSection.class);
    /**
     * Supplies the cursor mapper used to convert joined-group rows.
     */
    public GroupOverviewQuery query;
    public GroupSearchInteractor groupRepository;
    public AnalyticsTracker localDataSource;
    public SyncServiceStarter syncManager;
    public SyncBus syncListener;
    public GroupOverviewEvents groupEvents;
    /**
     * Every load adds its subscription here, so the owner can cancel all pending loads in one
     * place.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public Navigator navigator;

    public enum GroupOverviewSection {
        SUB_HEADER_JOINED_GROUPS("sub_header_joined_groups"),
        JOINED_GROUPS("joined_groups"),
        SUB_HEADER_OTHER_GROUPS("sub_header_other_groups"),
        OTHER_GROUPS("other_groups");

        /**
         * The key string is accepted but not stored, so only the constant order matters.
         */
        GroupOverviewSection(String key) {}
    }

    public interface GroupOverviewView {
        void showGroups(Map<GroupOverviewSection, List<? extends ListItem>> sections);

        void showLoading();

        void hideLoading();
    }

    public void refreshView() {
        // The live map is passed, not a copy, so the view sees the same object that later loads
        // change.
        view.showGroups(sections);
    }

    public void loadJoinedGroups() {
        Action1<List<GroupOverviewItem>> joinedGroupAction = new Action1<List<GroupOverviewItem>>() {
            @Override
            public final void call(List<GroupOverviewItem> paramAnonymousList) {
                boolean newDataAvailable = true;
                // With at least one joined group both sub-headers are shown, with ids 1 and 2.
                // With none, both keys get empty lists, so the headers vanish while the keys stay
                // present.
                if (paramAnonymousList.size() > 0) {
                    sections.put(GroupOverviewSection.SUB_HEADER_JOINED_GROUPS, Collections.singletonList(new SubHeaderItem(1, R.string.groups_header_joined)));
                    sections.put(GroupOverviewSection.SUB_HEADER_OTHER_GROUPS, Collections.singletonList(new SubHeaderItem(2, R.string.groups_header_others)));
                } else {
                    sections.put(GroupOverviewSection.SUB_HEADER_JOINED_GROUPS, new ArrayList());
                    sections.put(GroupOverviewSection.SUB_HEADER_OTHER_GROUPS, new ArrayList());
                }
                // On the first load there is no previous list. A count equal to the previous one
                // is treated as no change.
                List<? extends ListItem> previousJoined = sections.get(GroupOverviewSection.JOINED_GROUPS);
                // Example: 3 joined groups before and 3 now skips the reload, while 3 then 4
                // triggers it, as does the very first load.
                if (previousJoined != null && paramAnonymousList.size() == previousJoined.size()) {
                    newDataAvailable = false;
                }
                sections.put(GroupOverviewSection.JOINED_GROUPS, paramAnonymousList);
                if (newDataAvailable) {
                    // This runs before refreshView, so the view first sees an empty other-groups
                    // section. The remote page-1 result then causes a second refresh.
                    resetOtherGroups();
                }
                refreshView();
            }
        };

        GroupOverviewQuery groupQuery = query;
        // The selected columns are exactly the ones GroupOverviewCursorMapper reads by name, so
        // changing one side means changing the other. Groups with a pending invitation are left
        // out, and the largest groups come first.
        QueryBuilder.BuiltQuery builtQuery = new QueryBuilder()
                .select(new String[]{"group_id", "name", "avatar", "joined"})
                .addClause("FROM", new String[]{"fitgroup"})
                .addClause("WHERE", "joined").equalTo(1)
                .addClause("AND", "pending_invitation").equalTo(0)
                .addClause("ORDER BY", new String[]{"nr_members DESC"}).build();

        SqlObjectQuery objectQuery = new SqlObjectQuery(builtQuery);

        // The query runs on the io scheduler and the callback runs on the main thread, where the
        // section map is changed. Errors go to ErrorLogger, in which case the sections are left
        // untouched.
        Subscription subscription = objectQuery.execute()
                .map(new ClubMapper(groupQuery.mapper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(joinedGroupAction, new ErrorLogger());

        subscriptions.add(subscription);
    }

    /**
     * Page 1 replaces the other-groups section and any later page appends to it. Example: 20 items
     * already shown, then page 2 returns 20 groups of which 5 are joined, giving 35 items.
     */
    public void loadOtherGroups(int nextPage) {

        /**
         * Called when [in async] the list of groups have been loaded
         */
        Action1<List<Group>> onOtherGroups = new Action1<List<Group>>() {
            List<ListItem> otherGroups;

            @Override
            public final void call(List<Group> paramAnonymousList) {
                otherGroups = new ArrayList<>();
                if (nextPage > 1) {
                    // Appending relies on an earlier page having set this key; resetOtherGroups
                    // puts an empty list there before requesting page 1.
                    otherGroups.addAll(sections.get(GroupOverviewSection.OTHER_GROUPS));
                }

                for (Group groupResponseObject : paramAnonymousList) {
                    // Joined groups are skipped because they already appear in the joined section,
                    // so every item built here has joined set to false.
                    if (!groupResponseObject.isJoined()) {
                        this.otherGroups.add(new GroupOverviewItem(groupResponseObject.groupId, groupResponseObject.name, groupResponseObject.avatar, false));
                    }
                }
                sections.put(GroupOverviewSection.OTHER_GROUPS, this.otherGroups);
                refreshView();
            }

        };

        Subscription subscription = groupRepository.searchGroups(null, nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onOtherGroups, new ErrorLogger());

        subscriptions.add(subscription);
    }

    public void startSync() {
        // Only asks the sync service to sync joined groups; nothing in this class reloads when
        // that sync finishes.
        syncManager.startSync(SyncService.SyncType.JOINED_GROUP_SYNC);
    }

    public void resetOtherGroups() {
        // The old other-groups list is cleared before page 1 is requested, so stale rows are not
        // shown next to the new ones.
        sections.put(GroupOverviewSection.OTHER_GROUPS, new ArrayList());
        view.showLoading();
        loadOtherGroups(1);
    }
}
