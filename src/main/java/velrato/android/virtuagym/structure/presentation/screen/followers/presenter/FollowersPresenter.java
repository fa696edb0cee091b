/*
 * Supplies pages of a group's followers to the shared user-list screen. The attached view provides
 * the group id. Each fetchPage call sends a followers request for that group at the given offset
 * through the user-profile repository. UserListItemMapper then turns the returned list into list
 * items. attachView must run before the first fetchPage, because fetchPage reads the group id from
 * the stored view.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.presenter;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.request.GetFollowersRequest;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import rx.functions.Func1;
import rx.Single;

/**
 * Presenter for the followers list.
 */
public final class FollowersPresenter extends UserListPresenter<FollowersPresenter.FollowersView> {
    public interface FollowersView extends UserListPresenter.UserListView {
        int getGroupId();
    }

    @Inject
    public UserProfileRepository userProfileRepository;
    @Inject
    public UserListItemMapper userListMapper;
    /**
     * Kept with its narrower type so fetchPage can ask for the group id; it stays null until
     * attachView runs.
     */
    private FollowersView view;

    public final void attachView(FollowersView view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final Single<List<UserListItem>> fetchPage(int offset) {
        UserProfileRepository userProfileApi = userProfileRepository;
        int groupId = view.getGroupId();

        return userProfileApi.getUserCompactList(new GetFollowersRequest(groupId, offset))
                .map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        return UserListItemMapper.map((List) o);
                    }
                });
    }
}
