/*
 * Holds the collaborators shared by the user and group select handlers, which read listener to
 * pick a mode and navigator to open screens; it has no behaviour of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;

import rx.subscriptions.CompositeSubscription;

/**
 * Handles taps on search results and passes them on to the right place.
 */

public final class SocialSearchBus {

    /**
     * Acts as the result sink; the shown handlers pass request type 601 for users and 602 for
     * groups.
     */
    public interface Listener {
        boolean isReturnAsResult();

        void sendResult(String json, int requestType);
    }

    public Navigator navigator;
    public UserListBus userListBus;
    public GroupSearchBus groupSearch;
    public SearchQueryBus socialSearch;

    public CompositeSubscription events = new CompositeSubscription();
    public Listener listener;

}
