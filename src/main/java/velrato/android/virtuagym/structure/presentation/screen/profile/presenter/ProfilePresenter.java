/*
 * Drives the profile screen. loadProfile requests the profile with its first message page, and the
 * result fills an ordered map of sections (header, stats, messages) that updateAdapter flattens
 * into one list for the view. loadMessages fetches further pages, which showMessages appends, or
 * uses to replace the messages when the page is 1. Subscriptions are collected in one
 * CompositeSubscription. view and the injected fields must be set before use, and loadMessages
 * relies on the profile that an earlier loadProfile stored; with profile null it gets an empty
 * page.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileMessagesLoader;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.userprofile.UserProfileItem;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItemKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ProfilePresenter {

    public ProfileMessagesLoader messagesLoader;

    public ImageLoader imageLoader;

    public ProfileHelper userSession;

    public ProfileImageUpdater imageUpdater;

    public ProfileBus profileBus;

    public ActivityCounter settings;

    public Navigator navigator;

    public AnalyticsTracker tracker;

    public ImagePicker progressIndicator;
    public ProfileView view;
    public UserProfile profile;
    /**
     * LinkedHashMap keeps insertion order, so sections render in the order they were first put:
     * HEADER, then STATS, then MESSAGES for a normal load. Putting an existing key again keeps its
     * original position.
     */
    public Map<ProfileSection, List<? extends ListItem>> sections = new LinkedHashMap<ProfileSection, List<? extends ListItem>>();

    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A page of 1 or lower starts a fresh list and clears the view's messages; higher pages add to
     * the list already stored under MESSAGES.
     */
    final void showMessages(int page, List<StreamItem> updates) {
        List messages = sections.get(ProfileSection.MESSAGES);
        if (page <= 1) {
            messages = new ArrayList<ListItem>();
            view.clearMessages();
        }

        for (StreamItem updatesItem : updates) {
            // The widget StreamItem is fully qualified because the imported domain StreamItem has
            // the same simple name.
            messages.add(new velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem(updatesItem, true, false));
        }

        // The list is put back so that the fresh page-1 list replaces whatever was stored before,
        // including a placeholder row.
        sections.put(ProfileSection.MESSAGES, messages);
        updateAdapter();
    }

    /**
     * Replaces every message with a single placeholder row that shows the given string resource.
     */
    final void showLoadMoreItem(int textRes) {
        sections.put(ProfileSection.MESSAGES, Collections.singletonList(new StreamItemKey(textRes)));
        updateAdapter();
    }

    /**
     * Rebuilds the whole list on each call by joining the sections in map order; for example, a
     * header of 1 item, stats of 1 and 3 messages give 5 items.
     */
    final void updateAdapter() {
        List list = new ArrayList<ListItem>();
        for (List<? extends ListItem> listItemList : sections.values()) {
            list.addAll(listItemList);
        }
        view.setItems(list);
    }

    public final void loadProfile() {
        // Logs the way a plain ErrorLogger does, then stops both the loading and the refreshing
        // indicators, so a failed load does not leave them running.
        ErrorLogger errorLogger = new ErrorLogger() {
            @Override
            public final void call(Object throwable) {
                // The Rx error callback is routed through logError so that the overridden version
                // runs.
                logError((Throwable) throwable);
            }

            @Override
            public final void logError(Throwable throwable) {
                super.logError(throwable);
                view.hideLoading();
                view.hideRefreshing();
            }
        };

        // The user id comes from the view, and success goes to ProfileLoadedAction on the main
        // thread.
        Subscription subscription = messagesLoader.loadUpdates(view.getUserId())
                .subscribe(new ProfileLoadedAction(), errorLogger);

        subscriptions.add(subscription);
    }

    public final void loadMessages(int page) {
        // Errors are only logged here, since fetchUpdates already turns request failures into an
        // empty list.
        Subscription subscription = messagesLoader.fetchUpdates(profile, page)
                .subscribe(new MessagesPageAction(page), new ErrorLogger());
        subscriptions.add(subscription);
    }

    /**
     * Compares the id with the user id stored in ProfileHelper; the method is static so the action
     * classes can call it without holding a presenter.
     */
    public static boolean isCurrentUserId(int userId) {
        return userId == ProfileHelper.getStoredUserId();
    }

    public enum ProfileSection {

        HEADER("header"), STATS("stats"), MESSAGES("messages");

        ProfileSection(String name) {

        }

    }

    /**
     * The contract the screen implements; the presenter calls it from callbacks that the loader
     * delivers on the main thread.
     */
    public interface ProfileView {

        int getUserId();

        void setName(String userName);

        void setAvatarUrl(String profilePicture);

        void setItems(List<ListItem> items);

        void clearMessages();

        void showError();

        void showProgress();

        void hideLoading();

        void hideRefreshing();

        void showEditProfile();

        void showOwnProfileMenu();

        void showEmptyState();

    }

    /**
     * Keeps the requested page so that showMessages knows whether to reset the messages or add to
     * them.
     */
    final class MessagesPageAction implements Action1 {

        private final int page;

        public final void call(Object stream) {
            List list = (List) stream;
            showMessages(this.page, list);
        }

        public MessagesPageAction(int page) {
            this.page = page;
        }

    }

    /**
     * Neither final nor static, so ProfileTrackingAction can extend it; it writes to the enclosing
     * presenter's profile and sections.
     */
    class ProfileLoadedAction implements Action1 {

        public void call(Object obj) {
            onProfileLoaded((ProfileMessagesLoader.UpdatesResult) obj);
        }

        public void onProfileLoaded(ProfileMessagesLoader.UpdatesResult result) {
            String userName;

            // A null profile skips every section update, but the indicators below are still
            // hidden.
            if (result.profile != null) {
                profile = result.profile;
                userName = result.profile.userDisplayName;

                view.setName(userName);

                view.setAvatarUrl(result.profile.userAvatar);

                // The menu is shown for the user's own profile, and also for any profile whose
                // privacyContact is true.
                if (isCurrentUserId(result.profile.userId) || result.profile.privacyContact) {
                    view.showOwnProfileMenu();
                }

                // updateAdapter runs right after the header is put, so the header shows before
                // stats and messages are added.
                sections.put(ProfileSection.HEADER, Collections.singletonList(new HeaderItem(result.profile)));
                updateAdapter();

                // Stats need privacyContact and all four totals to be non-null; a single missing
                // total hides the whole stats row.
                boolean statsAvailable = result.profile.privacyContact && result.profile.fitnessPoints != null && result.profile.totalKcal != null && result.profile.totalKm != null && result.profile.totalMin != null;
                if (statsAvailable) {
                    sections.put(ProfileSection.STATS, Collections.singletonList(new UserProfileItem(result.profile)));
                    updateAdapter();
                }

                // There are three outcomes: updates present shows page 1; an empty list with
                // privacyContact false shows the private notice; an empty list with access shows
                // the no-content notice.
                List<StreamItem> updates = result.updates;
                if (!updates.isEmpty()) {
                    showMessages(1, updates);
                } else if (!result.profile.privacyContact) {
                    showLoadMoreItem(R.string.user_profile_social_updates_private);
                } else {
                    showLoadMoreItem(R.string.user_profile_socail_updates_no_content);
                }
            }

            // These run on every successful result, whether or not a profile came back.
            view.hideLoading();
            view.hideRefreshing();

        }
    }
}
