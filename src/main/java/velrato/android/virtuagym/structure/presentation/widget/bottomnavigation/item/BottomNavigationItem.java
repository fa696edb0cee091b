/*
 * Tab of the bottom navigation bar that pairs an icon item with a fragment, and that fragment also
 * acts as the tab's listener. select and deselect turn tab changes into ordered listener
 * callbacks, and each callback is skipped while no listener is set.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public final class BottomNavigationItem extends AHBottomNavigationItem {
    private int activeColor;
    private int inactiveColor;
    private String title;
    /**
     * Public and mutable, so the listener can be replaced or cleared after construction; fragment
     * is not updated along with it.
     */
    public NavigationItemListener listener;

    public Fragment fragment;

    public final Fragment getFragment() {
        return fragment;
    }

    public final NavigationItemListener getListener() {
        return listener;
    }

    /**
     * The icon string and selectedIcon go straight to the base item, while the title and colours
     * are kept here.
     */
    public BottomNavigationItem(NavigationItemListener listener, String icon, Drawable selectedIcon, String title, int activeColor, int inactiveColor) {
        super(icon, selectedIcon);
        this.listener = listener;
        // The listener is cast to Fragment, so every listener passed in must be a Fragment, or a
        // ClassCastException is thrown.
        this.fragment = (Fragment) listener;
        this.title = title;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    /**
     * Selects the tab.
     */
    public final void select() {
        // Listener order on select is shown, then the title changes, then entered. Callers may
        // depend on this sequence.
        NavigationItemListener listener = this.listener;
        // Each step re-reads the field, so a listener that clears it during onTabShown stops the
        // title and entered calls.
        if (listener!= null) {
            listener.onTabShown();
        }
        NavigationItemListener listener1 = this.listener;
        if (listener1 != null) {
            // The title passed on is the one given to the constructor.
            listener1.onTabTitleChanged(title);
        }

        NavigationItemListener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onTabEntered();
        }
    }

    /**
     * Deselects the tab.
     */
    public final void deselect() {
        // Deselect calls hidden and then left. onTabExited is called by the presenter only on
        // reselection.
        NavigationItemListener listener = this.listener;
        if (listener != null) {
            listener.onTabHidden();
        }
        NavigationItemListener listener1 = this.listener;
        if (listener1 != null) {
            listener1.onTabLeft();
        }
    }

    public interface NavigationItemListener {
        void onTabTitleChanged(String title);

        void onTabShown();

        void onTabHidden();

        void onTabEntered();

        /**
         * Neither select nor deselect calls this.
         */
        void onTabExited();

        void onTabLeft();
    }
}
