/*
 * Ties an AHBottomNavigation bar to a pager that cannot be swiped. setup must run first: it clears
 * leftover fragments, wires the pager to FragmentAdapter and adds each BottomNavigationItem as a
 * tab. Tab taps reach onTabSelected, which switches the page and moves selection between items.
 * refresh notifies the adapter and reapplies the accent color. The pager takes each fragment from
 * the FragmentProvider when it has one at that index, and from the item otherwise.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.presenter;

import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

import java.util.List;

public final class NavigationPresenter implements AHBottomNavigation.OnTabSelectedListener {

    /**
     * Index of the tab last passed to onTabSelected. It starts at 0, the first item.
     */
    private int currentPosition;

    /**
     * themeColors and resources are public and are read inside setup, so they must be assigned
     * before it is called.
     */
    public ActivityCounter themeColors;
    public ResourceProvider resources;
    private AHBottomNavigation bottomNavigation;
    private FragmentAdapter adapter;
    private AHBottomNavigationViewPager viewPager;
    List<BottomNavigationItem> items;
    FragmentProvider fragmentProvider;

    public final void setup(List<BottomNavigationItem> items, AHBottomNavigation bottomNavigation,
                            AHBottomNavigationViewPager viewPager, FragmentProvider fragmentProvider,
                            FragmentManager fragmentManager) {
        this.items = items;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
        this.fragmentProvider = fragmentProvider;

        // Remove fragments that may have survived configuration changes
        if (fragmentProvider.getFragments() != null) {
            for (Fragment it : fragmentProvider.getFragments()) {
                if (it != null) {
                    fragmentManager.beginTransaction().remove(it).commit();
                }
            }
        }

        adapter = new FragmentAdapter(fragmentManager);
        this.viewPager.setPagingEnabled(false);
        // Keeping as many off-screen pages as there are items keeps the fragment of every tab
        // alive while switching.
        this.viewPager.setOffscreenPageLimit(this.items.size());
        this.viewPager.setAdapter(adapter);

        this.bottomNavigation.setForceTint(true);
        this.bottomNavigation.setBehaviorTranslationEnabled(false);
        this.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        this.bottomNavigation.setOnTabSelectedListener(this);

        applyAccentColor();
        for (BottomNavigationItem item : this.items) {
            AHBottomNavigation navigation = this.bottomNavigation;
            // The check runs before the add, so the warning is logged only once six items are
            // already present, that is from the seventh on. The item is still added.
            if (navigation.items.size() > 5) {
                Log.w(AHBottomNavigation.TAG, "The items list should not have more than 5 items");
            }

            navigation.items.add(item);

            // Rebuilds the tab views after each addition.
            navigation.createItems();
        }

        this.bottomNavigation.setNotificationBackgroundColor(resources.getColor(R.color.pastel_red));
    }

    /**
     * Notifies the adapter, calls getItem for every index and reads the accent color from
     * themeColors again.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i);
        }
        applyAccentColor();
    }

    private void applyAccentColor() {
        bottomNavigation.setAccentColor(themeColors.count());
    }

    @Override
    public final boolean onTabSelected(int position, boolean wasSelected) {
        viewPager.setCurrentItem(position, false);
        // Both items are looked up before currentPosition is updated, so previousItem is the tab
        // that was shown before this tap.
        BottomNavigationItem previousItem = this.items.get(this.currentPosition);
        BottomNavigationItem item = this.items.get(position);
        // wasSelected means the tapped tab was already the current one. The previous item's
        // listener gets onTabExited, and no select or deselect happens.
        if (wasSelected) {
            previousItem.getListener().onTabExited();
        } else {
            if (previousItem != null && previousItem.getListener() != null) {
                previousItem.deselect();
            }

            if (item != null && item.getListener() != null) {
                item.select();
            }
        }

        this.currentPosition = position;

        return true;
    }

    public interface FragmentProvider {
        List<Fragment> getFragments();
    }

    public final class FragmentAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;

        public FragmentAdapter(FragmentManager mgr) {
            super(mgr);
            this.fragmentManager = mgr;
        }

        @Override
        public final Fragment getItem(int index) {
            List<Fragment> fragments = fragmentProvider.getFragments();
            // The provider's fragment is used only when the list exists, is long enough and holds
            // a non-null entry at index. For example, with two provided fragments, index 2 falls
            // back to items.get(2).getFragment().
            Fragment fragment = fragments != null && index < fragments.size() ? fragments.get(index) : null;

            if (fragment != null) {
                return fragment;
            } else {
                return items.get(index).getFragment();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * The empty body skips restoring saved page state, which matches setup removing the
         * fragments kept across configuration changes.
         */
        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            // DO NOT STORE FRAGMENTS
        }
    }
}
