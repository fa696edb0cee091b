/*
 * Supplies pager pages from a caller-filled list. getItem and getCount both read the public
 * fragments list, so the list must be filled before the pager first asks for pages, and each
 * position must be below its size.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HeartRatePagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public HeartRatePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
