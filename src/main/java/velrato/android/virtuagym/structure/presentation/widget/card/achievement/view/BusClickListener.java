/*
 * Click handler for a row that posts the row's achievement to the static AchievementBus; getBus
 * and getAchievement both throw if the row was never fully set up.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

final class BusClickListener implements View.OnClickListener {
   final AchievementCardItemView itemView;

   @Override
   public final void onClick(View view) {
      this.itemView.getBus();
      AchievementBus.post(this.itemView.getAchievement());
   }

   BusClickListener(AchievementCardItemView itemView) {
      this.itemView = itemView;
   }
}
