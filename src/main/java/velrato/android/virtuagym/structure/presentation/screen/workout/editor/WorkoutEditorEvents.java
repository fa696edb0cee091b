package velrato.android.virtuagym.structure.presentation.screen.workout.editor;

import velrato.android.common.structure.data.RxBus;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutItem;

import kotlin.c_2;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Static event bus for the workout editor: all emits and subscriptions share the two subjects
 * below, so events cross every screen that subscribes.
 */
public final class WorkoutEditorEvents extends RxBus {
    public static final ConstructorMarker instance = new ConstructorMarker((byte) 0);

    private static final rx.f.a_2<c_2> addDayItemClickedSubject = rx.f.a_2.c();
    private static final rx.f.a_2<WorkoutItem> dayItemClickedSubject = rx.f.a_2.c();

    /**
     * Pushes the clicked day item to every current subscriber; a null item fails the parameter
     * check before anything is emitted.
     */
    public static void emitDayItemClick(WorkoutItem workoutItem) {
        Intrinsics.checkParameterIsNotNull(workoutItem, "item");

        dayItemClickedSubject.a(workoutItem);
    }

    /**
     * The action runs on the main thread while subscription work happens on io; the caller owns
     * the returned Subscription and must unsubscribe it.
     */
    public static Subscription subscribeDayItemClicked(Action1<WorkoutItem> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        Subscription subscribe = subscribeOnIoObserveMain(dayItemClickedSubject, action);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(dayItemClickedObservable, action)");
        return subscribe;
    }

    /**
     * Emits null rather than completing, so subscribers keep listening and must accept a null
     * value.
     */
    public static void clearAddDayItemClicked() {
        addDayItemClickedSubject.a(null);
    }

    public static Subscription subscribeAddDayItemClicked(Action1<c_2> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        Subscription subscribe = subscribeOnIoObserveMain(addDayItemClickedSubject, action);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(addDayItemClickedObservable, action)");
        return subscribe;
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public /* synthetic */ ConstructorMarker(byte b) {
            this();
        }
    }
}
