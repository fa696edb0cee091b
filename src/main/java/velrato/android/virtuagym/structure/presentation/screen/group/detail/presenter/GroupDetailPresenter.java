/*
 * Drives the group detail screen. loadGroup fetches the group from the group API and, through
 * GroupWithMembersFunc, hands the group and its messages to GroupSubscriber. GroupSubscriber fills
 * the view: title, description, join and admin controls, a header item, and either the first page
 * of messages or a placeholder. Content is kept per section in an ordered map and flattened into
 * one list for the view whenever a section changes. reloadGroup sends a join request and, on
 * success, marks private groups as available and loads again.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.api.group.request.GroupDetailRequest;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupLoader;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailCache;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailData;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupWithMembersFunc;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailInteractor.GroupWithMembers;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItemKey;

import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * presenter for displaying group.
 */
public final class GroupDetailPresenter {

    @Inject public GroupSearchInteractor groupApi;
    @Inject public GroupDetailData groupDetailData;
    @Inject public FitGroupLoader fitGroupLoader;
    @Inject public GroupDetailInteractor interactor;
    @Inject public MessageFeedRepository messageApi;

    @Inject public SyncBus syncBus;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public Navigator navigator;
    @Inject public GroupDetailCache groupDetailCache;

    /**
     * Section contents in insertion order. Replacing a section's list keeps its place, so the
     * first section put decides the order. On a first load the header is put before the messages.
     */
    public Map<GroupSection, List<? extends ListItem>> items = new LinkedHashMap<>();

    public GroupDetailView view;
    /**
     * Makes the screen analytics event fire at most once per presenter, on the first non-null
     * group.
     */
    boolean screenTracked;
    /**
     * Holds the subscriptions started by loadGroup and reloadGroup.
     */
    public rx.subscriptions.CompositeSubscription refreshSubscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set after a successful join request; it lets isGroupAvailable treat a private group as
     * available.
     */
    public boolean shouldReload;
    /**
     * Last non-null group passed to showGroup.
     */
    public Group group;
    public List<ListItem> flatItems = new ArrayList<>();

    public enum GroupSection {
        HEADER("header"), MESSAGES("messages");

        GroupSection(String key) {
        }
    }

    public final void loadGroup() {
        GroupDetailInteractor interactor = this.interactor;
        // The group id comes from the view, so a view must be attached before loading.
        int groupId = view.getGroupId();
        GroupSearchInteractor groupApi = interactor.groupApi;

        // The response is parsed, mapped to a list with the group model mapper and converted.
        // GroupWithMembersFunc then turns it into the GroupWithMembers that GroupSubscriber casts
        // to. Errors only reach ErrorLogger, so on failure the view never gets onLoadFinished.
        Subscription subscription = groupApi.execute((ApiRequest) new GroupDetailRequest(groupId))
                .map(new ParseResponseFunc(groupApi.groupDetailMapper))
                .map(new JsonListMapper(groupApi.groupModelMapper))
                .map(new ModelConverter()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .flatMap(new GroupWithMembersFunc(interactor)).subscribe(new GroupSubscriber(), new ErrorLogger());

        // Kept so this request can be cancelled together with the other refresh subscriptions.
        refreshSubscriptions.add(subscription);
    }

    final void showPlaceholder(int res) {
        // Replaces the whole messages section with one StreamItemKey entry for the given string
        // resource, held in an immutable list.
        items.put(GroupSection.MESSAGES, Collections.singletonList(new StreamItemKey(res)));
        refreshItems();
    }

    /**
     * Rebuilds the flat list from every section in order and pushes it to the view; flatItems keeps
     * the latest copy.
     */
    private void refreshItems() {

        List<ListItem> items = new ArrayList<>();
        // Example: header [H] and messages [M1, M2] flatten to [H, M1, M2].
        for (List<? extends ListItem> groupItems : this.items.values()) {
            items.addAll(groupItems);
        }

        flatItems = items;
        view.showItems(items);

    }

    final boolean isGroupAvailable(Group group) {
        // Example: a public group is available. A private one is not, until a successful
        // reloadGroup sets shouldReload. A null group never is.
        return group != null && (!group.isPrivate() || shouldReload);
    }

    public final void reloadGroup() {
        // A response that is not successful is dropped with no view change and no reload.
        Action1 success = new Action1() {
            @Override
            public final void call(Object o) {
                if (((ServerTimeApiResponse) o).isSuccessful()) {
                    shouldReload = true;
                    loadGroup();
                }
            }
        };

        GroupDetailData data = this.groupDetailData;

        int groupId = view.getGroupId();

        Subscription subscription = data.group.execute(new GroupJoinRequest(groupId, false))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success, new ErrorLogger());

        refreshSubscriptions.add(subscription);
    }

