/*
 * An AppBarLayout subclass with no behaviour of its own: both constructors pass the context, plus
 * the XML attributes when inflated, straight to the superclass.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar of the challenge detail screen, which follows its offset changes and layout passes.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    public ControllableAppBarLayout(Context context) {
        super(context);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
