/*
 * Row of the workout history summary. The constructor fixes the plan's ids, dates, name and image,
 * while the two exercise counts are public mutable fields written afterwards and read back through
 * the getters.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.summary;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * A workout plan the user followed: its plan instance, period, name and picture, and how many of
 * its activities are done. The counts are filled in after the row is read.
 */
public class WorkoutHistoryItem {
    public final long localId;
    public final long remoteId;
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final String title;
    public final String imageUrl;
    /**
     * Both counts stay at 0 until they are assigned after construction.
     */
    public int doneExercises;
    public int totalExercises;

    public WorkoutHistoryItem(long localId, long remoteId, Timestamp startDate, Timestamp endDate, String title, String imageUrl) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public String getPlanName() {
        return title;
    }

    public String getThumbnail() {
        return imageUrl;
    }

    public int getDoneExerciseCount() {
        return doneExercises;
    }

    public int getTotalExerciseCount() {
        return totalExercises;
    }

    /**
     * Only a plan with activities has a progress to show.
     */
    public boolean isValid() {
        // An item whose counts were never filled stays at a total of 0 and is invalid. For
        // example, 3 done of 10 total is valid, while 0 of 0 is not.
        return totalExercises > 0;
    }
}
