/*
 * Clips image drawing to a rounded rectangle covering the whole view. The radius comes from the
 * corner_radius attribute, defaults to 40 pixels and is read once in the constructor. Each onDraw
 * rebuilds the clip path from the current width and height and clips the canvas before the image
 * is drawn.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedCornerImageView extends ImageView {

    /**
     * Pixels; kept when the attribute is absent.
     */
    private float cornerRadius = 40.0f;
    private RectF bounds;
    private Path clipPath;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        Context viewContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
        // getDimension converts the attribute's unit to pixels, e.g. 8dp on a density-2 screen
        // gives 16.
        TypedArray typedArray = viewContext.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, 0, 0);
        try {
            cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerImageView_corner_radius, cornerRadius);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }

        this.clipPath = new Path();
    }

    @Override
    protected final void onDraw(@NonNull final Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");

        // Rebuilt per draw so a resize is picked up; a 200×100 view gets the rect (0,0)-(200,100)
        // with 40-pixel corner arcs.
        bounds = new RectF(0, 0, getWidth(), getHeight());
        Path path = this.clipPath;
        if (path == null) {
            Intrinsics.throwNpe();
        }
        RectF rect = this.bounds;
        float radiusX = this.cornerRadius;
        float radiusY = this.cornerRadius;
        Path.Direction direction = Path.Direction.CW;
        // Start from an empty path so earlier bounds don't accumulate
        path.reset();
        path.addRoundRect(rect, radiusX, radiusY, direction);
        // Must come before super.onDraw, because a clip only affects drawing done after it.
        canvas.clipPath(this.clipPath);

        super.onDraw(canvas);
    }
}
