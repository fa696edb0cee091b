/*
 * Shows one anchored tooltip and keeps two things in the app's preference store under a per-key
 * prefix: how often it has appeared and whether the user has acted on it. Callers check
 * shouldShow() before show(). The library then calls onTooltipShown, which raises and stores the
 * count, and onTooltipClose, which marks the action done when the user closed it. A caller that
 * checks shouldShow stops showing the tooltip after its third appearance, or sooner once the
 * action is done.
 */
package velrato.android.common.structure.domain.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.vitpt.R;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class TooltipController implements Tooltip.Callback {
    public String key;
    public int timesShown;
    private View anchorView;
    private Tooltip.Gravity position;
    private boolean actionDone;
    private Tooltip.TooltipView tooltip;
    private String text;
    private boolean clickToDismiss = false;

    public TooltipController(String key, String text, View anchorView, Tooltip.Gravity position, boolean clickToDismiss) {
        this.key = key;
        this.text = text;
        this.position = position;
        this.anchorView = anchorView;
        // Both values are read once here; after that, actionDone changes only through
        // markActionDone.
        actionDone = VelratoAppBase.prefs.getBoolean(actionDoneKey(), false);
        timesShown = getTimesShown();
        this.clickToDismiss = clickToDismiss;
    }

    public void show() {
        if (anchorView == null) {
            return;
        }

        Context context = anchorView.getContext();

        final Tooltip.Builder toolTipBuilder = new Tooltip.Builder(anchorView.getId());

        // Anchor the tooltip to the view at the given position
        toolTipBuilder.anchor(anchorView, position);

        // Close policy flags; flag 4 depends on clickToDismiss
        Tooltip.ClosePolicy closePolicy = new Tooltip.ClosePolicy();
        closePolicy.insidePolicy(true, true).outsidePolicy(clickToDismiss, false);
        toolTipBuilder.closePolicy(closePolicy, 0L);

        // This controller is notified when the tooltip is shown/hidden.
        toolTipBuilder.withCallback(this);

        // Limit the tooltip width to 80% of the display width
        Display display = ((WindowManager) anchorView.getContext().getSystemService("window")).getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        double displayWidth = displaySize.x;
        // For example, a display 1080 px wide gives round(864.0) = 864 px.
        int maxWidth = (int) Math.round(displayWidth * 0.8);
        toolTipBuilder.maxWidth(maxWidth);

        toolTipBuilder.text(text);
        toolTipBuilder.withArrow(true);
        toolTipBuilder.withOverlay(false);

        int styleId = R.style.TooltipLayout;
        toolTipBuilder.withStyleId(styleId);

        // Close the builder
        toolTipBuilder.build();

        // The view is kept so dismiss() can hide it later; before show() has run, tooltip is null
        // and dismiss() does nothing.
        this.tooltip = Tooltip.make(context, toolTipBuilder);
        tooltip.show();
    }

    public void dismiss() {
        if (tooltip != null) {
            try {
                tooltip.hide();
            } catch (Exception e) {
                // Ignore failures while removing the tooltip
            }
        }
    }

    // Called when the tooltip is hidden; a user dismissal marks the action as done
    @Override
    public void onTooltipClose(Tooltip.TooltipView tooltip, boolean fromUser, boolean containsTouch) {
        // A close not made by the user leaves actionDone unchanged, so the tooltip stays eligible
        // while its stored count is below three.
        if (fromUser) {
            markActionDone();
        }
    }

    // Called when the tooltip is shown
    @Override
    public void onTooltipShown(Tooltip.TooltipView tooltip) {
        // The field starts from the stored count, so each appearance raises the stored value by
        // one, for example from 1 to 2.
        timesShown++;
        VelratoAppBase.prefs.putInt(timesShownKey(), timesShown);
    }

    public void markActionDone() {
        actionDone = true;
        saveActionDone();
    }

    private void saveActionDone() {
        VelratoAppBase.prefs.putBoolean(actionDoneKey(), actionDone);
    }

    public boolean shouldShow() {
        // The count is read from preferences rather than the field, so appearances counted by
        // another controller with the same key also apply; stored counts 0, 1 and 2 pass, 3 fails.
        return getTimesShown() < 3 && !actionDone;
    }

    private int getTimesShown() {
        return VelratoAppBase.prefs.getInt(timesShownKey(), 0);
    }

    private String timesShownKey() {
        // With key "home" this gives "tooltip.home.times_shown", so each key keeps its own counter
        // and flag.
        return "tooltip." + key + ".times_shown";
    }

    private String actionDoneKey() {
        return "tooltip." + key + ".action_done";
    }
}
