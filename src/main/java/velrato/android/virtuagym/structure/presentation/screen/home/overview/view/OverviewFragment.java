/*
 * Fragment for the overview tab of the home screen; it receives tab lifecycle callbacks from the
 * bottom navigation, all of which have empty bodies. Its only state is a view cache that is
 * cleared when the view is destroyed, so cached views do not outlive the layout they came from.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

import java.util.HashMap;

/**
 * Fragment of the overview tab in the home bottom navigation.
 */
public final class OverviewFragment extends Fragment implements BottomNavigationItem.NavigationItemListener
{
    /**
     * The shared Companion instance is built through the public byte constructor, which only
     * delegates to the private no-argument one.
     */
    public static final Companion Companion = new Companion((byte)0);
    // cache of views looked up by id
    private HashMap viewCache;

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Nothing here creates the cache, so it may still be null and is checked before clearing.
        // Clearing drops the references to views of the destroyed layout.
        HashMap localHashMap = this.viewCache;
        if (localHashMap != null)
            localHashMap.clear();
    }

    @Override
    public final void onTabEntered()
    {
    }

    @Override
    public final void onTabExited()
    {
    }

    @Override
    public final void onTabHidden()
    {
    }

    @Override
    public final void onTabLeft()
    {
    }

    @Override
    public final void onTabShown()
    {
    }

    @Override
    public final void onTabTitleChanged(String paramString)
    {
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(byte marker)
        {
            this();
        }
    }
}
