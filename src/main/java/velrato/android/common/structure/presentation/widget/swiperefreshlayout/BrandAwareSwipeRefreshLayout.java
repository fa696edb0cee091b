/*
 * A SwipeRefreshLayout whose progress colors follow brandColors. Injection runs only outside the
 * layout editor, and every draw pass reapplies brandColors.count() as the color scheme.
 */
package velrato.android.common.structure.presentation.widget.swiperefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;

public class BrandAwareSwipeRefreshLayout extends SwipeRefreshLayout {
    public ActivityCounter brandColors;

    public BrandAwareSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is reapplied after each draw rather than once, so a changed count() value shows on
        // later frames.
        setColorSchemeColors(brandColors.count());
    }
}
