package velrato.android.common.structure.presentation.progresstracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom {@link ViewPager} with paging tweaks.
 */
public class TabPager extends ViewPager {
    /**
     * When false, the pager ignores and does not intercept touches, so swiping cannot change
     * pages; setCurrentItem still works.
     */
    private boolean pagingEnabled = true;

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit keeps the parent from processing touch events at all while paging is
        // disabled.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs first so getMeasuredWidth is valid and children are
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get current page view: the child the adapter ties to the current item, as children are
        // kept in the order the pages were added, not in page order
        View currentView = null;
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount()) {
            Object currentPage = getAdapter().instantiateItem(this, getCurrentItem());
            for (int i = 0; i < getChildCount(); i++) {
                if (getAdapter().isViewFromObject(getChildAt(i), currentPage)) {
                    currentView = getChildAt(i);
                }
            }
        }

        if (currentView != null) {
            currentView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Width always comes from the parent measurement; only height is adapted to the current
        // page.
        int width = getMeasuredWidth();

        // Height handling
        int height = 0;
        // Set the height based on the current tab
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Unless the height is exact, use the current page's height, capped when AT_MOST is used
        if (heightMode != MeasureSpec.EXACTLY) {
            if (currentView != null) {
                height = currentView.getMeasuredHeight();
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(height, heightSize);
            } else {
                heightSize = height;
            }
        }

        setMeasuredDimension(width, heightSize);
    }
}
