/*
 * Applies a color filter from brandColors.count() to the image, dimming it with
 * ColorAlphaUtils.withAlpha and 75 while disabled. onDraw recomputes the color on every draw and
 * reapplies the filter only when it differs from the last color onDraw applied. enable and disable
 * tint at once and switch clickability. In the layout editor a fixed system color is used and
 * injection is skipped.
 */
package velrato.android.common.structure.presentation.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.common.structure.component.ComponentHolder;

/**
 * An ImageView that tints its image with the brand color.
 */
public class BrandAwareImageView extends AppCompatImageView {

    /**
     * Read without a null check in onDraw, enable and disable, so it has to be filled before any
     * of those run.
     */
    public ActivityCounter brandColors;

    /**
     * Last color onDraw applied; it starts at 0, so a first computed color of 0 is not reapplied.
     */
    private int currentColor;

    private boolean disabled;

    public BrandAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            tintWith(getResources().getColor(android.R.color.holo_blue_light));
            return;
        } else {
            ComponentHolder.createInjectorComponent().inject(this);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int color = brandColors.count();
        if (disabled) {
            // Same dimmed value that disable() applies directly.
            color = ColorAlphaUtils.withAlpha(color, 75);
        }

        if (currentColor != color) {
            currentColor = color;
            tintWith(currentColor);
        }
    }

    private void tintWith(@ColorInt int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public final void enable() {
        setClickable(true);
        disabled = false;
        tintWith(brandColors.count());
    }

    public final void disable() {
        setClickable(false);
        disabled = true;
        tintWith(ColorAlphaUtils.withAlpha(brandColors.count(), 75));
    }
}
