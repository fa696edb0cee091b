/*
 * Builds one history bar: it inflates the item layout, binds its views, injects its dependencies
 * and animates the bar height relative to the largest value. It also shows the kcal total and a
 * date or date range. A tap publishes the entry to HistoryCardEvents for the presenter to act on.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.history.HistoryCardEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;

import java.text.SimpleDateFormat;

public class HistoryCardItemView extends LinearLayout {

    @BindView(R.id.bar_progress)
    FrameLayout mBarProgress;
    @BindView(R.id.bar_value)
    TextView mBarValue;
    @BindView(R.id.date)
    TextView mDate;

    private HistoryEntry item;
    private int maxValue;
    private boolean animate;
    public ActivityCounter colorPalette;
    public HistoryCardEvents interactor;

    public HistoryCardItemView(Context context, HistoryEntry item, int maxValue, boolean animate) {
        super(context);

        this.item = item;
        this.maxValue = maxValue;
        this.animate = animate;
        // Inflation must come before ButterKnife.bind, which looks up the bar and text views
        // inside the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_history_card_item, this, true);

        ButterKnife.bind(this);
        // Injection sets colorPalette, which is used below for the bar color.
        ComponentFactory.createViewComponent(this).inject(this);

        // Zero width with weight 1 makes the container's weightSum split its width evenly among
        // the bars.
        setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Before the view is attached, getRootView() returns this item itself, so the listener
        // handles taps on this bar.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                HistoryCardEvents.publish(item);
            }
        });

        // The bar height is scaled against the highest value, up to 84dp
        float maxHeightInDp = 84;
        float maxHeightInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightInDp, getResources().getDisplayMetrics());

        // The view has not been measured yet in the constructor, so the animation normally starts
        // from a height of 0.
        int minHeight = mBarProgress.getMeasuredHeight();
        // The height is the share of the maximum times 84dp in pixels; at density 2, 150 kcal
        // against a maximum of 300 gives 0.5 × 168 = 84 px.
        int maxHeight = Math.round(((float) this.item.kcalTotal / this.maxValue) * maxHeightInPx);
        ValueAnimator animator = ValueAnimator.ofInt(minHeight, maxHeight);
        // A duration of 0 jumps straight to the final height when no animation is wanted.
        animator.setDuration(this.animate ? 300L : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the height into the layout params and requests a layout so the
                // new height is applied.
                mBarProgress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                mBarProgress.requestLayout();
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        mBarProgress.setBackgroundColor(colorPalette.count());
        mBarValue.setText(String.valueOf(this.item.kcalTotal));
        String date = formatDate(this.item.startDate);
        // With an end date, the label shows only the start day and then the full end date; 28 Feb
        // to 6 Mar becomes "28 - 6 Mar".
        if (this.item.endDate != null) {
            date = this.item.startDate.getDayOfMonth() + " - " + formatDate(this.item.endDate);
        }

        mDate.setText(date);
    }

    /**
     * Formats the day of the month followed by the abbreviated month name in the locale from
     * LocaleUtils.
     */
    private static String formatDate(Timestamp date) {
        return String.format("%s %s", date.getDayOfMonth(),
                new SimpleDateFormat("MMM", LocaleUtils.findSupportedLocale()).format(Timestamp.toCalendar(date).getTime()));
    }
}
