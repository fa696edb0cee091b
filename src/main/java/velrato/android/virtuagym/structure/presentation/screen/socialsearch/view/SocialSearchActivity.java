/*
 * Hosts the social search screen: a toolbar, a search bar, and a tab layout tied to a two-page
 * pager for members and groups. Each change to the query text is broadcast through SearchQueryBus
 * so the pages can react, and the initial tab and each later page change send a screen analytics
 * event. While the screen is resumed, selection handlers built around the presenter are subscribed
 * to the group and user buses. The activity registers itself as the presenter's listener and
 * answers isReturnAsResult and sendResult.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SearchQueryBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SearchItemType;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.UserSelectHandler;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.GroupSelectHandler;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;

public class SocialSearchActivity extends BaseActivity implements SocialSearchBus.Listener {
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.search_bar) SearchBar mSearchBar;
    @BindView(R.id.tab_layout) TabLayout mTabs;
    @BindView(R.id.pager) ViewPager mPager;

    /**
     * This field is public and non-final so the inject call in onCreate can fill it. That call
     * runs before the first use of the field.
     */
    public SocialSearchBus presenter;
    public AnalyticsTracker analyticsTracker;

    public static final String EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST = "extra_show_only_groups_allowed_to_post";
    public static final String EXTRA_SELECTED_TAB = "extra_selected_tab";
    public static final String EXTRA_IS_STARTED_FOR_RESULT = "extra_is_started_for_result";
    public static final String EXTRA_SOCIAL_SEARCH_ITEM = "extra_social_search_item";

    /**
     * Builds the launch intent. If selectedTab is null or anything other than MEMBER or GROUP, the
     * pager stays on its initial page and no initial screen event is sent. startForResult is what
     * isReturnAsResult later reads.
     */
    public static Intent createIntent(Context context, SearchItemType selectedTab, boolean showOnlyGroupsAllowedToPost, boolean startForResult) {
        Intent intent = new Intent(context, SocialSearchActivity.class);
        intent.putExtra(EXTRA_SELECTED_TAB, selectedTab);
        intent.putExtra(EXTRA_IS_STARTED_FOR_RESULT, startForResult);
        intent.putExtra(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, showOnlyGroupsAllowedToPost);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these three calls matters. The layout must exist before ButterKnife binds
        // the views, and injection must come before presenter and analyticsTracker are used below.
        setContentView(R.layout.activity_social_search);
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        mSearchBar.setOnQueryTextChangedListener(new SearchBar.OnQueryTextChangedListener() {
            @Override
            public void onQueryTextChanged(String query) {
                // Every text change is published, so each page listening on SearchQueryBus gets
                // the latest text.
                SearchQueryBus.publishQuery(query);
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.search);

        displayBackArrow(mToolbar);
        // The flag defaults to false when the extra is absent, for example when the activity was
        // started without createIntent.
        mPager.setAdapter(new SearchPagerAdapter(this, getSupportFragmentManager(), getIntent().getBooleanExtra(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, false)));
        mTabs.setupWithViewPager(mPager);

        // The initial tab and its event are handled before the page listener is added below. As a
        // result, a jump to page 1 here is tracked once by these branches and not a second time by
        // onPageSelected.
        SearchItemType selectedTab = (SearchItemType) getIntent().getSerializableExtra(EXTRA_SELECTED_TAB);
        if (selectedTab == SearchItemType.MEMBER) {
            mPager.setCurrentItem(0);
            analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.USER_SEARCH));
        } else if (selectedTab == SearchItemType.GROUP) {
            mPager.setCurrentItem(1);
            analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.GROUP_SEARCH));
        }

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.USER_SEARCH));
                } else if (position == 1) {
                    analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.GROUP_SEARCH));
                }
                super.onPageSelected(position);
            }
        });


        // Registers this activity as the presenter's listener, through which isReturnAsResult and
        // sendResult are exposed.
        presenter.listener = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both subscriptions are added on every resume, and the collection is cleared in onPause.
        // These two steps must stay paired across resume and pause cycles.
        presenter.events.add(GroupSearchBus.subscribeToGroups(new GroupSelectHandler(presenter)));
        presenter.events.add(UserListBus.subscribe(new UserSelectHandler(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.events.clear();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        mSearchBar.setOpen(true);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the custom exit animation replaces the default one
        // however the screen closes, including through sendResult.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final boolean isReturnAsResult() {
        // Returns false when the extra is missing, so a plain start never returns a result.
        return getIntent().getBooleanExtra(EXTRA_IS_STARTED_FOR_RESULT, false);
    }

    @Override
    public final void sendResult(String searchItem, int code) {
        // The launching intent is reused as the result data, so the caller gets its original
        // extras back along with the chosen item.
        Intent data = getIntent();
        data.putExtra(EXTRA_SOCIAL_SEARCH_ITEM, searchItem);
        // setResult is called before finish so that the caller receives this code and data.
        setResult(code, data);

        finish();
    }
}
