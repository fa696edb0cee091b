/*
 * Draws a horizontal row of thin coloured pins, ten for each heart rate zone, with a floating
 * label showing beats per minute. The constructor inflates, binds, injects the dp converter and
 * only then sizes the bar and adds pins, because both need the converter. setPercentage picks one
 * pin, raises it to full height and its neighbours to half, shrinks the rest, and slides the label
 * over it; setHeartRate only updates and reveals the label text.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

public class HeartRateZoneBar extends LinearLayout {

    @BindView(R.id.bar)
    LinearLayout mBar;
    @BindView(R.id.label)
    View mLabel;
    @BindView(R.id.label_value)
    TextView mLabelValue;

    /**
     * Index into the bar's children of the pin last marked FULL; setPercentage keeps it between 0
     * and the pin count minus one.
     */
    private int selectedIndex;

    public HeartRateZoneBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar, this, true));
        // Must run before the sizing below, which reads dpConverter.
        ComponentFactory.createViewComponent(this).inject(this);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpConverter.dpToPx(40));
        mBar.setLayoutParams(params);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        addPins();
        // Each pin has weight 1 and width 0, so setting the sum to the pin count gives every pin
        // an equal share of the bar's width.
        mBar.setWeightSum(mBar.getChildCount());
    }

    private void addPins() {
        for (HeartRateZone zone : HeartRateZone.values()) {
            // Ten pins per zone in the enum's order, so the bar has ten times as many children as
            // HeartRateZone has values.
            for (int pinIndex = 0; pinIndex < 10; pinIndex++) {
                mBar.addView(new Pin(getContext(), zone.getColor()));
            }
        }
    }

    public void setPercentage(@IntRange(from = 0, to = 100) int percent) {
        // Below 50% each of the first ten pins covers five percent, from there on one pin per percent
        if (percent < 50) {
            // Example: 23 percent gives 4.6, rounded to 5, so pin 4 is chosen; 0 to 2 percent
            // round to 0 and fall back to pin 0, and 49 percent gives pin 9.
            int index = Math.round((float) percent / 5);
            if (index > 0) {
                selectedIndex = index - 1;
            } else {
                selectedIndex = 0;
            }
        } else {
            // From 50 up, 50 percent lands on pin 10 and 100 percent on pin 60.
            selectedIndex = percent + 10 - 50;
        }

        for (int pinIndex = 0, length = mBar.getChildCount(); pinIndex < length; pinIndex++) {
            Pin pin = (Pin) mBar.getChildAt(pinIndex);
            pin.setSelectionAnimated(SelectionState.NONE);
        }

        int childCount = mBar.getChildCount();
        // Clamping covers a bar with fewer pins than the computed index, such as 100 percent when
        // there are fewer than 61 pins.
        if (selectedIndex >= childCount) {
            selectedIndex = childCount - 1;
        }
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex > 0) {
            Pin half1 = (Pin) mBar.getChildAt(selectedIndex - 1);
            half1.setSelectionAnimated(SelectionState.HALF);
        }
        if (selectedIndex < childCount - 1) {
            Pin half2 = (Pin) mBar.getChildAt(selectedIndex + 1);
            half2.setSelectionAnimated(SelectionState.HALF);
        }

        Pin selectedPin = (Pin) mBar.getChildAt(selectedIndex);
        selectedPin.setSelectionAnimated(SelectionState.FULL);
        int labelWidth = mLabel.getMeasuredWidth();
        int margin = dpConverter.dpToPx(8);
        // Starts the label a third of its width left of the pin, then keeps it 8dp inside both
        // edges of this view; a pin at 300px with a 90px label gives 270px. The widths come from
        // the last measure pass.
        float x = selectedPin.getX() - (labelWidth / 3f);
        float leftMost = margin;
        float rightMost = getMeasuredWidth() - margin - labelWidth;
        if (x < leftMost) {
            x = leftMost;
        }
        if (x > rightMost) {
            x = rightMost;
        }
        mLabel.animate().x(x);
    }

    public void setHeartRate(int beatsPerMinute) {
        mLabelValue.setText(String.valueOf(beatsPerMinute));
        mLabel.setVisibility(View.VISIBLE);
    }

    enum SelectionState {
        FULL,
        HALF,
        NONE
    }

    public class Pin extends LinearLayout {

        @BindView(R.id.pin)
        View mPin;

        private SelectionState selection = SelectionState.NONE;

        /**
         * Heights in dp for each state; FULL matches the bar's 40dp height.
         */
        private static float getHeightDp(SelectionState selection) {
            switch (selection) {
                case FULL:
                    return 40;
                case HALF:
                    return 20;
                case NONE:
                default:
                    return 10;
            }
        }

        public Pin(Context context, int color) {
            super(context);

            // Inflated without attaching and then added, so the inflated root becomes the pin's
            // child before binding looks inside it.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar_pin, this, false);
            addView(root);
            ButterKnife.bind(this, root);

            setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

            // The visible strip is 2dp wide and starts at the NONE height of 10dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpConverter.dpToPx(2), dpConverter.dpToPx(getHeightDp(selection)));
            mPin.setLayoutParams(params);

            setGravity(Gravity.CENTER);

            mPin.setBackgroundColor(color);
        }

        public void setSelectionAnimated(SelectionState selection) {
            this.selection = selection;
            int newHeight = dpConverter.dpToPx(getHeightDp(this.selection));
            // Animates over 400 ms from the strip's current measured height to the new one,
            // rewriting the height in its layout params on every frame.
            ValueAnimator animator = ValueAnimator.ofInt(mPin.getMeasuredHeight(), newHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mPin.getLayoutParams();
                    layoutParams.height = val;
                    mPin.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(400);
            animator.start();
        }
    }

    public DpConverter dpConverter;
}
