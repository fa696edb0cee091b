package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model;

import velrato.android.common.structure.data.RxBus;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;

import rx.f.a_2;
import rx.functions.Action1;
import rx.m;

/**
 * This is a process-wide event bus. Every subject is static, so all screens share the same
 * streams.
 */
public final class WorkoutListEvents extends RxBus {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Each subject carries one kind of UI event from the views to the presenter. It is created
     * once, when the class loads.
     */
    private static final a_2<NamedTile> compactItemClickSubject = a_2.c();
    private static final a_2<Void> createWorkoutSubject = a_2.c();
    private static final a_2<WorkoutListItem> workoutListItemClickSubject = a_2.c();
    private static final a_2<Void> createdByMeShowAllSubject = a_2.c();
    private static final a_2<Goal> goalTitleClickSubject = a_2.c();
    private static final a_2<Void> searchResultsLoadedSubject = a_2.c();
    private static final a_2<Void> workoutListScrolledSubject = a_2.c();

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static void emitWorkoutListItemClick(WorkoutListItem listItem) {
        workoutListItemClickSubject.a(listItem);
    }

    public static m subscribeWorkoutListItemClick(Action1<WorkoutListItem> action1) {
        m subscribe = subscribe(workoutListItemClickSubject, action1);
        return subscribe;
    }

    public static void emitCompactItemClick(NamedTile namedTile) {
        compactItemClickSubject.a(namedTile);
    }

    public static m subscribeCompactItemClick(Action1<NamedTile> action1) {
        m subscribe = subscribe(compactItemClickSubject, action1);
        return subscribe;
    }

    public static void emitCreateWorkoutClick() {
        // This is a signal-only event, so the payload is always null.
        createWorkoutSubject.a((Void) null);
    }

    /**
     * The subject emits only nulls typed as Void, so the action must not read its argument as a
     * list item.
     */
    public static m subscribeCreateWorkoutClick(Action1<WorkoutListItem> action1) {
        m subscribe = subscribe(createWorkoutSubject, action1);
        return subscribe;
    }

    public static void emitCreatedByMeShowAllClick() {
        createdByMeShowAllSubject.a((Void) null);
    }

    /**
     * Subscribers receive null on every emission and should react only to the fact that the click
     * happened.
     */
    public static m subscribeCreatedByMeShowAllClick(Action1<Object> action1) {
        m subscribe = subscribe(createdByMeShowAllSubject, action1);
        return subscribe;
    }

    public static void emitGoalTitleClick(Goal goal) {
        goalTitleClickSubject.a(goal);
    }

    public static m subscribeGoalTitleClick(Action1<Goal> action1) {
        m subscribe = subscribe(goalTitleClickSubject, action1);
        return subscribe;
    }

    public static void emitSearchResultsLoaded() {
        searchResultsLoadedSubject.a((Void) null);
    }

    public static m subscribeSearchResultsLoaded(Action1<Object> action1) {
        m subscribe = subscribe(searchResultsLoadedSubject, action1);
        return subscribe;
    }

    public static void emitWorkoutListScrolled() {
        workoutListScrolledSubject.a((Void) null);
    }

    public static m subscribeWorkoutListScrolled(Action1<Object> action1) {
        m subscribe = subscribe(workoutListScrolledSubject, action1);
        return subscribe;
    }
}
