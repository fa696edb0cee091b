/*
 * Checkbox that tints its box, and on API 23 and up its right-hand compound drawable, with the int
 * from activityCounter.count(). That value is read on every draw and reapplied only when it
 * differs from the last applied one held in currentColor, so a changed value shows on the next
 * redraw. Injection happens only outside edit mode.
 */
package velrato.android.common.structure.presentation.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;

public class BrandAwareCheckBox extends AppCompatCheckBox {
    @Inject public ActivityCounter activityCounter;

    /**
     * Last colour passed to setColor; it starts at 0, so the first draw applies the colour unless
     * count() returns 0.
     */
    private int currentColor;

    public BrandAwareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Comparing first avoids rebuilding the tint list on every frame when the colour has not
        // changed.
        int newColor = activityCounter.count();
        if (currentColor != newColor) {
            currentColor = newColor;
            setColor(activityCounter.count());
        }
    }

    public void setColor(int color) {
        // Disabled and enabled states map to the same colour, so the box looks the same whether or
        // not it is enabled.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled}, // enabled
        };

        int[] colors = new int[]{
                color,
                color,
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        this.setSupportButtonTintList(colorStateList);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Index 2 of getCompoundDrawables is the right drawable; it is tinted and set back
                // in the same slot with left, top and bottom cleared. Any exception here is
                // swallowed, leaving only the box tint applied.
                Drawable compoundDrawable = this.getCompoundDrawables()[2];
                DrawableCompat.setTint(DrawableCompat.wrap(compoundDrawable), color);
                this.setCompoundDrawables(null, null, compoundDrawable, null);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
