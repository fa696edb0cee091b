/*
 * Static event bus for the workout browser screen. Each event kind has its own PublishSubject: an
 * emit method pushes a value into it, and the matching subscribe method passes that subject and an
 * Action1 to the inherited RxBus.subscribe. The subscribe method returns the Subscription for the
 * caller to keep and cancel. Because the subjects are static, every instance and every caller
 * shares the same streams.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;

import rx.subjects.PublishSubject;
import rx.functions.Action1;
import rx.Subscription;

public final class WorkoutListEvents extends RxBus {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * A PublishSubject delivers only values emitted after a subscriber attaches, so an emit with
     * no subscriber is lost rather than replayed later.
     */
    private static final PublishSubject<NamedTile> compactItemClickSubject = PublishSubject.create();
    /**
     * Void subjects carry no payload; their emit methods send null, so subscribers should react to
     * the event and ignore the value.
     */
    private static final PublishSubject<Void> createWorkoutSubject = PublishSubject.create();
    private static final PublishSubject<WorkoutListItem> workoutListItemClickSubject = PublishSubject.create();
    private static final PublishSubject<Void> createdByMeShowAllSubject = PublishSubject.create();
    private static final PublishSubject<Goal> goalTitleClickSubject = PublishSubject.create();
    private static final PublishSubject<Void> searchResultsLoadedSubject = PublishSubject.create();
    private static final PublishSubject<Void> workoutListScrolledSubject = PublishSubject.create();

    /**
     * Holds no members; the one shared instance is created with a marker byte that the constructor
     * ignores.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Delivers the clicked item to the subscribers attached at this moment; the same pattern holds
     * for every emit method below.
     */
    public static void emitWorkoutListItemClick(WorkoutListItem listItem) {
        workoutListItemClickSubject.onNext(listItem);
    }

    public static Subscription subscribeWorkoutListItemClick(Action1<WorkoutListItem> action) {
        return subscribe(workoutListItemClickSubject, action);
    }

    public static void emitCompactItemClick(NamedTile namedTile) {
        compactItemClickSubject.onNext(namedTile);
    }

    public static Subscription subscribeCompactItemClick(Action1<NamedTile> action) {
        return subscribe(compactItemClickSubject, action);
    }

    public static void emitCreateWorkoutClick() {
        createWorkoutSubject.onNext((Void) null);
    }

    public static Subscription subscribeCreateWorkoutClick(Action1<WorkoutListItem> action) {
        return subscribe((rx.Observable) createWorkoutSubject, action);
    }

    public static void emitCreatedByMeShowAllClick() {
        createdByMeShowAllSubject.onNext((Void) null);
    }

    /**
     * Takes Action1<Object>, so a listener that ignores its argument, such as ResetSearchAction or
     * FilterAction, fits without casts.
     */
    public static Subscription subscribeCreatedByMeShowAllClick(Action1<Object> action) {
        return subscribe(createdByMeShowAllSubject, action);
    }

    public static void emitGoalTitleClick(Goal goal) {
        goalTitleClickSubject.onNext(goal);
    }

    public static Subscription subscribeGoalTitleClick(Action1<Goal> action) {
        return subscribe(goalTitleClickSubject, action);
    }

    public static void emitSearchResultsLoaded() {
        searchResultsLoadedSubject.onNext((Void) null);
    }

    public static Subscription subscribeSearchResultsLoaded(Action1<Object> action) {
        return subscribe(searchResultsLoadedSubject, action);
    }

    public static void emitWorkoutListScrolled() {
        workoutListScrolledSubject.onNext((Void) null);
    }

    public static Subscription subscribeWorkoutListScrolled(Action1<Object> action) {
        return subscribe(workoutListScrolledSubject, action);
    }
}
