package velrato.android.ui.activity.presentation.screen.activity.browser;

/**
 * Flows the activity browser can run in; the presenter checks for CALENDAR_MASS_ASSIGN.
 */
public enum BrowserMode {
    CALENDAR,
    WORKOUT,
    CALENDAR_MASS_ASSIGN
}
