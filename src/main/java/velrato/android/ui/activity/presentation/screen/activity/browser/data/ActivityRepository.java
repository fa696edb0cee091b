/*
 * Holder for the cursor mapper; the browser model throws if it is unset.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.data;

public final class ActivityRepository {
    public ActivityCursorMapper mapper;
}
