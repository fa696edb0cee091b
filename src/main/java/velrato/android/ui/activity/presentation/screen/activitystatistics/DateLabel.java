/*
 * Supplies the day-of-month and month text that a statistics list row shows.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

interface DateLabel {
    String getDay();

    String getMonth();
}
