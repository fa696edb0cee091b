/*
 * Drives the achievements screen: bind stores the view, subscribes to achievement sync results and
 * to taps posted on the achievement bus, loads the list and starts a sync. Every load ends in
 * showAchievements, which also opens the achievement requested at bind, matched by definition id.
 * Opening a new achievement marks it viewed and then reloads the list. All subscriptions share one
 * composite that unbind clears, and callbacks that still arrive after unbind find a null view and
 * do nothing.
 */
package velrato.android.common.structure.presentation.screen.achievement.presenter;

import java.util.List;
import velrato.android.common.structure.extensions.RxExtensions;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementViewedUpdater;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.screen.achievement.model.AchievementState;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

/**
 * Presenter of the achievements screen: shows the user's achievements, reloads them after an
 * achievement sync and opens the one the user taps (or the one the screen was opened for).
 */
public final class AchievementListPresenter {
    public AchievementState state;
    public SyncBus syncer;
    public AchievementBus achievementBus;
    public ActivityCounter useCase;
    public SyncServiceStarter syncService;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private View view;
    /**
     * Definition id of the achievement to open after the first load; 0 means none, and it is reset
     * to 0 after that load.
     */
    private int openAchievementId;

    /**
     * What the screen shows.
     */
    public interface View {
        void showAchievements(List<Achievement> achievements);

        void showAchievement(Achievement achievement);
    }

    /**
     * Starts showing achievements; a non-zero id opens that achievement once the list is loaded.
     */
    public void bind(View view, int openAchievementId) {
        this.view = view;
        this.openAchievementId = openAchievementId;
        // The listener is registered before the sync is started below, so the reload for that
        // sync's finish is in place first.
        subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener(SyncManager.SyncType.ACHIEVEMENT_INSTANCE) {
            @Override
            public void onSyncMatched() {
                loadAchievements();
            }
        }));
        subscriptions.add(AchievementBus.subscribe(new Action1<Achievement>() {
            @Override
            public void call(Achievement achievement) {
                openAchievement(achievement);
            }
        }));
        loadAchievements();
        syncService.startSync(SyncService.SyncType.ACHIEVEMENT_SYNC);
    }

    public void unbind() {
        // clear unsubscribes everything but leaves the composite usable, so a later bind can add
        // to it again.
        subscriptions.clear();
        // Achievements reached until now are no longer new.
        VelratoAppBase.prefs.setLong("achievements_last_visited", System.currentTimeMillis() / 1000);
        view = null;
    }

    private void loadAchievements() {
        // The list arrives on the schedulers RxExtensions applies, and errors go to ErrorLogger
        // rather than to the view.
        Subscription subscription = RxExtensions.applySchedulers(state.loadAchievements()).subscribe(new Action1<List<Achievement>>() {
            @Override
            public void call(List<Achievement> achievements) {
                showAchievements(achievements);
            }
        }, new ErrorLogger());
        subscriptions.add(subscription);
    }

    private void showAchievements(List<Achievement> achievements) {
        if (view == null) {
            return;
        }
        view.showAchievements(achievements);
        // Example: bound with 42, the first load opens the achievement whose definition id is 42
        // and sets the id to 0; the reload after marking it viewed then finds 0 and opens nothing,
        // so the dialog is not shown twice. An id missing from the list is cleared the same way.
        if (openAchievementId != 0) {
            for (Achievement achievement : achievements) {
                if (achievement.definition.id == openAchievementId) {
                    openAchievement(achievement);
                    break;
                }
            }
            openAchievementId = 0;
        }
    }

    private void openAchievement(Achievement achievement) {
        if (view == null) {
            return;
        }
        // Only new achievements are marked; the dialog opens right away while the update runs, and
        // its result triggers a reload so the list is shown again from stored data.
        if (achievement.isNew()) {
            subscriptions.add(RxExtensions.applySchedulers(AchievementViewedUpdater.markViewed(achievement)).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer updated) {
                    loadAchievements();
                }
            }, new ErrorLogger()));
        }
        view.showAchievement(achievement);
    }
}
