/*
 * Holds a TooltipManager, set from outside, for the muscle group filter screen; the class has no
 * logic of its own.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;

/**
 * What the muscle group filter screen works with: the tooltips that explain the body image.
 */
public final class FilterMuscleGroupModule {
    public TooltipManager tooltipManager;
}
