/*
 * Holds one achievement instance: server id, progress, achieved time and two flags, filled by the
 * constructor and read and written by AchievementInstanceMapper.
 */
package velrato.android.common.structure.domain.model.achievementinstance;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class AchievementInstance {
    public int progress;
    public Timestamp dateTime;
    public boolean highlighted;
    boolean completed;
    public long serverId;

    public AchievementInstance(long achievementInstanceId, int progress, boolean deleted, Timestamp dateTime, boolean highlighted) {
        serverId = achievementInstanceId;
        this.progress = progress;
        // The deleted argument is what fills completed.
        completed = deleted;
        this.dateTime = dateTime;
        this.highlighted = highlighted;
    }
}
