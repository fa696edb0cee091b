/*
 * Handles a tapped group result using the shared bus: in return-as-result mode the group goes back
 * as JSON with request type 602, otherwise its detail screen opens.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter;

import com.google.gson.Gson;

import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.functions.Action1;

public final class GroupSelectHandler implements Action1<GroupItem> {
    private final SocialSearchBus bus;

    public GroupSelectHandler(SocialSearchBus bus) {
        this.bus = bus;
    }

    @Override
    public final void call(GroupItem o) {
        GroupItem groupItem = o;
        SocialSearchBus socialSearchBus = bus;
        // Both listener and navigator on the bus must be set before any group is emitted.
        if (socialSearchBus.listener.isReturnAsResult()) {
            Gson gson = new Gson();
            String groupString = gson.toJson(groupItem);
            socialSearchBus.listener.sendResult(groupString, 602);
        } else {
            socialSearchBus.navigator.openGroupDetail(groupItem.id);
        }
    }
}
