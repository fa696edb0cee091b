/*
 * An empty final class with only a no-argument constructor; it holds no state.
 */
package velrato.android.ui.activity.presentation.screen.activity.planinstance;

public final class PlanInstanceMarker {
    public PlanInstanceMarker() {
    }
}
