/*
 * Draws a dot filled with the zone colour and, while its animator runs, a ring that grows from the
 * dot's edge out to the view's edge and fades as it grows. startPulse and stopPulse create and
 * drop one repeating animator whose fraction drives onDraw. Detaching from the window stops the
 * animator.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

/**
 * A dot in the colour of its heart rate zone; while pulsing, a ring of that colour grows from it
 * and fades, once a second.
 */
public class HeartRatePulseView extends View {

    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    private float pulseFraction;

    public HeartRatePulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZone(HeartRateZone zone) {
        dotPaint.setColor(zone.getColor());
        ringPaint.setColor(zone.getColor());
        invalidate();
    }

    public boolean isPulsing() {
        return pulse != null;
    }

    public void startPulse() {
        // A second start while pulsing does nothing, so at most one animator runs.
        if (pulse != null) {
            return;
        }
        pulse = ValueAnimator.ofFloat(0f, 1f);
        pulse.setDuration(1000L);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(animation -> {
            // Each frame stores the fraction and redraws; with infinite repeats the fraction
            // climbs from 0 to 1 each second and then starts again at 0.
            pulseFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        pulse.start();
    }

    public void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        pulseFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At a density of 2.0 the wanted size is 48 px; resolveSize keeps an exact size given by
        // the parent and caps 48 at an at-most limit.
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The dot takes half the largest radius: a 48 px square gives a ring limit of 24 and a dot
        // radius of 12.
        float dotRadius = maxRadius / 2f;
        if (pulse != null) {
            // Halfway through a cycle the ring has radius 12 + 12 × 0.5 = 18 and alpha
            // round(127.5) = 128; at the end it reaches 24 with alpha 0.
            ringPaint.setAlpha(Math.round(255 * (1f - pulseFraction)));
            canvas.drawCircle(cx, cy, dotRadius + (maxRadius - dotRadius) * pulseFraction, ringPaint);
        }
        canvas.drawCircle(cx, cy, dotRadius, dotPaint);
    }
}
