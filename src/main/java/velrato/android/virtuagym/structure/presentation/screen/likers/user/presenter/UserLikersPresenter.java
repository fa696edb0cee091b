/*
 * Pages through the users who liked the group identified by the attached view. fetchPage wraps the
 * view's group id and the page number in a GetLikesRequest and sends it to the profile repository.
 * The returned list is mapped into UserListItem rows. attachView must be called before the first
 * fetch.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.api.userprofile.request.GetLikesRequest;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class UserLikersPresenter extends UserListPresenter<UserLikersPresenter.View> {

    public UserProfileRepository userProfileRepository;
    public UserListItemMapper userListMapper;
    private View view;

    public void attachView(View view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final Single<List<UserListItem>> fetchPage(int pageNumber) {
        // Each call reads the group id from the view again, so it always matches the extra of the
        // current Intent.
        return userProfileRepository.getUserCompactList(new GetLikesRequest(view.getGroupId(), pageNumber)).map(new Func1() {
            @Override
            public final Object call(Object userList) {
                return UserListItemMapper.map((List) userList);
            }
        });
    }

    public interface View extends UserListPresenter.UserListView {
        int getGroupId();
    }
}
