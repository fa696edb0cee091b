/*
 * Loads one page of a group's members for the shared user list screen. attachView stores the view,
 * which must also supply the group id. fetchPage then sends a members request for that id and page
 * and turns the response into list items through a chain of Rx maps. attachView has to run before
 * fetchPage, because the group id is read from the stored view.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter;

import java.util.List;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.groupmembers.GroupMembersRequest;
import velrato.android.common.structure.domain.api.usercompact.UserCompactRequest;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import rx.functions.Func1;
import rx.Single;

public final class GroupMembersPresenter extends UserListPresenter<GroupMembersPresenter.GroupIdProvider> {
    public UserCompactRequest memberApi;
    public UserListItemMapper memberMapper;
    private GroupIdProvider view;

    public final void attachView(GroupIdProvider paramVirtuagymView) {
        view = paramVirtuagymView;
        super.attachView(paramVirtuagymView);
    }

    @Override
    public final Single<List<UserListItem>> fetchPage(int paramInt) {
        // The maps run in order: the raw response is parsed with the api's response type, the JSON
        // list becomes user models, and those become UserListItem rows for the list.
        return memberApi.execute(new GroupMembersRequest(view.getGroupId(), paramInt)).map(new ParseResponseFunc(memberApi.responseType)).map(new JsonListMapper(memberApi.userCompact)).map(new Func1() {
            @Override
            public final Object call(Object paramAnonymousObject) {
                return UserListItemMapper.map((List) paramAnonymousObject);
            }
        });
    }

    /**
     * Lets the presenter ask its view which group to load without depending on the concrete
     * screen.
     */
    public static abstract interface GroupIdProvider
            extends UserListPresenter.UserListView {
        public abstract int getGroupId();
    }
}
