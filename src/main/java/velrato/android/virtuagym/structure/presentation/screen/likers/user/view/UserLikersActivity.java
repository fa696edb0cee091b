/*
 * Screen listing who liked a group. newIntent stores the group id as an extra, onCreate injects
 * the presenter and attaches this activity as its view, and getGroupId hands the id back to the
 * presenter for each page. UsersListActivity drives the list through getPresenter, showNoContent
 * and getTitleResId.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class UserLikersActivity extends UsersListActivity implements UserLikersPresenter.View {

    public UserLikersPresenter presenter;

    private static final String EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id";

    public static Intent newIntent(Context context, int remoteGroupId) {
        Intent intent = new Intent(context, UserLikersActivity.class);
        intent.putExtra(EXTRA_REMOTE_GROUP_ID, remoteGroupId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because the presenter field is set only by it.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    public final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getGroupId() {
        // If the extra is missing, the group id is 0, and that 0 is still sent to the repository.
        return getIntent().getIntExtra(EXTRA_REMOTE_GROUP_ID, 0);
    }

    @Override
    public final void showNoContent() {
        mNoContentView.setImageAndStringRes(null, R.string.user_likers_no_content);
    }

    @Override
    public final int getTitleResId() {
        return R.string.likes;
    }
}
