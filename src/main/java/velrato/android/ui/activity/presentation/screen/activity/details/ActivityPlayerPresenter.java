/*
 * Drives the activity player screen. attach loads the details for each range the view lists, and
 * ActivitiesLoadedHandler turns them into activityInfos and a playlist cursor shared with
 * ActivityPlayerController. handleActivityResult takes an edited activity back from another
 * screen, replaces the entry that equals it, rebuilds the playlist on the same set and saves the
 * change before it republishes strength data. Collaborators are public fields set from outside,
 * and each access throws UninitializedPropertyAccessException if one was never set. Methods that
 * read playlist must run after the first load, or they check it for null themselves.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.extensions.RxExtensions;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.ui.activity.playlist.ActivityPlayerController;
import velrato.android.ui.activity.playlist.PlaylistBuilder;
import velrato.android.ui.activity.playlist.PlaylistCursor;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.playlist.SetPlaylistItem;
import velrato.android.ui.activity.playlist.TimedPlaylistItem;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityInfoZipper;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.list.ActivityListView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityDialogFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subscriptions.CompositeSubscription;

public final class ActivityPlayerPresenter {

    /**
     * The view is set by attach. updateView and every handler class read it, so attach must run
     * first.
     */
    public ActivityListView view;

    /**
     * The playlist stays null until the first load finishes. restartCurrentTimer,
     * handleActivityResult and ActivityUpdateHandler check it for null; getPlaylist throws if it
     * is unset.
     */
    public PlaylistCursor playlist;

    public AnalyticsTracker analyticsBus;

    public ActivityStrengthBus strengthDataBus;

    public CardioActivityEvents cardioDataBus;

    public ActivityRetrieveInteractor retrieveInteractor;

    public PlaylistEventBus playerBus;

    public ActivityPlayerController activityPlayerController;

    public ActivityPlayerTooltips tooltipsInteractor;

    public ActivityNavigator navigator;

    public PlaylistBuilder activityPlaylistFactory;

    public WorkoutTotalsInteractor workoutTotalsInteractor;

    public ActivityDialogFactory dialogFactory;

    /**
     * Holds the load and update subscriptions so that they can all be unsubscribed together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts empty and is replaced wholesale by the loaded list. Edits then replace single entries
     * in place.
     */
    List<ActivityDetails> activityInfos = new ArrayList();

    /**
     * This static accessor lets the handler classes reach the cursor. It throws if the first load
     * has not built one yet.
     */
    public static final PlaylistCursor getPlaylist(ActivityPlayerPresenter activityPlayerPresenter) {
        PlaylistCursor playlistCursor = activityPlayerPresenter.playlist;
        if (playlistCursor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist");
        }
        return playlistCursor;
    }

    /**
     * The only caller that appears here calls it just for the check, which throws if playerBus was
     * never set.
     */
    public final PlaylistEventBus getPlayerBus() {
        PlaylistEventBus playlistEventBus = this.playerBus;
        if (playlistEventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerBus");
        }
        return playlistEventBus;
    }

    /**
     * The returned bus is not used by its callers here; the call makes them fail fast if
     * cardioDataBus is unset.
     */
    public final CardioActivityEvents getCardioDataBus() {
        CardioActivityEvents cardioActivityEvents = this.cardioDataBus;
        if (cardioActivityEvents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardioDataBus");
        }
        return cardioActivityEvents;
    }

    /**
     * Requires retrieveInteractor, analyticsBus and the interactor's activityInfoRepository to be
     * set. Each ActivityRange the view returns becomes one loadDetails single, and the results
     * arrive together through ActivitiesLoadedHandler.
     */
    public final void attach(ActivityListView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        Action1 onActivitiesLoaded = new ActivitiesLoadedHandler<>(this);
        ActivityListView activityListView = this.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        List<ActivityRange> playerItems = activityListView.getItems();
        ActivityRetrieveInteractor activityRetrieveInteractor = this.retrieveInteractor;
        if (activityRetrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
        }
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");
        // The start time is stored before any query is built so that ActivityInfoZipper can log
        // how long the whole load took.
        activityRetrieveInteractor.queryStartTime = System.currentTimeMillis();
        ArrayList singles = new ArrayList();
        for (ActivityRange activityRange : playerItems) {
            ActivityLoader activityLoader = activityRetrieveInteractor.activityInfoRepository;
            if (activityLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfoRepository");
            }
            singles.add(activityLoader.loadDetails(activityRange.start, activityRange.end));
        }
        // Single.zip emits only once every single has succeeded and passes the results in range
        // order. If any one fails, the whole load goes to ErrorLogger and no playlist is built.
        Single zipped = Single.zip((Iterable) singles, (FuncN) new ActivityInfoZipper(activityRetrieveInteractor));
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(singles, zipFunction)");
        this.subscriptions.add(RxExtensions.applySchedulers(zipped).subscribe(onActivitiesLoaded, new ErrorLogger()));
        AnalyticsTracker analyticsTracker = this.analyticsBus;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        // The screen event is tracked on each attach, before the load completes and whatever its
        // outcome.
        analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.ACTIVITY_PLAYER));
    }

    /**
     * After 250 ms, restarts the controller's timer if the current item is a set or timed item. If
     * the playlist has not been built yet, it does nothing. For other item types it also does
     * nothing.
     */
    public final void restartCurrentTimer() {
        final class RestartTimerFunc extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                if (ActivityPlayerPresenter.this.playlist != null) {
                    PlaylistItem currentItem = ActivityPlayerPresenter.getPlaylist(ActivityPlayerPresenter.this).getCurrentItem();
                    if (currentItem instanceof SetPlaylistItem) {
                        // Called only so that it throws when playerBus is unset, before the
                        // controller is used.
                        ActivityPlayerPresenter.this.getPlayerBus();
                        ActivityPlayerPresenter.this.activityPlayerController.restartTimer();
                    } else if (currentItem instanceof TimedPlaylistItem) {
                        ActivityPlayerPresenter.this.getPlayerBus();
                        ActivityPlayerPresenter.this.activityPlayerController.restartTimer();
                    }
                }
                return Unit.INSTANCE;
            }

            RestartTimerFunc() {
                super(0);
            }
        }
        Function0 restartTimer = new RestartTimerFunc();
        new Handler().postDelayed(new DelayedRunnable(restartTimer), 250L);
    }

    /**
     * The edited activity comes back as JSON in the result intent. If it equals no entry in
     * activityInfos, nothing is rebuilt, saved or published. Otherwise the playlist is rebuilt
     * only if one already exists, and the save runs either way.
     */
    public final void handleActivityResult(Intent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        final ActivityDetails activityDetails = parseActivityInfo(data);
        if (replaceActivityInfo(activityDetails)) {
            if (this.playlist != null) {
                if (this.activityPlaylistFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityPlaylistFactory");
                }
                int position = 0;
                // The playlist is rebuilt from the updated list with 0 as the second argument. The
                // search below may then move its index.
                PlaylistCursor rebuiltPlaylist = PlaylistBuilder.buildPlaylist(this.activityInfos, 0);
                PlaylistCursor playlistCursor = this.playlist;
                if (playlistCursor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlist");
                }
                PlaylistItem currentItem = playlistCursor.getCurrentItem();
                if (currentItem instanceof SetPlaylistItem) {
                    int currentSetIndex = ((SetPlaylistItem) currentItem).setIndex;
                    List<SetEntry> list = activityDetails.getSets();
                    // Clamps the old set index to the edited activity's set count. For example,
                    // set 4 with 3 sets gives min(4, 2) = 2, and an empty set list gives 0.
                    int setIndex = !list.isEmpty() ? Math.min(currentSetIndex, list.size() - 1) : 0;
                    Intrinsics.checkParameterIsNotNull(activityDetails, "activity");
                    // Keep the player on the same set of the edited activity
                    for (PlaylistItem item : rebuiltPlaylist.items) {
                        // A match needs a set item, the clamped set index and an activity equal to
                        // the edited one. Equality decides the match, so an edited copy still
                        // matches.
                        if (item instanceof SetPlaylistItem && setIndex == ((SetPlaylistItem) item).setIndex && Intrinsics.areEqual(item.activityInfo, activityDetails)) {
                            // position counts the items scanned before the match. If nothing
                            // matches, the index stays as buildPlaylist set it.
                            rebuiltPlaylist.index = position;
                            break;
                        }
                        position++;
                    }
                }
                // The presenter and the controller must get the same new cursor, or they would
                // track different positions.
                this.playlist = rebuiltPlaylist;
                ActivityPlayerController activityPlayerController = this.activityPlayerController;
                if (activityPlayerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityPlayerController");
                }
                activityPlayerController.setPlaylist(rebuiltPlaylist);
            }
            // Runs only after the save succeeds. It then posts the edited activity to the strength
            // bus 200 ms later.
            Action1 onActivityUpdated = new Action1() {
                @Override
                public final void call(Object o) {
                    ActivityPlayerPresenter.postStrengthDataDelayed(ActivityPlayerPresenter.this, activityDetails);
                }
            };
            ActivityRetrieveInteractor activityRetrieveInteractor = this.retrieveInteractor;
            if (activityRetrieveInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
            }
            Subscription subscription = activityRetrieveInteractor.updateActivity(activityDetails).subscribe(onActivityUpdated, new ErrorLogger());
            this.subscriptions.add(subscription);
        }
    }

    /**
     * Reads the "extra_activity_info_json" extra. Gson returns null when the extra is missing, and
     * the check after it then throws instead of handing back null.
     */
    public static ActivityDetails parseActivityInfo(Intent intent) {
        String activityInfoJson = intent.getStringExtra("extra_activity_info_json");
        Object activityInfo = new Gson().fromJson(activityInfoJson, ActivityDetails.class);
        Intrinsics.checkExpressionValueIsNotNull(activityInfo, "Gson().fromJson(activity…ActivityInfo::class.java)");
        return (ActivityDetails) activityInfo;
    }

    /**
     * Finds the entry by ActivityDetails.equals and returns false if there is none. If several
     * entries are equal, only the first is replaced.
     */
    public final boolean replaceActivityInfo(ActivityDetails activityDetails) {
        int indexOf = this.activityInfos.indexOf(activityDetails);
        if (indexOf < 0) {
            return false;
        }
        this.activityInfos.set(indexOf, activityDetails);
        return true;
    }

    /**
     * Scrolls the list to the cursor's index and shows the activity name. The empty state is
     * hidden when the activity is enabled and shown when it is not. Both the view and the playlist
     * must be set.
     */
    public static final void updateView(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        ActivityListView activityListView = activityPlayerPresenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        PlaylistCursor playlistCursor = activityPlayerPresenter.playlist;
        if (playlistCursor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist");
        }
        activityListView.scrollToPosition(playlistCursor.index);
        activityListView = activityPlayerPresenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        String name = activityDetails.definition.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "activityInfo.name");
        activityListView.showMessage(name);
        if (activityDetails.isEnabled()) {
            activityListView = activityPlayerPresenter.view;
            if (activityListView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            activityListView.hideEmptyState();
            return;
        }
        activityListView = activityPlayerPresenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityListView.showEmptyState();
    }

    /**
     * Defers the strength-bus publish by 200 ms on the calling thread's Looper, through
     * StrengthStartFunc wrapped in DelayedRunnable.
     */
    public static final void postStrengthDataDelayed(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        Function0 postStrengthData = new StrengthStartFunc(activityPlayerPresenter, activityDetails);
        new Handler().postDelayed(new DelayedRunnable(postStrengthData), 200L);
    }
}
