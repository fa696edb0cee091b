/*
 * Shows one user's profile and acts as the ProfilePresenter's view. onCreate injects, finds the
 * views, wires pull-to-refresh, hands itself and the image picker to the presenter, shows the
 * loader and starts the first load. The presenter then fills the toolbar title, avatar and list
 * through the ProfileView methods. Header clicks are subscribed only while the screen is resumed,
 * and the presenter's subscriptions are cleared on destroy. The list adapter combines the stream
 * delegates with the header and stats delegates.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.HeaderClickAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.presenter.ProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderAdapter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.stats.StatsAdapter;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewFactories;

/**
 * A user's profile: header with name and picture, the statistics row and the user's messages.
 */
public class UserProfileActivity extends BaseActivity implements ProfilePresenter.ProfileView {
    /**
     * The key of the intent extra that holds the profile's user id. newIntent writes it and
     * getUserId reads it.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    @Inject public ProfilePresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public DialogFactory dialogFactory;
    @Inject public ImagePicker imagePicker;

    /**
     * Created together with the activity, before injection, because it needs no injected values.
     */
    private final ProfileAdapter adapter = new ProfileAdapter();
    private Toolbar toolbar;
    private ImageView avatar;
    private View loader;
    private View errorView;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    private Subscription headerClicks;

    public static Intent newIntent(Context context, int userId) {
        return new Intent(context, UserProfileActivity.class).putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ComponentFactory.createActivityComponent(this).inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        avatar = (ImageView) findViewById(R.id.avatar);
        loader = findViewById(R.id.loader);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads through the same presenter call as the first load, and
                // hideRefreshing is the call that stops the spinner.
                presenter.loadProfile();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The view and the image picker are assigned before loadProfile is called, so they are in
        // place for anything the load reports back.
        presenter.view = this;
        presenter.progressIndicator = imagePicker;
        // The loader is shown before the load starts and stays visible until hideLoading is
        // called.
        showProgress();
        presenter.loadProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tap on the header picture: the own profile opens its editor, another user's picture opens zoomed.
        headerClicks = ProfileBus.subscribeHeader(new HeaderClickAction(presenter));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onResume: each pause drops the subscription made at the last resume.
        // Header taps are therefore ignored while paused, and resuming never adds a second
        // subscription.
        headerClicks.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops any presenter work held in these subscriptions
        // before the activity goes away.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public int getUserId() {
        // If the intent has no such extra, for example when the activity is started by a plain
        // intent, the id reads as 0.
        return getIntent().getIntExtra(EXTRA_USER_ID, 0);
    }

    @Override
    public void setName(String userName) {
        toolbar.setTitle(userName);
    }

    @Override
    public void setAvatarUrl(String profilePicture) {
        imageLoader.load(profilePicture).into(avatar);
    }

    @Override
    public void setItems(List<ListItem> items) {
        // The whole list is replaced and every row is redrawn; no per-item change is computed.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearMessages() {
        // An empty list removes all rows but leaves the toolbar title and avatar as they are.
        adapter.setItems(new ArrayList<ListItem>());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEditProfile() {
        // Navigation goes through the presenter's navigator, because this activity has no
        // Navigator of its own.
        presenter.navigator.openProfileSettings();
    }

    @Override
    public void showOwnProfileMenu() {
        toolbar.getMenu().clear();
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The stream rows plus the profile header and statistics rows.
     */
    static final class ProfileAdapter extends ViewFactoryRegistry {
        /**
         * Maps each view type to its delegate: the stream types taken from a new
         * StreamViewFactories, plus the header and stats keys.
         */
        private final SparseArray<AdapterDelegate> delegates;

        ProfileAdapter() {
            delegates = new StreamViewFactories().factories;
            // SparseArray.put replaces an existing entry. A profile key equal to a stream key
            // would silently replace that stream delegate.
            delegates.put(ProfileViewTypes.getHeaderType(), new UserProfileHeaderAdapter());
            delegates.put(ProfileViewTypes.getStatsType(), new StatsAdapter());
        }

        @Override
        public SparseArray<AdapterDelegate> getDelegates() {
            // The registry reads its delegates from here, so the map filled in the constructor is
            // the one the list uses.
            return delegates;
        }
    }
}
