package velrato.android.common.structure.presentation.widget.tab;

import androidx.fragment.app.Fragment;

/**
 * Tab items that contain the necessary information to be added
 * to the [TabPagerAdapter]
 */
public final class TabItem {
    /**
     * Package-private, so that TabPagerAdapter can read it directly.
     */
    String title;
    Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
