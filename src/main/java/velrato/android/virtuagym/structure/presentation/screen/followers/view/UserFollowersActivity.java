/*
 * Screen that lists the followers of one group on the shared user-list layout. createIntent stores
 * the group id as an intent extra. onCreate injects the followers presenter and attaches this
 * activity as its view. The presenter then reads the id back through getGroupId whenever it
 * fetches a page. The activity also supplies the followers title and the followers empty-state
 * text.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class UserFollowersActivity extends UsersListActivity implements FollowersPresenter.FollowersView {

    @Inject
    public FollowersPresenter presenter;

    public static Intent createIntent(Context context, int groupId) {
        Intent intent = new Intent(context, UserFollowersActivity.class);
        intent.putExtra("extra_remote_group_id", groupId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, otherwise presenter is still null at this
        // point.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    public final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getTitleResId() {
        return R.string.followers;
    }

    @Override
    public final int getGroupId() {
        // Falls back to 0 when the activity was started without the extra.
        return getIntent().getIntExtra("extra_remote_group_id", 0);
    }

    @Override
    public final void showNoContent() {
        mNoContentView.setImageAndStringRes(null, Integer.valueOf(R.string.user_followers_no_content));
    }
}
