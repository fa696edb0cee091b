/*
 * Adapts a user list bus event into the activity's selection handling by passing each tapped user
 * to SearchUsersActivity.onUserSelected.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.functions.Action1;

final class UserSelectListener<T> implements Action1<UserListItem> {
    final SearchUsersActivity activity;

    UserSelectListener(SearchUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(UserListItem o) {
        UserListItem userListItem = o;
        SearchUsersActivity activity = this.activity;
        // Runs on each emission while the subscription the activity made in onResume is active.
        SearchUsersActivity.onUserSelected(activity, userListItem);
    }
}
