/*
 * Holds the two data objects the achievement presenter reads: the query that loads the lists and
 * the updater that marks an achievement viewed; both start null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.interactor;

import velrato.android.common.structure.domain.db.achievementqueries.AchievementListQuery;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementViewedUpdater;

public final class RetrieveInteractor {
   public AchievementListQuery repository;
   public AchievementViewedUpdater dataMapper;
}
