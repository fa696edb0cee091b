/*
 * Keeps two static PublishSubjects that carry workout editor events: one carries the clicked
 * WorkoutItem, the other carries Unit values for the add-day event. Emitters push straight into a
 * subject, and subscribers attach through the inherited subscribeOnIoObserveMain helper. A
 * PublishSubject only delivers what is emitted after a subscriber attaches, so any event sent
 * before then is lost.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor;

import velrato.android.common.structure.data.RxBus;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

public final class WorkoutEditorEvents extends RxBus {
    public static final ConstructorMarker instance = new ConstructorMarker((byte) 0);

    /**
     * The subjects are static, so every subscriber in the process shares one stream. A subscriber
     * stays attached until its returned Subscription is unsubscribed.
     */
    private static final rx.subjects.PublishSubject<Unit> addDayItemClickedSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<WorkoutItem> dayItemClickedSubject = rx.subjects.PublishSubject.create();

    public static void emitDayItemClick(WorkoutItem workoutItem) {
        // A null item throws here before anything is emitted, so subscribers never get null from
        // this path.
        Intrinsics.checkParameterIsNotNull(workoutItem, "item");

        dayItemClickedSubject.onNext(workoutItem);
    }

    public static Subscription subscribeDayItemClicked(Action1<WorkoutItem> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        Subscription subscribe = subscribeOnIoObserveMain(dayItemClickedSubject, action);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe(dayItemClickedObservable, action)");
        return subscribe;
    }

    public static void clearAddDayItemClicked() {
        // The event value is null rather than Unit.INSTANCE, so the actions given to
        // subscribeAddDayItemClicked must accept a null argument.
        addDayItemClickedSubject.onNext(null);
    }

    public static Subscription subscribeAddDayItemClicked(Action1<Unit> action) {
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
