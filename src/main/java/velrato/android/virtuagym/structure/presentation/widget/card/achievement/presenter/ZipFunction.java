package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import java.util.List;

import kotlin.b_2;

import rx.b.h;

// Pairs the all-achievements list with the in-progress list.
final class ZipFunction<T1, T2, R> implements h<T1, T2, R> {
   public static final ZipFunction INSTANCE;

   /**
    * Both inputs are expected to be lists; the result's first element is the full list and its
    * second is the in-progress list, matching how the presenter unpacks them.
    */
   @Override
   public final Object a(Object first, Object second) {
      return b_2.a((List)first, (List)second);
   }

   static {
      INSTANCE = new ZipFunction();
   }
}
