/*
 * The workout browser's two display states, overview and filtered results.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model;

public enum BrowserMode {
    OVERVIEW,
    FILTERED
}
