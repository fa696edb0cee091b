/*
 * Compound view that inflates its circle layout into itself and binds the two circles and the
 * percentage, beats-per-minute and label text views, which callers fill in; it sets no values
 * itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Result of a heart rate measurement: a big and a small circle holding the percentage of the
 * maximum heart rate, the beats per minute and a label.
 */
public class HeartRateResultCircle extends FrameLayout {

    /**
     * Package-private so ButterKnife's generated binder can assign them.
     */
    @BindView(R.id.big_circle)
    LinearLayout mBigCircle;
    @BindView(R.id.small_circle)
    LinearLayout mSmallCircle;
    @BindView(R.id.percentage)
    TextView mPercentage;
    @BindView(R.id.bpm)
    TextView mBPM;
    @BindView(R.id.label_text)
    TextView mLabel;

    public HeartRateResultCircle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With attachToRoot true, inflate returns this view, which ButterKnife binds against, so
        // the fields are set before the injection that follows.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_heart_rate_result_circle, this, true));
        ComponentFactory.createViewComponent(this).inject(this);
    }
}
