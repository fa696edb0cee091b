/*
 * Draws one filled, anti-aliased circle centered in the view. Its color comes from a theme
 * attribute, or from setFillColor later on. The constructor reads entries 2 and 4 of the
 * PercentageCircle styleable, which hold a color string and a shadow flag. applyFillColor rebuilds
 * the paint and asks for a redraw.
 */
package velrato.android.virtuagym.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.virtuagym.pro.vitpt.R;

public class CircleView extends View {
    Paint fillPaint;
    Paint overlayPaint;
    private String colorString;
    private boolean shadowEnabled = true;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PercentageCircle,
                0, 0
        );

        try {
            colorString = typedArray.getString(2);
            shadowEnabled = typedArray.getBoolean(4, false);
        } finally {
            typedArray.recycle();
        }
        // Color.parseColor throws if the attribute is missing or cannot be parsed, so the view
        // cannot be built without a valid color string in XML.
        applyFillColor(Color.parseColor(colorString));
    }

    public void setFillColor(int color) {
        applyFillColor(color);
    }

    private void applyFillColor(int color) {
        setWillNotDraw(false);
        // Software rendering is used so the shadow layer set on the paint is actually drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        if (shadowEnabled) {
            fillPaint.setShadowLayer(10f, 0f, 0f, Color.argb(100, 0, 0, 0));
        }

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setClickable(true);
        // The radius comes only from the width. For example, a width of 260px gives a radius of
        // 100px, which leaves 30px on each side for the shadow.
        canvas.drawCircle(
                (float) (getWidth() / 2),
                (float) (getHeight() / 2),
                (float) ((double) getWidth() / 2.6),
                fillPaint
        );
    }
}
