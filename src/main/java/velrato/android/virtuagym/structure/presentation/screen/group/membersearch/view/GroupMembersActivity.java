/*
 * Shows the members of one group using the generic user list screen. The group id travels in the
 * launching Intent: createIntent writes it and getGroupId reads it back. The activity hands itself
 * to GroupMembersPresenter as the provider of that id.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class GroupMembersActivity extends UsersListActivity
        implements GroupMembersPresenter.GroupIdProvider {
    public GroupMembersPresenter presenter;

    /**
     * The remote group id is stored under the same extra key that getGroupId reads.
     */
    public static Intent createIntent(Context paramContext, int paramInt) {
        Intent localIntent = new Intent(paramContext, GroupMembersActivity.class);
        localIntent.putExtra("extra_remote_group_id", paramInt);
        return localIntent;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Injection must come before attachView, because injection is what fills the presenter
        // field used on the next line.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    public final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getGroupId() {
        // Returns 0 when the Intent has no group id extra.
        return getIntent().getIntExtra("extra_remote_group_id", 0);
    }

    @Override
    public final void showNoContent() {
            // Passes null for the image, so only the members empty-state text is set.
            mNoContentView.setImageAndStringRes(null, Integer.valueOf(R.string.members_no_content));
    }

    @Override
    public final int getTitleResId() {
        return R.string.social_group_members;
    }
}
