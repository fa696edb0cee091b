/*
 * ViewPager that accepts only a CalendarPagerAdapter, opens on its centre page and reports the
 * date of each page the user lands on to a DateSelectedListener.
 */
package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.structure.data.metrics.Timestamp;

public class CalendarViewPager extends ViewPager {

    /**
     * Stays true until the first adapter has been set and centred, so that initial jump is not
     * reported as a selection.
     */
    private boolean initializing = true;

    private DateSelectedListener dateListener;

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof CalendarPagerAdapter)) {
            // Any other adapter, including null, is rejected with IllegalArgumentException.
            throw new IllegalArgumentException("Should be of type CalendarPagerAdapter");
        }

        super.setAdapter(adapter);
        setCurrentItem(((CalendarPagerAdapter) adapter).getCenterPosition());
        initializing = false;
    }

    public void setDateListener(DateSelectedListener dateListener) {
        this.dateListener = dateListener;

        // Each call adds another page-change listener. Every one of them forwards to whichever
        // DateSelectedListener was set last.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!initializing) {
                    Timestamp date = ((CalendarPagerAdapter) getAdapter()).getDateAt(position);
                    CalendarViewPager.this.dateListener.onDateSelected(date);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public interface DateSelectedListener {
        void onDateSelected(Timestamp date);
    }
}
