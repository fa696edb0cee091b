/*
 * Runs first-run onboarding as a ViewPager of OnboardingPage fragments with a next button. next
 * asks the current page to validate. It then moves forward one page or, on the last page, opens
 * home and finishes the activity. Back moves back one page before it leaves the screen. Because
 * the adapter has one page, a valid next goes straight to home.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.OnboardingPage;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page.UserDetailsPage;

/**
 * First-run onboarding after sign-up: the user details page (gender, birth date, height and
 * weight); "next" goes on once the page validates, and the last page opens home.
 */
public class OnboardingActivity extends BaseActivity {
    @Inject public SQLiteDatabase database;
    @Inject public ImageLoader imageLoader;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public Navigator navigator;

    /**
     * Both are set in onCreate. next and onBackPressed depend on them and must not run before
     * then.
     */
    private OnboardingAdapter adapter;
    private ViewPager pager;

    public static Intent newIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Injection completes before the next button can be tapped, so navigator is set by the
        // time next reaches the last page.
        ComponentFactory.createActivityComponent(this).inject(this);
        adapter = new OnboardingAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    final void next() {
        int current = pager.getCurrentItem();
        // For a FragmentPagerAdapter, instantiateItem returns the fragment it already holds at
        // this position, so validate runs on the page the user is looking at. Every page must
        // implement OnboardingPage, or this cast fails.
        OnboardingPage page = (OnboardingPage) adapter.instantiateItem(pager, current);
        // An invalid page keeps the pager at the same position.
        if (!page.validate()) {
            return;
        }
        // Example: with getCount() of 1 and current at 0, 0 + 1 < 1 is false. A valid page
        // therefore opens home, and finish removes onboarding, so back does not return to it.
        if (current + 1 < adapter.getCount()) {
            pager.setCurrentItem(current + 1);
        } else {
            navigator.openHome();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The onboarding pages, in order.
     */
    static final class OnboardingAdapter extends FragmentPagerAdapter {
        OnboardingAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position gets a new UserDetailsPage; only position 0 is used while getCount
            // returns 1.
            return new UserDetailsPage();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
