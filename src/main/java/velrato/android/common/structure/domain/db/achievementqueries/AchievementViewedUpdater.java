/*
 * Static shortcut that builds one MarkViewedUpdate for the achievement and returns its execute
 * result as a Single<Integer>.
 */
package velrato.android.common.structure.domain.db.achievementqueries;

import velrato.android.common.structure.domain.db.achievementupdates.MarkViewedUpdate;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.Single;

public final class AchievementViewedUpdater {
    public static Single<Integer> markViewed(Achievement achievement) {
        return new MarkViewedUpdate(achievement).execute();
    }
}
