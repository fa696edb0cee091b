/*
 * Supplies pages of a group's followings to the shared user-list screen. fetchPage takes the group
 * id from the attached view and sends a followings request for that id and the given offset
 * through the user-profile repository. UserListItemMapper maps the returned list to list items.
 * attachView has to be called before the first fetchPage, because the view is read there.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.presenter;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.request.GetFollowingRequest;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

/**
 * Presenter for the followings list.
 */
public final class FollowingsPresenter extends UserListPresenter<FollowingsPresenter.FollowingsView> {
    public interface FollowingsView extends UserListPresenter.UserListView {
        int getGroupId();
    }

    @Inject
    public UserProfileRepository userProfileRepository;
    @Inject
    public UserListItemMapper userListMapper;
    /**
     * Held with the FollowingsView type so the group id can be reached; it is null until
     * attachView runs.
     */
    private FollowingsView view;

    public final void attachView(FollowingsView view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final Single<List<UserListItem>> fetchPage(int offset) {
        UserProfileRepository userProfileApi = userProfileRepository;
        // Read on every call, so the id always comes from the view attached most recently.
        int groupId = view.getGroupId();

        return userProfileApi.getUserCompactList(new GetFollowingRequest(groupId, offset))
                .map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        return UserListItemMapper.map((List) o);
                    }
                });
    }
}
