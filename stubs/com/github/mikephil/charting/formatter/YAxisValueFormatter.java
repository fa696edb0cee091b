// Stand-in for MPAndroidChart 2.x YAxisValueFormatter (see charts.Chart): the text of a y-axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
