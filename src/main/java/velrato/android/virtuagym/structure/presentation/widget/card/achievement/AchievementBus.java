/*
 * Process-wide channel for tapped achievements: post pushes into one static PublishSubject, and
 * subscribe attaches an action through RxBus scheduling, so a subscriber receives only items
 * posted after it subscribed.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.functions.Action1;
import rx.Subscription;

public final class AchievementBus extends RxBus {
   private static final rx.subjects.PublishSubject<Achievement> subject;

   public static final void post(Achievement achievement) {
      subject.onNext(achievement);
   }

   public static final Subscription subscribe(Action1<Achievement> action) {
      return subscribeOnIoObserveMain(subject, action);
   }

   static {
      subject = rx.subjects.PublishSubject.create();
   }
}
