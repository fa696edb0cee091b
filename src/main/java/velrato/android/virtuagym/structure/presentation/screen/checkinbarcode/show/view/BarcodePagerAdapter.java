/*
 * Pager adapter whose pages come from a fragment list that the activity replaces wholesale before
 * calling notifyDataSetChanged. The count is the list size, and positions index straight into the
 * list.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BarcodePagerAdapter extends FragmentStatePagerAdapter {
    List<? extends Fragment> fragments = new ArrayList();

    @Override
    public final Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so this lookup stays in range.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    public BarcodePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // POSITION_NONE, so every page is rebuilt when the list changes
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
