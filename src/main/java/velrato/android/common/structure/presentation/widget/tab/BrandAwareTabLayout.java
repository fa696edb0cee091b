/*
 * A TabLayout whose background is set from brandColors.count() once in the constructor, right
 * after injection; the color is not refreshed on later draws.
 */
package velrato.android.common.structure.presentation.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.SessionCounter;

public class BrandAwareTabLayout extends TabLayout {
    public SessionCounter brandColors;

    public BrandAwareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ComponentHolder.createInjectorComponent().inject(this);
        setBackgroundColor(brandColors.count());
    }
}