    final void showGroup(Group group) {
        if (group == null) {
            return;
        }

        if (!screenTracked) {
            analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.GROUP_DETAIL, group.name));
            screenTracked = true;
        }

        this.group = group;

        // Private groups keep the loading indicator on; public groups hide it.
        if (group.isPrivate()) {
            view.showLoading();
        } else {
            view.hideLoading();
        }

        // updateHeader below sets the join button again from the same test, so the two calls
        // agree.
        if (isGroupAvailable(group)) {
            view.showJoinButton();
        } else {
            view.hideJoinButton();
        }

        // Admin controls need both manage rights and a private group; a public group hides them
        // even from managers.
        if (group.canManage && group.isPrivate()) {
            view.showAdminControls();
        } else {
            view.hideAdminControls();
        }

        view.showDescription(group.descr);
        view.showTitle(group.name);
        updateHeader(group);
    }

    public final void updateHeader(Group group) {
        List<GroupDetailItem> items = new ArrayList<>();

        // The header item exists only for an available group. Otherwise the header section becomes
        // an empty list, which still keeps its place in the map.
        if (isGroupAvailable(group)) {
            //create the header item
            items.add(new GroupDetailItem(group.groupId, group.joined, group.isAdmin, group.nrMembers,
                    group.isPrivate(), group.name));
            view.showJoinButton();
        } else {
            view.hideJoinButton();
        }

        //put items under the header section in this presenter (this.items)
        this.items.put(GroupSection.HEADER, items);
        refreshItems();
    }

    private void showMessages(Group group, int page, List<Message> messages) {
        // Holds the previous pages' stream items or the placeholder list.
        List allMessages = items.get(GroupSection.MESSAGES);

        //clear existing messages and clear messages view
        if (page <= 1) {
            allMessages = new ArrayList<>();
            view.clearMessages();
        }

        for (Message message : messages) {
            // Uses the group's stream context, so group must be non-null whenever messages is
            // non-empty.
            StreamItem messageView = message.toViewModel(group.streamContext);
            allMessages.add(new velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem(messageView, true, false));
        }

        items.put(GroupSection.MESSAGES, allMessages);
        refreshItems();
        view.hideMessagesLoading();
    }

    /**
     * Screen operations the presenter calls; getGroupId is the only one that returns data.
     */
    public interface GroupDetailView {
        void showLoading();

        void showMemberCount(int membersCount);

        void showTitle(String title);

        void showItems(List<ListItem> items);

        void hideJoinButton();

        void showDescription(String description);

        void hideLoading();

        void showJoinButton();

        int getGroupId();

        void onLoadFinished();

        void showAdminControls();

        void hideAdminControls();

        void hideEmptyState();

        void hideMessagesLoading();

        void clearMessages();

        void showEmptyView();
    }

    /**
     * Subscriber that shows a loaded page of messages.
     */
    public final class MembersSubscriber implements Action1 {
        private final Group group;
        private final int page;

        public MembersSubscriber(Group group, int page) {
            this.group = group;
            this.page = page;
        }

        @Override
        public final void call(Object o) {
            @SuppressWarnings("unchecked") List<Message> messages = (List<Message>) o;
            showMessages(group, page, messages);
        }
    }

    /**
     * Shows the loaded group and its first page of messages.
     */
    final class GroupSubscriber implements Action1 {

        @Override
        public final void call(Object o) {
            // Group may be null when the lookup found nothing; it then gets the no-content message.
            GroupWithMembers groupWithMembers = (GroupWithMembers) o;

            Group group = groupWithMembers.group;
            showGroup(group);

            List<Message> messages = groupWithMembers.members;
            // There are three outcomes. Messages that are present are shown as page 1. An empty
            // result for a group that cannot show content gets the private-content placeholder.
            // Any other empty result, including one with a null group, gets the no-content
            // placeholder.
            if (!messages.isEmpty()) {
                showMessages(group, 1, messages);
            } else if (group != null && !group.canViewContent()) {
                showPlaceholder(R.string.social_group_messages_private_content);
                view.hideMessagesLoading();
            } else {
                showPlaceholder(R.string.social_group_messages_no_content);
                view.hideMessagesLoading();
            }

            // Reached in all three cases, after the list has been refreshed.
            view.onLoadFinished();
        }
    }
}
