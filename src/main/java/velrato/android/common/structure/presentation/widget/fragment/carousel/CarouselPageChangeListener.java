/*
 * Keeps the carousel's current position and image visibility in step with the pager. Each scroll
 * callback records the left-hand page index and hides every image except that one. Each page
 * selection restarts the auto-scroll timer, and scroll state changes are ignored.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Collection;

public final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselFragment carouselFragment;

    CarouselPageChangeListener(CarouselFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Selections made by the timer itself also land here, so the timer also restarts after
        // each automatic step.
        CarouselFragment.restartAutoScroll(carouselFragment);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {
        // The transformer reads this value to choose which image and indicator to change.
        CarouselFragment.setCurrentPosition(carouselFragment, position);
        CarouselFragment fragment = carouselFragment;
        int i = 0;

        for (int size = ((Collection)CarouselFragment
                .getImageViews(carouselFragment))
                .size(); i < size; ++i) {
            if (i != CarouselFragment.getCurrentPosition(fragment)) {
                ((View)CarouselFragment.getImageViews(carouselFragment).get(i)).setAlpha(0.0F);
            }
        }

    }
}
