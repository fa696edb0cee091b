/*
 * Serves as the static event hub for a single progress tracker page, with three PublishSubjects
 * for item selection, page reset and page refresh. Callers emit through the publish or request
 * methods and listen through the observe methods, which subscribe via
 * RxUtils.subscribeOnIoObserveMain. Only events published after a subscription are delivered.
 */
package velrato.android.common.structure.presentation.progresstracker;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class ProgressTrackerPageEvents extends RxUtils {
   private static ProgressTrackerPageEvents instance;
   /**
    * Carries metric-and-flag pairs, so one stream covers both selecting and deselecting.
    */
   private static final PublishSubject<ItemSelection> itemSelectionSubject = PublishSubject.create();
   private static final PublishSubject<Void> pageResetSubject = PublishSubject.create();
   private static final PublishSubject<Void> pageRefreshSubject = PublishSubject.create();

   /**
    * Created on first use and reused after that; the static methods work without it.
    */
   public static ProgressTrackerPageEvents getInstance() {
      if (instance == null) {
         instance = new ProgressTrackerPageEvents();
      }
      return instance;
   }

   public static void publishItemSelection(BodyMetric bodyMetric, boolean selected) {
      // Each call wraps the arguments in a new ItemSelection; for example, publishing (m, false)
      // tells observers that m was deselected.
      itemSelectionSubject.onNext(new ProgressTrackerPageEvents.ItemSelection(bodyMetric, selected));
   }

   public static Subscription observeItemSelection(Action1<ItemSelection> action) {
      return subscribeOnIoObserveMain(itemSelectionSubject, action);
   }

   public static void requestPageReset() {
      // Null payload; a reset carries no data.
      pageResetSubject.onNext((Void) null);
   }

   public static Subscription observePageReset(Action1 action) {
      return subscribeOnIoObserveMain(pageResetSubject, action);
   }

   public static void requestPageRefresh() {
      // Null payload; observePageRefresh actions are called with null.
      pageRefreshSubject.onNext((Void) null);
   }

   public static Subscription observePageRefresh(Action1 action) {
      return subscribeOnIoObserveMain(pageRefreshSubject, action);
   }

   /**
    * Immutable pair of a metric and its new selection state, created for each selection event.
    */
   public static final class ItemSelection {
      public final BodyMetric metric;
      public final boolean selected;

      public ItemSelection(BodyMetric metric, boolean selected) {
         this.metric = metric;
         this.selected = selected;
      }
   }
}
