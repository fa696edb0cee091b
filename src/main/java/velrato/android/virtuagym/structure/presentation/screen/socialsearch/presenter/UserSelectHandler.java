/*
 * Handles a tapped user result using the shared bus: in return-as-result mode the user goes back
 * as JSON with request type 601, otherwise their profile opens.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter;

import com.google.gson.Gson;

import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.functions.Action1;

public final class UserSelectHandler implements Action1<UserListItem> {
    private final SocialSearchBus bus;

    public UserSelectHandler(SocialSearchBus bus) {
        this.bus = bus;
    }

    @Override
    public final void call(UserListItem o) {
        UserListItem userListItem = o;
        SocialSearchBus socialSearchBus = bus;
        if (socialSearchBus.listener.isReturnAsResult()) {
            Gson gson = new Gson();
            String memberString = gson.toJson(userListItem);
            // Matches the result code SearchUsersActivity uses when it returns a user itself.
            socialSearchBus.listener.sendResult(memberString, 601);
        } else {
            socialSearchBus.navigator.openUserProfile(userListItem.userId);
        }
    }
}
