/*
 * Round layout whose white_circle background is recoloured with an SRC_ATOP colour filter. In edit
 * mode a fixed holo red is used. Otherwise the int from activityCounter.count() is applied at
 * construction and again on every onDraw, so a changed value shows on the next redraw.
 */
package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.pro.vitpt.R;

public class BrandAwareCircle extends RelativeLayout {
    @Inject public ActivityCounter activityCounter;

    public BrandAwareCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.white_circle);
        if (isInEditMode()) {
            getBackground().setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            ComponentHolder.createInjectorComponent().inject(this);
            updateColor();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateColor();
    }

    private void updateColor() {
        // SRC_ATOP keeps the drawable's alpha shape and replaces its colour, so only the circle
        // area is painted.
        getBackground().setColorFilter(activityCounter.count(), PorterDuff.Mode.SRC_ATOP);
    }

}
