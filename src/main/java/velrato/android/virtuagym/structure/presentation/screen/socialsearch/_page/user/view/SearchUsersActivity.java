/*
 * Hosts the user search screen. Text typed in the search bar goes to the query bus, the button
 * opens the bar, and a single results fragment is shown. While resumed, the screen listens on the
 * user list bus for a tapped user. It then either returns that user as a JSON result or opens
 * their profile.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SearchUsersActivity extends SingleFragmentActivity {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Holds the user-selection subscription, which is filled in onResume and emptied in onPause,
     * so selections are handled only while the screen is in front.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    public SearchQueryBus socialSearchBus;
    public UserListBus userListBus;
    public Navigator navigator;

    private HashMap _$_findViewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_users;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection ConstantConditions
        getSupportActionBar().setTitle(R.string.search);

        ((SearchBar) findCachedView(velrato.android.common.ui.R.id.search_bar)).setOnQueryTextChangedListener(new SearchQueryListener(this));
        ((BrandAwareFab) findCachedView(velrato.android.common.ui.R.id.fab)).setOnClickListener(new FabClickListener(this));

        // Runs after the listeners are set; onUserSelected later reads the navigator field on the
        // profile branch, so it must be non-null by then.
        ComponentFactory.createActivityComponent(this).inject(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Subscription subscription = UserListBus.subscribe(new UserSelectListener(this));
        subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear unsubscribes and drops the subscription but, unlike unsubscribe, leaves the set
        // usable for the next onResume.
        subscriptions.clear();
    }

    /**
     * Reads the intent flag, defaulting to false when absent; it both selects return-as-result in
     * onUserSelected and is passed to the fragment as following-only.
     */
    private boolean getSearchUsersFollowing() {
        return getIntent().getBooleanExtra("extra_return_user_as_result", false);
    }

    @Override
    public final Fragment createFragment() {
        SearchUsersFragment newInstance = SearchUsersFragment.newInstance(getSearchUsersFollowing());
        return newInstance;
    }

    /**
     * Called when a user is clicked in the search results list: either returns the user
     * as the result of this activity, or opens the user's profile.
     *
     * @param userListItem the user item
     */
    public static final void onUserSelected(SearchUsersActivity activity, UserListItem userListItem) {
        // Result mode: serialises the whole item with Gson, returns it under the extra key with
        // result code 601, and closes the screen.
        if (activity.getSearchUsersFollowing()) {
            Gson gson = new Gson();
            String memberString = gson.toJson(userListItem);
            Intent intent = new Intent();
            intent.putExtra("extra_social_search_item", memberString);
            activity.setResult(601, intent);
            activity.finish();
        } else {
            Navigator navigator = activity.navigator;
            navigator.openUserProfile(userListItem.userId);
        }
    }

    public final View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id with no view is looked up again on each call.
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view); }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
