/*
 * Holds the start and end values that attach passes unchanged to ActivityLoader.loadDetails.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model;

public final class ActivityRange {

    public final long start;

    public final long end;

    public ActivityRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
