/*
 * Loads one page of users who liked a stream item, either a message or a social update. attachView
 * keeps the view so that fetchPage can read the entity type and id from it. The repository result
 * is then mapped to UserListItem rows for the list screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter;

import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class StreamItemLikersPresenter extends UserListPresenter<StreamItemLikersPresenter.View> {

    public SocialUpdateService socialUpdateRepository;
    public MessageFeedRepository messageRepository;
    public UserListItemMapper userListMapper;
    private View view;

    /**
     * attachView must run before fetchPage, otherwise view is null and reading the entity type
     * throws.
     */
    public void attachView(View view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final Single<List<UserListItem>> fetchPage(int pageNumber) {
        // This default is used when the entity type matches neither branch, for example a null
        // type. The request then gives an empty page instead of failing.
        Single usersRequest = Single.just(new ArrayList());

        if (view.getEntityType() == StreamItemLikersActivity.EntityType.MESSAGE) {
            // Pages are requested 30 at a time. The page number is passed on unchanged from the
            // list presenter.
            usersRequest = messageRepository.loadMessagesByPage(view.getEntityId(), pageNumber, 30);
        } else if (view.getEntityType() == StreamItemLikersActivity.EntityType.SOCIAL_UPDATE) {
            usersRequest = socialUpdateRepository.getLikes(view.getEntityId(), pageNumber, 30);
        }

        // Raw types are used, so the mapper receives whatever list the chosen repository emits and
        // converts it through the static UserListItemMapper.map.
        return usersRequest.map(new Func1() {
            @Override
            public final Object call(Object userList) {
                return UserListItemMapper.map((List) userList);
            }
        });
    }

    /**
     * The activity puts the entity type and id into its Intent, so every page of one screen
     * queries the same item.
     */
    public interface View extends UserListPresenter.UserListView {
        StreamItemLikersActivity.EntityType getEntityType();

        int getEntityId();
    }
}
