/*
 * Pager adapter over a fragment list that its owner replaces as a whole. Every page is reported as
 * changed, so a data-set change rebuilds all pages.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list starts empty, so the pager shows no pages until a list is assigned.
     */
    List<Fragment> fragments = (List) new ArrayList();

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    // POSITION_NONE: pages are always rebuilt when the data set changes
    @Override
    public final int getItemPosition(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "object");
        return -2;
    }

    public BannerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Java requires the super call first, so the null check runs after the base constructor.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fm");
    }
}
