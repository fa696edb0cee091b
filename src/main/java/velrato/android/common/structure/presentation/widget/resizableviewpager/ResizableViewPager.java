/*
 * Makes a ViewPager as tall as its tallest page. It measures once to get its children, then
 * measures each child with unbounded height, then measures itself again with that height fixed.
 */
package velrato.android.common.structure.presentation.widget.resizableviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} that resizes itself to the height of its tallest child.
 */
public final class ResizableViewPager extends ViewPager {

    public ResizableViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        // Throws when the context or attribute set is null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(attr, "attr");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // adds the adapter's pages, which the first measure finds none of
        int height = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height rather than one capped by the
            // pager's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) child, "child");
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // With no children, or only zero-height ones, the caller's height spec is kept.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
