/*
 * Keeps tab titles and fragments in two parallel SparseArrays keyed by position and serves them to
 * a ViewPager through FragmentStatePagerAdapter. Every add appends to both arrays together, so a
 * title and its fragment share a key; getCount counts the fragments.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * An adapter for tabs, that uses [Fragment]s as the contents
 * of the tabs
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<String> titles = new SparseArray<>();
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    public void addTab(String title, Fragment fragment) {
        // The key is the array's current size, so with keys 0..n-1 present the new tab gets key n;
        // for example, the third tab added goes to key 2.
        titles.append(titles.size(), title);
        fragments.append(fragments.size(), fragment);
    }

    public void addTabs(List<TabItem> tabItems) {
        for (TabItem tabItem : tabItems) {
            addTabItem(tabItem);
        }
    }

    private void addTabItem(TabItem tabItem) {
        titles.append(titles.size(), tabItem.title);
        fragments.append(fragments.size(), tabItem.fragment);
    }

    @Override public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so after tabs are
     * added all pages are rebuilt through getItem.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
