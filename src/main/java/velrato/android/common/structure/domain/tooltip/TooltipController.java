package velrato.android.common.structure.domain.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.resources.AppResources;

import it.sephiroth.android.library.tooltip.b_2;

/**
 * Shows one tooltip and records, per key, how often it was shown and whether its action was done.
 */
public final class TooltipController implements b_2.c_2 {
    public String key;
    public int timesShown;
    private View anchorView;
    private b_2.e position;
    private boolean actionDone;
    private b_2.f tooltip;
    private String text;
    private boolean clickToDismiss = false;

    public TooltipController(String key, String text, View anchorView, b_2.e position, boolean clickToDismiss) {
        this.key = key;
        this.text = text;
        this.position = position;
        this.anchorView = anchorView;
        // Both values are read from preferences at construction, so state persists across
        // instances sharing a key.
        actionDone = VelratoAppBase.Preferences.getBoolean(actionDoneKey(), false);
        timesShown = getTimesShown();
        this.clickToDismiss = clickToDismiss;
    }

    public void show() {
        // Without an anchor view nothing is shown and no tooltip is kept.
        if (anchorView == null) {
            return;
        }

        Context context = anchorView.getContext();

        final b_2.b_3 toolTipBuilder = new b_2.b_3(anchorView.getId());

        // Anchor the tooltip to the view at the given position
        toolTipBuilder.a();
        toolTipBuilder.i = null;
        toolTipBuilder.c = anchorView;
        toolTipBuilder.d = position;

        // Close policy flags; flag 4 depends on clickToDismiss
        b_2.d_2 closePolicy = new b_2.d_2();
        closePolicy.a |= 2;
        closePolicy.a |= 8;
        // Flag 4 is set or cleared from clickToDismiss; flags 2 and 8 are always set and 0x10
        // always cleared.
        closePolicy.a = clickToDismiss ? closePolicy.a | 4 : closePolicy.a & ~4;
        closePolicy.a &= ~0x10;
        toolTipBuilder.a();
        toolTipBuilder.g = closePolicy.a;
        toolTipBuilder.h = 0L;

        // This controller is notified when the tooltip is shown/hidden.
        toolTipBuilder.a();
        toolTipBuilder.s = this;

        // Limit the tooltip width to 80% of the display width
        Display display = ((WindowManager) anchorView.getContext().getSystemService("window")).getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        double displayWidth = displaySize.x;
        // Example: a 1080 pixel wide display gives a maximum width of 864.
        int maxWidth = (int) Math.round(displayWidth * 0.8);
        toolTipBuilder.a();
        toolTipBuilder.l = maxWidth;

        toolTipBuilder.a();
        toolTipBuilder.b = text;
        toolTipBuilder.a();
        toolTipBuilder.k = false;
        toolTipBuilder.a();
        toolTipBuilder.u = false;

        int styleId = AppResources.style.TooltipLayout;
        toolTipBuilder.a();
        toolTipBuilder.n = 0;
        toolTipBuilder.m = styleId;

        // Close the builder
        toolTipBuilder.a();
        // Showing fails with IllegalStateException if the builder's attached state was not closed.
        if (toolTipBuilder.v != null && !toolTipBuilder.v.d) {
            throw new IllegalStateException("Builder not closed");
        }
        toolTipBuilder.t = true;
        // This setting stays on only when the position is not CENTER.
        toolTipBuilder.u = toolTipBuilder.u && toolTipBuilder.d != b_2.e.CENTER;

        this.tooltip = b_2.a(context, toolTipBuilder);
        tooltip.a();
    }

    public void dismiss() {
        if (tooltip != null) {
            try {
                // Errors while hiding are swallowed so dismiss can be called at any time.
                tooltip.b();
            } catch (Exception e) {
                // Ignore failures while removing the tooltip
            }
        }
    }

    // Called when the tooltip is hidden; a user dismissal marks the action as done
    @Override
    public void a(boolean fromUser) {
        // Only a user-initiated hide counts as done; a programmatic hide leaves the tooltip
        // eligible.
        if (fromUser) {
            markActionDone();
        }
    }

    // Called when the tooltip is shown
    @Override
    public void c() {
        // The count is saved each time it changes so the limit in shouldShow holds across
        // restarts.
        timesShown++;
        VelratoAppBase.Preferences.putInt(timesShownKey(), timesShown);
    }

    public void markActionDone() {
        actionDone = true;
        saveActionDone();
    }

    private void saveActionDone() {
        VelratoAppBase.Preferences.putBoolean(actionDoneKey(), actionDone);
    }

    public boolean shouldShow() {
        // Shown at most 3 times, for example counts 0, 1 and 2 pass; reads the stored count, not
        // the field.
        return getTimesShown() < 3 && !actionDone;
    }

    private int getTimesShown() {
        return VelratoAppBase.Preferences.getInt(timesShownKey(), 0);
    }

    private String timesShownKey() {
        return "tooltip." + key + ".times_shown";
    }

    private String actionDoneKey() {
        return "tooltip." + key + ".action_done";
    }
}
