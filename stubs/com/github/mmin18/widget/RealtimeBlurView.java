// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, which no registry here serves):
// it blurs nothing; it covers what lies behind it with a translucent overlay, whose strength grows
// with the blur radius that setBlurRadius stores.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    /**
     * The overlay colour is fixed here; the library takes it from the realtimeOverlayColor
     * attribute or setOverlayColor.
     */
    private static final int OVERLAY = Color.WHITE;
    private float blurRadius;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        if (blurRadius != radius) {
            blurRadius = radius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // from about half opaque at radius 0 to nearly opaque at the largest radii
        int alpha = (int) Math.min(230f, 128f + 4f * Math.max(0f, blurRadius));
        canvas.drawColor(Color.argb(alpha, Color.red(OVERLAY), Color.green(OVERLAY), Color.blue(OVERLAY)));
    }
}
