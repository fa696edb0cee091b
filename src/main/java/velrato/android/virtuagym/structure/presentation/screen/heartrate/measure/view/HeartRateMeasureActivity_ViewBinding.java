/*
 * Looks up the measuring screen's views in a given source view, stores them in the activity's
 * fields, and wires four clickable views to activity callbacks through debounced listeners. Each
 * lookup is required, so a missing id or a view of the wrong type makes construction throw rather
 * than leave a null field. The four clickable views are also held here because unbind needs them
 * to clear their listeners. unbind drops the activity reference first and does nothing on any
 * later call.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;

import io.intercom.android.sdk.R;

public class HeartRateMeasureActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks this binding as already unbound.
     */
    private HeartRateMeasureActivity target;

    /**
     * Kept only so unbind can remove the listener set in the constructor; the same holds for the
     * three fields below.
     */
    private View activityContainerView;

    private View startPauseView;

    private View resumeView;

    private View endView;

    @UiThread
    public HeartRateMeasureActivity_ViewBinding(final HeartRateMeasureActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the exception message when the id is not found or the
        // view has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.pager, "field 'mPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.mTimer = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.timer, "field 'mTimer'", TextView.class);
        target.mCalories = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.calories, "field 'mCalories'", TextView.class);
        target.mActivityThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mActivityThumbnail'", ImageView.class);
        target.mActivityTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mActivityTitle'", TextView.class);
        target.mActivitySubtitle = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.subtitle, "field 'mActivitySubtitle'", TextView.class);
        target.mMeasuringInfoContiner = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.measuring_info_container, "field 'mMeasuringInfoContiner'");
        // Reused for each view that gets a listener, so the matching field below can capture it
        // before the next lookup overwrites it.
        View view;
        target.mActivityContainer = view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.activity_container, "field 'mActivityContainer' and method 'onActivityClicked'");
        activityContainerView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onActivityClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onActivityClicked();
            }
        });
        target.mChevron = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.chevron, "field 'mChevron'");
        target.mSingleButtonContainer = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.button_single_button_container, "field 'mSingleButtonContainer'");
        target.mDoubleButtonContainer = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.button_double_button_container, "field 'mDoubleButtonContainer'");
        // The view is first found as a plain View and kept for unbind, then cast; a view that is
        // not a BrandAwareRaisedButton throws here.
        target.mStartPauseButton = Utils.castView(view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.button_start_pause, "field 'mStartPauseButton' and method 'onStartPauseClicked'"), velrato.android.virtuagym.pro.vitpt.R.id.button_start_pause, "field 'mStartPauseButton'", BrandAwareRaisedButton.class);
        startPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onStartPauseClicked();
            }
        });
        target.mResumeButton = Utils.castView(view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.button_resume, "field 'mResumeButton' and method 'onResumeClicked'"), velrato.android.virtuagym.pro.vitpt.R.id.button_resume, "field 'mResumeButton'", BrandAwareRaisedButton.class);
        resumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onResumeClicked();
            }
        });
        target.mEndButton = Utils.castView(view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.button_end, "field 'mEndButton' and method 'onEndClicked'"), velrato.android.virtuagym.pro.vitpt.R.id.button_end, "field 'mEndButton'", BrandAwareRaisedButton.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onEndClicked();
            }
        });
        // Bound last and with no listener, so unbind has nothing to clear for it.
        target.mHeartRateZoneInfoView = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.heart_rate_info_container, "field 'mHeartRateZoneInfoView'", HeartRateZoneInfoView.class);
    }

    @Override
    public void unbind() {
        // Second and later calls return here, which keeps the listener clearing below from running
        // on fields already set to null.
        if (target == null) {
            return;
        }
        // Cleared before the listeners are removed, so the early return above holds from this
        // point on.
        target = null;

        // Detach the click listeners so the activity is no longer referenced
        activityContainerView.setOnClickListener(null);
        activityContainerView = null;
        startPauseView.setOnClickListener(null);
        startPauseView = null;
        resumeView.setOnClickListener(null);
        resumeView = null;
        endView.setOnClickListener(null);
        endView = null;
    }

}
