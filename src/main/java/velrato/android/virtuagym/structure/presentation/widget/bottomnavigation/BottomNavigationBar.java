/*
 * Subclass of AHBottomNavigation that can be inflated from XML through the two-argument
 * constructor and adds no behaviour of its own.
 */
package velrato.android.virtuagym.structure.presentation.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class BottomNavigationBar extends AHBottomNavigation {

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
