// Stand-in for AHBottomNavigation's item (the served 2.2.0 is built on the old support library):
// one tab of the bar, a title and an icon.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    final String title;
    final Drawable drawable;

    /**
     * Lacks the library's colour argument and its resource-id constructor.
     */
    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }
}
