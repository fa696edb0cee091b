/*
 * Enum of the FAB overlay's features, each holding a drawable id, a string id and an analytics
 * label.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.model;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * The features offered by the home screen's FAB overlay: each shows an icon and a title, and is
 * tracked under its analytics label when picked.
 */
public enum HomeTab {
    /**
     * The labels are what analytics receives, so renaming one splits its tracking; values()
     * returns the constants in declaration order.
     */
    PROGRESS(R.drawable.ic_progress_open, R.string.progress_tracker_title, "progress"),
    SCHEDULE(R.drawable.ic_schedule_open, R.string.schedule, "schedule"),
    ACTIVITIES(R.drawable.ic_plan_open, R.string.activities, "activities"),
    WORKOUTS(R.drawable.ic_workouts_icon, R.string.workout_library, "workouts"),
    HEART_RATE(R.drawable.ic_heart_rate, R.string.heart_rate_tracking, "heart_rate"),
    NUTRITION(R.drawable.ic_nutrition, R.string.nutrition, "nutrition"),
    QR_SCANNER(R.drawable.ic_qr_scanner, R.string.scanner, "qr_scanner");

    /**
     * Resource ids are fixed at compile time from R.
     */
    public final int iconId;
    public final int titleId;
    public final String analyticsLabel;

    HomeTab(int iconId, int titleId, String analyticsLabel) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.analyticsLabel = analyticsLabel;
    }
}
