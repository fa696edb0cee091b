/*
 * Base for donut charts with no legend or description. The constructor fixes the look once, and
 * subclasses supply a PieDataSet that refreshData wraps, draws and animates.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePieChart extends PieChart {
    protected BasePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview gets a plain chart and skips the setup below.
        if (isInEditMode()) {
            return;
        }

        setUsePercentValues(true);
        setDescription(null);

        setDrawHoleEnabled(true);
        setHoleColor(Color.TRANSPARENT);
        // Setting both the hole and the transparent circle to 85 percent of the radius leaves a
        // thin ring.
        setHoleRadius(85F);
        setTransparentCircleRadius(85F);

        setDrawCenterText(true);

        setRotationAngle(270);
        // With rotation disabled, touch drags cannot turn the ring away from its fixed start
        // angle.
        setRotationEnabled(false);

        getLegend().setEnabled(false);
    }

    protected final void refreshData() {
        // getDataSet is called here for the entry count and again on the next line, so a subclass
        // that builds fresh sets builds two per refresh.
        List<String> xVals = getXValues();
        PieData pieData = new PieData(xVals, getDataSet());
        setData(pieData);

        invalidate();

        // The 800 ms Y animation runs alongside a 400 ms fade of the whole view from alpha 0 to 1.
        animateY(800, Easing.EasingOption.EaseInOutQuad);

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    protected List<String> getXValues() {
        int entryCount = getDataSet().getEntryCount();

        List<String> labels = new ArrayList<>();
        // Adds one empty label per entry, so three slices give three empty strings and the labels
        // match the entries without showing text.
        for (int i = 0; i < entryCount; i++) {
            labels.add("");
        }

        return labels;
    }

    protected abstract PieDataSet getDataSet();
}
