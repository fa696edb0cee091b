package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import java.util.List;

import kotlin.TuplesKt;

import rx.functions.Func2;

// Pairs the all-achievements list with the in-progress list.
final class ZipFunction<T1, T2, R> implements Func2<T1, T2, R> {
   public static final ZipFunction INSTANCE;

   /**
    * Both inputs are expected to be lists; the result's first element is the full list and its
    * second is the in-progress list, matching how the presenter unpacks them.
    */
   @Override
   public final Object a(Object first, Object second) {
      return TuplesKt.to((List)first, (List)second);
   }

   static {
      INSTANCE = new ZipFunction();
   }
}
