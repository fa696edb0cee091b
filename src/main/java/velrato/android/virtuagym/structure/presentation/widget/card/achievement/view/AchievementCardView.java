/*
 * Display calls the presenter makes on the card: a title with the achieved count, at most four
 * items, or one tapped item.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import java.util.List;

public interface AchievementCardView {
   void showAchievement(Achievement achievement);

   void showAchievements(List<? extends Achievement> achievements);

   void setCardTitle(String title);

   void hideBottomAction();
}
