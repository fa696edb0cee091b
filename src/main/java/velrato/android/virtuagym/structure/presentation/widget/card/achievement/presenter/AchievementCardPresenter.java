/*
 * Drives the achievement card by loading the recent and in-progress lists together, choosing which
 * items to show, setting the title and reacting to taps arriving on AchievementBus. setView must
 * run first: it opens the bus and sync subscriptions and starts the first load. Later loads repeat
 * after a matching sync, or after a tapped new achievement is marked viewed. All Rx subscriptions
 * share one CompositeSubscription, and each collaborator is a public field that throws
 * UninitializedPropertyAccessException if read while still null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementListQuery;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementViewedUpdater;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.interactor.RetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.Single;
import rx.Subscription;

public final class AchievementCardPresenter {
   /**
    * Collects the bus and sync subscriptions and every load and mark-viewed subscription; each
    * loadAchievements call adds one more entry.
    */
   public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
   /**
    * Assigned by setView; showAchievement and showAchievements throw if it is still null when
    * results arrive.
    */
   public AchievementCardView view;
   public RetrieveInteractor retrieveInteractor;
   public ResourceProvider resourceRetriever;
   public Navigator navigator;
   public AchievementBus bus;
   public ClubFeatures clubManager;
   public SyncBus syncManager;
   public AnalyticsTracker tracker;
   public static final Companion Companion = new Companion((byte)0);

   /**
    * Static entry point that does the same as calling loadAchievements on the given presenter.
    */
   public static final void reload(AchievementCardPresenter presenter) {
      presenter.loadAchievements();
   }

   /**
    * Attaches the card: it receives tapped achievements from the bus and reloads after each
    * matching sync, then the lists load for the first time.
    */
   public final void setView(AchievementCardView view) {
      this.view = view;
      // Taps posted on the static bus reach onItemReceived through ItemAction.
      this.subscriptions.add(AchievementBus.subscribe(new ItemAction(this)));
      this.subscriptions.add(SyncBus.onSyncFinished(new SyncReloadListener(this)));
      // The first load runs last, once view is set, because its result is written to view.
      loadAchievements();
   }

   /**
    * Requests both lists, waits for both through Single.zip and hands the pair to
    * showAchievements, so nothing is drawn unless both Singles emit. Repeated calls each open a
    * new subscription, and each result redraws the card.
    */
   public final void loadAchievements() {
      RetrieveInteractor interactor = this.retrieveInteractor;
      if (interactor == null) {
         Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
      }

      AchievementListQuery repository = interactor.repository;
      if (repository == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repository");
      }

      Single<List<Achievement>> achs = repository.getRecentAchievements();
      Intrinsics.checkExpressionValueIsNotNull(achs, "repository.findAll()");
      Single recentAchievements = RxUtils.applySchedulers(achs);
      // The interactor and repository are read and null-checked again before the second query.
      interactor = this.retrieveInteractor;
      if (interactor == null) {
         Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
      }
      repository = interactor.repository;
      if (repository == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repository");
      }
      Single<List<Achievement>> inProgressAchievements = repository.getInProgressAchievements();
      Intrinsics.checkExpressionValueIsNotNull(inProgressAchievements, "repository.findInProgress()");
      // ZipFunction packs the two lists into a Pair: first holds the recent list and second the
      // in-progress list.
      Single dataSingle = Single.zip(recentAchievements, RxUtils.applySchedulers(inProgressAchievements), (Func2)ZipFunction.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(dataSingle, "Single.zip(\n            \u2026sAchievements }\n        )");
      // The zipped Single goes through applySchedulers once more before subscribing; the callback
      // unpacks the Pair in the same order.
      rx.Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(dataSingle), (kotlin.jvm.functions.Function1)(new kotlin.jvm.functions.Function1() {
         @Override
         public Object invoke(Object o) {
            kotlin.Pair pair = (kotlin.Pair) o;
            showAchievements(AchievementCardPresenter.this, (List) pair.getFirst(), (List) pair.getSecond());
            return Unit.INSTANCE;
         }
      }));
      this.subscriptions.add(subscription);
   }

   /**
    * A new achievement is first marked viewed, and the lists reload only once that update emits;
    * errors go to ErrorLogger and skip the reload. Every achievement, new or not, goes to
    * view.showAchievement at once, without waiting for the update.
    */
   public static final void onItemReceived(AchievementCardPresenter presenter, Achievement achievement) {
      if (achievement.isNew()) {
         rx.subscriptions.CompositeSubscription subscriptions = presenter.subscriptions;
         RetrieveInteractor interactor = presenter.retrieveInteractor;
         if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
         }

         Achievement item = achievement;
         Intrinsics.checkParameterIsNotNull(item, "item");
         AchievementViewedUpdater dataMapper = interactor.dataMapper;
         if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
         }

         // The emitted Integer is never read; success alone triggers the reload.
         Single<Integer> updateSingle = AchievementViewedUpdater.markViewed(item);
         Intrinsics.checkExpressionValueIsNotNull(updateSingle, "dataMapper.markViewed(item)");
         Subscription subscription = RxUtils.applySchedulers(updateSingle).subscribe((Action1)(new Action1() {
            @Override
            public void call(Object o) {
               presenter.loadAchievements();
            }
         }), (Action1)(new ErrorLogger()));
         subscriptions.add(subscription);
      }

      AchievementCardView view = presenter.view;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      view.showAchievement(achievement);
   }

   // Shows up to three achieved achievements, followed by the in-progress and the unachieved ones, at most four in total.
   public static final void showAchievements(AchievementCardPresenter presenter, List achievements, List inProgressAchievements) {
      // Example: 5 achieved, 2 in progress and 4 unstarted give the title count 5, then 3
      // achieved, 2 in progress and 4 unstarted make 9 items, cut to 4: the first three achieved
      // and the first in-progress one.
      Iterable iterable = (Iterable) achievements;
      Collection achieved = (Collection) new ArrayList<>();
      for (Object item : iterable) {
         if (((Achievement) item).isAchieved()) {
            achieved.add(item);
         }
      }
      // A mutable copy is needed because items are appended to it below.
      List shown = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) achieved);
      AchievementCardView view = presenter.view;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      StringBuilder builder = new StringBuilder();
      ResourceProvider resourceRetriever = presenter.resourceRetriever;
      if (resourceRetriever == null) {
         Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      }

      // The count is taken before the cap of three, so it reports every achieved item in the first
      // list.
      view.setCardTitle(builder.append(resourceRetriever.getString(R.string.achievements_title)).append(" (").append(shown.size()).append(')').toString());
      // From here shown is a subList view; the later additions go through it, and any achieved
      // items beyond the third stay outside the view.
      shown = shown.subList(0, Math.min(((Collection)shown).size(), 3));
      ((Collection)shown).addAll((Collection)inProgressAchievements);
      Collection notAchieved = (Collection) new ArrayList<>();
      for (Object item : iterable) {
         // The in-progress ones (progress above 0) are already in; the unstarted ones follow.
         if (!((Achievement) item).isAchieved() && ((Achievement) item).progress.progress <= 0) {
            notAchieved.add(item);
         }
      }
      ((Collection)shown).addAll((Collection) (List) notAchieved);
      // With no achieved items and one in progress, up to three unstarted items fill the remaining
      // places.
      List limited = shown.subList(0, Math.min(shown.size(), 4));
      AchievementCardView cardView = presenter.view;
      if (cardView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      cardView.showAchievements(limited);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte unused) {
         this();
      }
   }
}
