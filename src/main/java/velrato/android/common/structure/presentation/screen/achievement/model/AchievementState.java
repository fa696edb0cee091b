/*
 * Wraps the achievement list query so the presenter loads achievements through one method; the
 * query field has to be assigned before loadAchievements is called, or the call fails on a null
 * field.
 */
package velrato.android.common.structure.presentation.screen.achievement.model;

import java.util.List;

import rx.Single;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementListQuery;
import velrato.android.common.structure.domain.model.achievement.Achievement;

/**
 * Where the achievements screen reads its list from.
 */
public final class AchievementState {
    public AchievementListQuery achievement;

    /**
     * Every stored achievement of the user, the latest achieved first.
     */
    public Single<List<Achievement>> loadAchievements() {
        return achievement.getRecentAchievements();
    }
}
