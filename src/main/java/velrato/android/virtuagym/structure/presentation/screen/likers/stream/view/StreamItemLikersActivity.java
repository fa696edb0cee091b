/*
 * Lists the people who liked a message or a social update. The two factory methods store the
 * entity type and id as Intent extras. onCreate injects the presenter and attaches itself as the
 * view. The presenter then calls back into getEntityType and getEntityId while fetching each page.
 * The rest of the list screen behaviour comes from UsersListActivity through getPresenter,
 * showNoContent and getTitleResId.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class StreamItemLikersActivity extends UsersListActivity implements StreamItemLikersPresenter.View {

    public enum EntityType {
        MESSAGE, SOCIAL_UPDATE
    }

    public StreamItemLikersPresenter presenter;

    private static final String EXTRA_ENTITY_TYPE = "extra_entity_type";
    private static final String EXTRA_ENTITY_ID = "extra_entity_id";

    public static Intent newMessageIntent(Context context, int entityId) {
        return createIntent(context, EntityType.MESSAGE, entityId);
    }

    public static Intent newSocialUpdateIntent(Context context, int entityId) {
        return createIntent(context, EntityType.SOCIAL_UPDATE, entityId);
    }

    /**
     * The enum is stored as a Serializable extra, and getEntityType casts it back.
     */
    private static Intent createIntent(Context context, EntityType entityType, int entityId) {
        Intent intent = new Intent(context, StreamItemLikersActivity.class);
        intent.putExtra(EXTRA_ENTITY_TYPE, entityType);
        intent.putExtra(EXTRA_ENTITY_ID, entityId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is only available after injection, so attachView has to come after this
        // line.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    public final int getEntityId() {
        // If the extra is missing, the id falls back to 0.
        return getIntent().getIntExtra(EXTRA_ENTITY_ID, 0);
    }

    @Override
    public final EntityType getEntityType() {
        // Returns null when the extra is absent. The presenter then returns an empty page.
        return (EntityType) getIntent().getSerializableExtra(EXTRA_ENTITY_TYPE);
    }

    @Override
    public final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void showNoContent() {
        // No image is shown, only the likers empty-state text.
        mNoContentView.setImageAndStringRes(null, R.string.likers_no_content);
    }

    @Override
    public final int getTitleResId() {
        return R.string.social_people_that_like_this;
    }
}
