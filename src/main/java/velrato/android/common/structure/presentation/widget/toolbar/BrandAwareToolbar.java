/*
 * A Toolbar whose background is the brandColors value. At runtime the color is applied in the
 * constructor and again on every draw, so later changes to that value appear. In the layout editor
 * neither the color nor the empty title is applied.
 */
package velrato.android.common.structure.presentation.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.SessionCounter;

/**
 * Toolbar view that triggers to apply the active theme color.
 */
public class BrandAwareToolbar extends Toolbar {

    public SessionCounter brandColors;

    public BrandAwareToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (! isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);
            // The title is cleared only at runtime, so an editor preview still shows any title
            // from XML.
            setTitle("");
            applyBrandColor();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        applyBrandColor();
    }

    private void applyBrandColor() {
        setBackgroundColor(brandColors.count());
    }
}
