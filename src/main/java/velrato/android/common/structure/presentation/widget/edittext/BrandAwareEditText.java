/*
 * Tints an edit text's background with a color chosen once at construction: a holo blue in layout
 * previews, otherwise the value of count() on the injected ActivityCounter.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;

/**
 * Custom edit text that changes its background to match current brand color
 */
public class BrandAwareEditText extends AppCompatEditText {

    @Inject
    public ActivityCounter brand;

    public BrandAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Previews skip injection, so brand stays null there and must not be read.
        if(isInEditMode()) {
            setColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            ComponentHolder.createInjectorComponent().inject(this);
            setColor(brand.count());
        }
    }

    private void setColor(int color) {
        // SRC_ATOP recolors the drawable while keeping its alpha shape; a view without a
        // background would throw here.
        getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
