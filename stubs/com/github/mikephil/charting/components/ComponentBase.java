// Stand-in for MPAndroidChart 2.x ComponentBase (see charts.Chart): a part of a chart that can be
// turned off.
package com.github.mikephil.charting.components;

/**
 * Only the enabled flag and the x offset are kept here; the real ComponentBase also holds a y
 * offset, text size, text colour and typeface.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Horizontal gap between the component and the chart, in dp. */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }
}
