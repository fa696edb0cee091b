/*
 * A text view whose text color is the brandColors value, reapplied on every draw. Injection
 * happens only at runtime, and the layout editor shows holo blue instead.
 */
package velrato.android.common.structure.presentation.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;

public class BrandAwareTextView extends AppCompatTextView {

    public ActivityCounter brandColors;

    public BrandAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            setColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            ComponentHolder.createInjectorComponent().inject(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw, so the current frame keeps the previous color and a
        // changed count() value shows from the next frame on.
        setColor(brandColors.count());
    }

    private void setColor(int color) {
        setTextColor(color);
    }
}
