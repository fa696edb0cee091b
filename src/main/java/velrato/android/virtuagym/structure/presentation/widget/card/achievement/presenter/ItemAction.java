/*
 * Forwards each item posted on AchievementBus to the captured presenter's onItemReceived, after
 * casting it to Achievement. A null item throws at the non-null check, before the presenter sees
 * it.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.domain.model.achievement.Achievement;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ItemAction<T> implements Action1<T> {
   final AchievementCardPresenter presenter;

   @Override
   public final void call(Object o) {
      Achievement item = (Achievement)o;
      AchievementCardPresenter presenter = this.presenter;
      Intrinsics.checkExpressionValueIsNotNull(item, "item");
      AchievementCardPresenter.onItemReceived(presenter, item);
   }

   public ItemAction(AchievementCardPresenter presenter) {
      this.presenter = presenter;
   }
}
