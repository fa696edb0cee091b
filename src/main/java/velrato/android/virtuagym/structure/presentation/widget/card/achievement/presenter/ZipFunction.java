/*
 * A stateless combiner for the zip in loadAchievements: the first argument becomes Pair.first and
 * the second Pair.second. One shared INSTANCE serves every call.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import java.util.List;

import kotlin.TuplesKt;

import rx.functions.Func2;

// Pairs the all-achievements list with the in-progress list.
final class ZipFunction implements Func2<Object, Object, Object> {
   public static final ZipFunction INSTANCE;

   @Override
   public final Object call(Object first, Object second) {
      return TuplesKt.to((List)first, (List)second);
   }

   static {
      INSTANCE = new ZipFunction();
   }
}
