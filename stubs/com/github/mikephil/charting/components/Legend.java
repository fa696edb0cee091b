// Stand-in for MPAndroidChart 2.x Legend (see charts.Chart); the stand-in's charts draw no legend.
package com.github.mikephil.charting.components;

/**
 * The body is empty here, while the real Legend holds its position and form settings.
 */
public class Legend extends ComponentBase {
}
