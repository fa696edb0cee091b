package velrato.android.common.structure.presentation.widget.tooltip;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.tooltip.TooltipAnalytics;
import velrato.android.common.structure.domain.tooltip.TooltipController;

import java.util.ArrayList;

/**
 * This takes care of showing, hiding and managing multiple tooltip views of a view.
 */
public final class TooltipManager {

    /**
     * The ArrayList of TooltipControllers that are controlled by this TooltipManager.
     */
    private ArrayList<TooltipController> tooltips;

    /**
     * Indicates if the TooltipManager is enabled, meaning if tooltips are shown.
     */
    private boolean enabled;

    /**
     * Use this constructor for the TooltipManager.
     */
    public TooltipManager() {
        // The stored preference wins; the coaching check only supplies the default when none is
        // saved.
        ProfileHelper profileHelper = new ProfileHelper();
        // By default the tooltips are only enabled if the user doesn't have coaching features.
        enabled = VelratoAppBase.prefs.getBoolean("profile.tooltip_enalbled", !profileHelper.hasCoachingFeatures());
    }

    /**
     * Whenever the user performs an action try to show the next tooltip available.
     *
     * @param tooltipProvider The tooltip provider asking for the correct tooltip to be shown.
     * @param key             The key for the type of tooltip.
     */
    public final void showNext(TooltipProvider tooltipProvider, String key) {
        if (!enabled) return;

        tooltips = tooltipProvider.getTooltips();

        String lastTooltipIndexKey = indexKey(key);
        // The stored value is the index last shown, and -1 means none yet, so the search starts at
        // the next one.
        int newTooltipIndex = VelratoAppBase.prefs.getInt(lastTooltipIndexKey, -1) + 1;

        // Reset counter to show first tooltip again
        if (newTooltipIndex >= tooltips.size()) {
            newTooltipIndex = 0;
        }

        // Show the next tooltip that is available among the rest
        for (int i = newTooltipIndex; i < tooltips.size(); i++) {
            TooltipController tooltip = tooltips.get(i);
            if (tooltip.shouldShow()) {
                String indexKey = indexKey(key);
                // Only the index of the tooltip actually shown is saved, so skipped ones are not
                // counted.
                VelratoAppBase.prefs.putInt(indexKey, i);


                //Send analytics view event for tooltip
                TooltipAnalytics.sendEvent("view", tooltip.key,
                        tooltip.timesShown);


                // At most one tooltip is shown per call.
                tooltip.show();
                return;
            }
        }
    }

    /**
     * Dismiss a tooltip by its key
     *
     * @param key The key for the type of tooltip to be dismissed.
     */
    public final void dismissTooltip(String key) {
        if (!enabled) return;
        // Before the first showNext there is no list to search, so dismissing does nothing.
        if (tooltips == null) return;

        //Send analytics view event for tooltip
        TooltipAnalytics.sendEvent("view", key, 0L);


        // Every tooltip with a matching key is marked done and dismissed, not only the first.
        for (TooltipController tooltip : tooltips) {
            if (tooltip.key.equals(key)) {
                tooltip.markActionDone();
                tooltip.dismiss();
            }
        }

    }

    public final void hideAllTooltips() {
        if (!enabled) return;
        if (tooltips != null) {
            for (TooltipController tooltip : tooltips) {
                tooltip.dismiss();
            }
        }
    }

    /**
     * Returns a string in the following format: "tooltip.key.current_index"
     *
     * @param key The key being used.
     * @return A string in the given format using the given key.
     */
    private static String indexKey(String key) {
        // A key "x" gives "tooltip.x.current_index".
        return String.format("%s%s%s", "tooltip.", key, ".current_index");
    }

    /**
     * This interface is used to control to which provider the TooltipManager should ask for the tooltips.
     */
    public interface TooltipProvider {

        /**
         * @return The list of tooltips to be shown.
         */
        ArrayList<TooltipController> getTooltips();
    }

}
