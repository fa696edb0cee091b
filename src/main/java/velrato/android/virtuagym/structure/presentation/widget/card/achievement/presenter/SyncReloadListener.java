/*
 * Reloads the captured presenter's lists whenever SyncBus reports a finished sync that this
 * listener matches; setView registers one per attached view.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.domain.sync.SyncTypeListener;

public final class SyncReloadListener extends SyncTypeListener {
   final AchievementCardPresenter presenter;

   @Override
   public final void onSyncMatched() {
      this.presenter.loadAchievements();
   }

   public SyncReloadListener(AchievementCardPresenter presenter) {
      this.presenter = presenter;
   }
}
