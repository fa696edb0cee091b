package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.rx.RxUtils;
import velrato.android.common.structure.data.analytics.AnalyticsTracker;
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

import kotlin.c_2;
import kotlin.d.b.g;

import rx.b.b_2;
import rx.b.h;
import rx.j;
import rx.m;

public final class AchievementCardPresenter {
   public final rx.g.b_2 subscriptions = new rx.g.b_2();
   public AchievementCardView view;
   public RetrieveInteractor retrieveInteractor;
   public ResourceProvider resourceRetriever;
   public Navigator navigator;
   public AchievementBus bus;
   public ClubFeatures clubManager;
   public SyncBus syncManager;
   public AnalyticsTracker tracker;
   public static final AchievementCardPresenter.Companion Companion = new AchievementCardPresenter.Companion((byte)0);

   public static final void reload(AchievementCardPresenter presenter) {
      presenter.loadAchievements();
   }

   public final void loadAchievements() {
      RetrieveInteractor interactor = this.retrieveInteractor;
      if (interactor == null) {
         g.a("retrieveInteractor");
      }

      AchievementListQuery repository = interactor.repository;
      if (repository == null) {
         g.a("repository");
      }

      // Both queries are zipped, so the card updates only after the full list and the in-progress
      // list have each emitted once.
      j<List<Achievement>> achs = repository.findAll();
      g.a(achs, "repository.findAll()");
      j recentAchievements = RxUtils.applySchedulers(achs);
      interactor = this.retrieveInteractor;
      if (interactor == null) {
         g.a("retrieveInteractor");
      }
      repository = interactor.repository;
      if (repository == null) {
         g.a("repository");
      }
      j<List<Achievement>> inProgressAchievements = repository.findInProgress();
      g.a(inProgressAchievements, "repository.findInProgress()");
      j dataSingle = j.a(recentAchievements, RxUtils.applySchedulers(inProgressAchievements), (h)ZipFunction.INSTANCE);
      g.a(dataSingle, "Single.zip(\n            \u2026sAchievements }\n        )");
      // Each call adds another subscription to the composite; nothing here removes the earlier
      // ones.
      m subscription = RxUtils.subscribe(RxUtils.applySchedulers(dataSingle), (kotlin.d.a.b_2)(new kotlin.d.a.b_2() {
         @Override
         public Object invoke(Object o) {
            kotlin.a_2 pair = (kotlin.a_2) o;
            showAchievements(AchievementCardPresenter.this, (List) pair.a, (List) pair.b);
            return c_2.a;
         }
      }));
      this.subscriptions.a(subscription);
   }

   public static final void onItemReceived(AchievementCardPresenter presenter, Achievement achievement) {
      // A new achievement is marked viewed first, and the card reloads once the update emits, so
      // its new state disappears from the list.
      if (achievement.isNew()) {
         rx.g.b_2 subscriptions = presenter.subscriptions;
         RetrieveInteractor interactor = presenter.retrieveInteractor;
         if (interactor == null) {
            g.a("retrieveInteractor");
         }

         Achievement item = achievement;
         g.b(item, "item");
         AchievementViewedUpdater dataMapper = interactor.dataMapper;
         if (dataMapper == null) {
            g.a("dataMapper");
         }

         j<Integer> updateSingle = AchievementViewedUpdater.markViewed(item);
         g.a(updateSingle, "dataMapper.markViewed(item)");
         m subscription = RxUtils.applySchedulers(updateSingle).a((b_2)(new b_2() {
            @Override
            public void call(Object o) {
               presenter.loadAchievements();
            }
         }), (b_2)(new ErrorLogger()));
         subscriptions.a(subscription);
      }

      // The detail is shown at once, whether or not the viewed update has finished.
      AchievementCardView view = presenter.view;
      if (view == null) {
         g.a("view");
      }

      view.showAchievement(achievement);
   }

   // Shows up to three achieved achievements, followed by the in-progress and the unachieved ones, at most four in total.
   public static final void showAchievements(AchievementCardPresenter presenter, List achievements, List inProgressAchievements) {
      Iterable iterable = (Iterable) achievements;
      Collection achieved = (Collection) new ArrayList<>();
      for (Object item : iterable) {
         if (((Achievement) item).isAchieved()) {
            achieved.add(item);
         }
      }
      // The title count uses every achieved item before the cap of three, so a user with 7
      // achieved sees "(7)" but only three of them.
      List shown = kotlin.a.h.a((Collection) (List) achieved);
      AchievementCardView view = presenter.view;
      if (view == null) {
         g.a("view");
      }

      StringBuilder builder = new StringBuilder();
      ResourceProvider resourceRetriever = presenter.resourceRetriever;
      if (resourceRetriever == null) {
         g.a("resourceRetriever");
      }

      view.setCardTitle(builder.append(resourceRetriever.getString(R.string.achievements_title)).append(" (").append(shown.size()).append(')').toString());
      // The subList is a view of the copy made above, so the addAll calls below extend that copy.
      shown = shown.subList(0, Math.min(((Collection)shown).size(), 3));
      ((Collection)shown).addAll((Collection)inProgressAchievements);
      Collection notAchieved = (Collection) new ArrayList<>();
      for (Object item : iterable) {
         if (!((Achievement) item).isAchieved()) {
            notAchieved.add(item);
         }
      }
      ((Collection)shown).addAll((Collection) (List) notAchieved);
      // Example: 2 achieved, 1 in progress and 5 unachieved fill 4 slots as 2 achieved, 1 in
      // progress and 1 unachieved.
      List limited = shown.subList(0, Math.min(shown.size(), 4));
      AchievementCardView cardView = presenter.view;
      if (cardView == null) {
         g.a("view");
      }

      cardView.showAchievements(limited);
   }

   /**
    * Holds no state; it exists only as the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(byte unused) {
         this();
      }
   }
}
