/*
 * Screen listing the followings of one group with the shared user-list layout. The group id
 * travels in the launching intent. onCreate injects the followings presenter and attaches this
 * activity to it. The presenter asks getGroupId for the id each time it loads a page. The activity
 * provides the followings title and its own empty-state text.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class UserFollowingsActivity extends UsersListActivity implements FollowingsPresenter.FollowingsView {

    @Inject
    public FollowingsPresenter presenter;

    public static Intent createIntent(Context context, int groupId) {
        Intent intent = new Intent(context, UserFollowingsActivity.class);
        intent.putExtra("extra_remote_group_id", groupId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject first, then attach: attaching before injection would call into a null presenter.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    public final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getTitleResId() {
        return R.string.followings;
    }

    @Override
    public final int getGroupId() {
        // Returns 0 when the launching intent carries no group id extra.
        return getIntent().getIntExtra("extra_remote_group_id", 0);
    }

    @Override
    public final void showNoContent() {
        // Sets no image, only the followings no-content text.
        mNoContentView.setImageAndStringRes(null, Integer.valueOf(R.string.user_followings_no_content));
    }
}
