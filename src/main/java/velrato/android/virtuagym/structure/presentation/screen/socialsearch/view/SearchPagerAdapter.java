/*
 * Supplies the two pages of the social search pager: position 0 is the members search page, and
 * position 1 or any other position is the groups search page. The title and fragment switches
 * share that position mapping. The groups page receives the flag given to the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;

public final class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    /**
     * This flag is passed unchanged to the groups page on each getItem call, while the members
     * page is always created with false.
     */
    private final boolean showOnlyGroupsAllowedToPost;

    public SearchPagerAdapter(Context context, FragmentManager fm, boolean showOnlyGroupsAllowedToPost) {
        super(fm);
        this.context = context;
        this.showOnlyGroupsAllowedToPost = showOnlyGroupsAllowedToPost;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.members);
            case 1:
            default:
                return context.getResources().getString(R.string.groups);
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SearchUsersFragment.newInstance(false);
            case 1:
            default:
                return SearchGroupsFragment.newInstance(showOnlyGroupsAllowedToPost);
        }
    }

    @Override
    public int getCount() {
        // This count must match the cases in getPageTitle and getItem. Raising it without adding
        // cases would add more groups pages, because default falls into the groups branch.
        return 2;
    }

}
