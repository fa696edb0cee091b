/*
 * Builds the coach home screen as a bottom navigation bar with a view pager, holding up to four
 * tabs: clients, a schedule tab only when the club feature config is loaded, library and account.
 * onCreate injects the dependencies, builds the navigation items in tab order and passes them to
 * NavigationPresenter together with the bar, the pager, the fragment manager and this activity as
 * its FragmentProvider. onResume starts the from-background sync and refreshes the navigation.
 * onPause starts the to-background sync. Activity results are forwarded to every fragment the
 * support fragment manager holds.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubWebSchedule;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.account.home.AccountHomeFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.clientlist.CoachClientListFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.library.CoachLibraryFragment;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.presenter.NavigationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CoachHomeActivity extends LaunchActivity implements NavigationPresenter.FragmentProvider {
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Defaults to 2 and is set to 1 in onCreate when the schedule tab is left out.
     */
    private int tabCount = 2;

    public ClubFeatures clubFeatures;

    public NavigationPresenter bottomNavPresenter;

    /**
     * Lazily created cache of views keyed by resource id, used only through findCachedView.
     */
    private HashMap viewCache;

    public SyncServiceStarter syncCommander;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before findCachedView runs below, or findViewById would find no
        // bar or pager.
        setContentView(R.layout.activity_coach_home);

        // Injection fills clubFeatures, bottomNavPresenter and syncCommander; it has to happen
        // before they are read below, since each read throws if the field is still null.
        ComponentFactory.createActivityComponent((FragmentActivity)this).inject(this);
        List<BottomNavigationItem> navItems = new ArrayList();

        Context context = (Context)this;

        Drawable navItem1IconActive = ContextCompat.getDrawable(context, R.drawable.ic_home_open);
        // getDrawable can return null; Intrinsics.throwNpe is reached in that case before the icon
        // is used.
        if (navItem1IconActive == null) {
            Intrinsics.throwNpe();
        }
        // Mutating gives this icon its own drawable state, so state changes made to it do not
        // carry over to other drawables loaded from the same resource.
        navItem1IconActive.mutate();
        CoachClientListFragment coachClientListFragment = new CoachClientListFragment();
        String clientsTitle = getResources().getString(R.string.bottom_nav_clients);
        BottomNavigationItem clientsNavItem = new BottomNavigationItem((BottomNavigationItem.NavigationItemListener) coachClientListFragment,
                clientsTitle, navItem1IconActive,
                getResources().getString(R.string.bottom_nav_clients),
                R.anim.bottom_bar_fade_in,
                R.anim.bottom_bar_fade_out);
        navItems.add(clientsNavItem);

        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // Decides whether the schedule tab exists; when config is not loaded the bar gets three
        // items (clients, library, account) instead of four.
        if (ClubFeatures.isFeatureConfigLoaded()) {
            ClubWebSchedule webScheduleFragment = new ClubWebSchedule();
            Drawable navItem2IconActive = ContextCompat.getDrawable(context, R.drawable.ic_schedule_open);
            if (navItem2IconActive == null) {
                Intrinsics.throwNpe();
            }
            navItem2IconActive.mutate();
            navItems.add(new BottomNavigationItem((BottomNavigationItem.NavigationItemListener) webScheduleFragment,
                    getResources().getString(R.string.bottom_nav_schedule),
                    navItem2IconActive,
                    getResources().getString(R.string.bottom_nav_schedule),
                    R.anim.bottom_bar_fade_in, R.anim.bottom_bar_fade_out));
        } else {
            tabCount = 1;
        }

        Drawable navItem3IconActive = ContextCompat.getDrawable(context, R.drawable.ic_library_open);
        if (navItem3IconActive == null) {
            Intrinsics.throwNpe();
        }
        navItem3IconActive.mutate();
        // The library and account tabs are always added, after the optional schedule tab, so their
        // positions shift down by one when the schedule is missing.
        navItems.add(new BottomNavigationItem((BottomNavigationItem.NavigationItemListener) new CoachLibraryFragment(),
                getResources().getString(R.string.library),
                navItem3IconActive,
                getResources().getString(R.string.library),
                R.anim.bottom_bar_fade_in, R.anim.bottom_bar_fade_out));

        Drawable navItem4IconActive = ContextCompat.getDrawable(context, R.drawable.ic_profile_open);
        if (navItem4IconActive == null) {
            Intrinsics.throwNpe();
        }
        navItem4IconActive.mutate();
        navItems.add(new BottomNavigationItem((BottomNavigationItem.NavigationItemListener) new AccountHomeFragment(),
                getResources().getString(R.string.bottom_nav_account),
                navItem4IconActive,
                getResources().getString(R.string.bottom_nav_account),
                R.anim.bottom_bar_fade_in, R.anim.bottom_bar_fade_out));

        NavigationPresenter bottomNavPresenter = this.bottomNavPresenter;
        if (bottomNavPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavPresenter");
        }

        BottomNavigationBar bottom_navigation = (BottomNavigationBar)this.findCachedView(R.id.bottom_navigation);

        AHBottomNavigationViewPager pager = (AHBottomNavigationViewPager)this.findCachedView(R.id.pager);

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();

        // The presenter receives the items in the order they were added, which becomes the tab
        // order on the bar.
        bottomNavPresenter.setup((List)navItems, (BottomNavigationBar)bottom_navigation,
                (AHBottomNavigationViewPager)pager, (NavigationPresenter.FragmentProvider)this, supportFragmentManager);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SyncServiceStarter syncCommander = this.syncCommander;

        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }

        // Sync is switched to foreground handling before the navigation is refreshed.
        syncCommander.startFromBackgroundSync();
        NavigationPresenter bottomNavPresenter = this.bottomNavPresenter;

        if (bottomNavPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavPresenter");
        }

        bottomNavPresenter.refresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SyncServiceStarter syncCommander = this.syncCommander;
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }

        // Counterpart to onResume: each pause hands sync back to background mode.
        syncCommander.startToBackgroundSync();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are delivered to every fragment the support fragment manager holds, not only the
        // visible tab, so each fragment must ignore request codes it did not start.
        Iterator iterator = this.getFragments().iterator();

        while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Looks up a view once and caches it by id. If findViewById returns null, that null is stored,
     * and the next call treats it as a miss and searches again.
     */
    private final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this constructor only gives outside code access to the
         * private one.
         */
        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final List<Fragment> getFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        List<Fragment> fragments = supportFragmentManager.getFragments();
        Intrinsics.checkExpressionValueIsNotNull(fragments, "supportFragmentManager.fragments");
        return fragments;
    }
}
