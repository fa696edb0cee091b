/*
 * Keeps StepCounterPresenter in step with the welcome pager. Scrolling records the current
 * position and blanks the phone images. Selecting a page slides the phone holder out or in and
 * switches the button between next and get-started text.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register;

import androidx.viewpager.widget.ViewPager;

import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.StepCounterPresenter;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RegisterCoachActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    PageChangeListener(RegisterCoachActivity registerCoachActivity) {
        this.activity = registerCoachActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        StepCounterPresenter presenter = this.activity.getPresenter();
        // DepthPageTransformer reads this value to pick which phone image to show again after all
        // of them are blanked below.
        presenter.currentPosition = position;
        if (presenter.currentPosition != 0) {
            int total = presenter.view.getTotal();
            for (int i = 0; i < total; i++) {
                presenter.view.hidePhoneView(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        StepCounterPresenter presenter = this.activity.getPresenter();
        if (position == 0) {
            presenter.view.hidePhoneHolder();
        }
        // The holder slides in only when moving from page 0 to page 1, not when coming back to
        // page 1 from a later page.
        if (position == 1 && presenter.lastSelectedPage == 0) {
            presenter.view.showPhoneHolder();
        }
        presenter.lastSelectedPage = position;
        // Every page before the last shows next text; the last shows get-started, matching the
        // sign-up hand-off in NextButtonClickListener.
        if (position != presenter.view.getLastPosition()) {
            presenter.view.showNextButtonText();
            return;
        }
        presenter.view.showGetStartedButtonText();
    }
}
