/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. While it is disabled, both
 * touch hooks return false without reaching ViewPager, so it neither intercepts children's touches
 * nor drags pages itself. Page changes made in code are not affected.
 */
package velrato.android.common.structure.presentation.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Normal [ViewPager] with the exception that it can have its paging disabled
 */
public class DisableableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * The flag is checked on every touch event, so turning it off during a drag stops handling
     * from the next event.
     */
    public void setPagingEnabled(boolean isEnabled) {
        pagingEnabled = isEnabled;
    }
}
