package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.achievement.Achievement;

import rx.b.b_2;
import rx.m;

public final class AchievementBus extends RxBus {
   private static final rx.f.a_2<Achievement> subject;

   /**
    * Every item is pushed through one static subject, so all subscribers across instances receive
    * each posted achievement.
    */
   public static final void post(Achievement achievement) {
      subject.a(achievement);
   }

   /**
    * The action runs on the main thread; the returned subscription must be unsubscribed by the
    * caller.
    */
   public static final m subscribe(b_2<Achievement> action) {
      return subscribeOnIoObserveMain(subject, action);
   }

   static {
      subject = rx.f.a_2.c();
   }
}
