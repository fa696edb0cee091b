/*
 * Measures the view's full content height up front, then sets its height to zero and makes it
 * visible. It is therefore shown but empty before the first frame, and grows linearly to that
 * height.
 */
package velrato.android.virtuagym.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from zero height to the height it wraps its content at, making it visible first.
 */
public class ExpandAnimation extends Animation {
    private final View view;
    private final int targetHeight;

    public ExpandAnimation(View view) {
        this.view = view;
        // Width uses the parent's width, or 0 without a parent; both specs are UNSPECIFIED, so the
        // measured height is what the content asks for with no limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()) != null ? ((View) view.getParent()).getWidth() : 0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: targetHeight 200 at 0.5 gives 100; the final frame switches to WRAP_CONTENT so
        // the view keeps following its content afterwards.
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
