/*
 * An indeterminate progress spinner whose drawable is color-filtered with the value from
 * brandColors.count(), read once at construction.
 */
package velrato.android.common.structure.presentation.widget.loader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.component.ComponentHolder;

/**
 * This is a simple ProgressBar that sets its color according to the brand specifications.
 */
public class BrandAwareLoader extends ProgressBar {

    public ActivityCounter brandColors;

    public BrandAwareLoader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before setColor below, which reads brandColors.
        ComponentHolder.createInjectorComponent().inject(this);

        setIndeterminate(true);
        setColor(brandColors.count());
    }

    public void setColor(@ColorInt int color) {
        // MULTIPLY scales each channel of the drawable by the color, so white pixels take the
        // color and black ones stay black.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
