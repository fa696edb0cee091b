/*
 * Acts as the progress tracker's static event hub, with one PublishSubject per event kind. Each
 * event pairs a method that emits with an observe method that subscribes an action through
 * RxUtils.subscribeOnIoObserveMain. Signal-only events emit null, so observers must not read their
 * argument. All state is static, so the lazily created instance adds nothing to what the static
 * methods do.
 */
package velrato.android.common.structure.presentation.progresstracker;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class ProgressTrackerEvents extends RxUtils {
   /**
    * Created on the first getInstance call and reused after that; nothing else assigns it.
    */
   private static ProgressTrackerEvents instance;
   /**
    * The subjects are static and shared by every caller. PublishSubject replays nothing, so an
    * event published before a subscription is lost for that subscriber.
    */
   private static final PublishSubject<Void> reloadSubject = PublishSubject.create();
   private static final PublishSubject<BodyMetricDefinition> bodyMetricSubject = PublishSubject.create();
   private static final PublishSubject<Void> clearSubject = PublishSubject.create();
   private static final PublishSubject<BodyMetric> metricSubject = PublishSubject.create();
   private static final PublishSubject<BodyMetric> removeSubject = PublishSubject.create();
   private static final PublishSubject<List<BodyMetric>> selectionSubject = PublishSubject.create();
   private static final PublishSubject<Void> resetSubject = PublishSubject.create();
   private static final PublishSubject<Void> finishSubject = PublishSubject.create();

   public static ProgressTrackerEvents getInstance() {
      if (instance == null) {
         instance = new ProgressTrackerEvents();
      }
      return instance;
   }

   public static void requestReload() {
      // Void has no values, so null is the payload; it only marks that a reload was requested.
      reloadSubject.onNext((Void) null);
   }

   /**
    * Takes a raw Action1, so the action is called with null for each reload.
    */
   public static Subscription observeReload(Action1 action) {
      return subscribeOnIoObserveMain(reloadSubject, action);
   }

   public static void publishBodyMetric() {
      // Emits a null BodyMetricDefinition, so observers learn only that the event happened, not
      // which definition.
      bodyMetricSubject.onNext((BodyMetricDefinition) null);
   }

   public static Subscription observeBodyMetric(Action1 action) {
      return subscribeOnIoObserveMain(bodyMetricSubject, action);
   }

   public static void requestClear() {
      clearSubject.onNext((Void) null);
   }

   public static Subscription observeClear(Action1 action) {
      return subscribeOnIoObserveMain(clearSubject, action);
   }

   public static void publishMetric(BodyMetric bodyMetric) {
      // The metric is passed through as given, so observers receive the publisher's own object.
      metricSubject.onNext(bodyMetric);
   }

   public static Subscription observeMetric(Action1<BodyMetric> action) {
      return subscribeOnIoObserveMain(metricSubject, action);
   }

   public static void requestRemove() {
      // Emits null on the remove subject, so an observer cannot tell from the event which metric
      // is meant.
      removeSubject.onNext((BodyMetric) null);
   }

   public static Subscription observeRemove(Action1 action) {
      return subscribeOnIoObserveMain(removeSubject, action);
   }

   public static void publishSelection(List<BodyMetric> selection) {
      // Observers receive the same list object the publisher passed in, so later changes to it are
      // visible to them.
      selectionSubject.onNext(selection);
   }

   public static Subscription observeSelection(Action1<List<BodyMetric>> action) {
      return subscribeOnIoObserveMain(selectionSubject, action);
   }

   public static void requestReset() {
      // Null payload, as for the other Void signals.
      resetSubject.onNext((Void) null);
   }

   public static Subscription observeReset(Action1 action) {
      return subscribeOnIoObserveMain(resetSubject, action);
   }

   public static void requestFinish() {
      // Null payload; subscribers of observeFinish get only the signal.
      finishSubject.onNext((Void) null);
   }

   public static Subscription observeFinish(Action1 action) {
      return subscribeOnIoObserveMain(finishSubject, action);
   }
}
