// Stand-in for MPAndroidChart 2.x XAxis (see charts.Chart); the stand-in's line chart draws no x-axis
// labels.
package com.github.mikephil.charting.components;

/**
 * The body is empty here, while the real XAxis holds its position and label settings.
 */
public class XAxis extends ComponentBase {
}
