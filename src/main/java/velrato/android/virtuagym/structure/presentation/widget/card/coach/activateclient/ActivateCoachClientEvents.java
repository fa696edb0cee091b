/*
 * Static event bus for the activate-client card. Three PublishSubjects carry item-clicked,
 * send-invitation and activate-manually signals with no payload. Emitters push null, and
 * subscribers register through RxBus's subscribeOnIoObserveMain. A subscriber receives only events
 * emitted after it subscribes. Because the subjects are static, every card and presenter in the
 * process shares them.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.RxBus;
import velrato.android.virtuagym.structure.presentation.widget.card.history.data.HistoryEntry;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.functions.Action1;

public final class ActivateCoachClientEvents extends RxBus {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Created in the static initializer and never replaced. It is typed as HistoryEntry, but the
     * only emit in this class pushes null.
     */
    private static final PublishSubject<HistoryEntry> sItemClickedSubject;
    private static final PublishSubject<Void> sSendInvitationClicked;
    private static final PublishSubject<Void> sActivateManuallyClicked;

    public static void emitItemClicked() {
        // The event is a bare signal, so null is emitted as its value.
        sItemClickedSubject.onNext((HistoryEntry) null);
    }

    /**
     * Returns the subscription so the caller can cancel it. ActivateCoachClientCard adds it to the
     * presenter's subscriptions.
     */
    public static Subscription subscribeItemClicked(Action1<Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeOnIoObserveMain(sItemClickedSubject, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sItemClickedObservable, action)");
        return subscription;
    }

    public static void emitSendInvitationClicked() {
        sSendInvitationClicked.onNext((Void) null);
    }

    public static Subscription subscribeSendInvitationClicked(Action1<Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeOnIoObserveMain(sSendInvitationClicked, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sSendInvitationClicked, action)");
        return subscription;
    }

    public static void emitActivateManuallyClicked() {
        sActivateManuallyClicked.onNext((Void) null);
    }

    public static Subscription subscribeActivateManuallyClicked(Action1<Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribeOnIoObserveMain(sActivateManuallyClicked, action);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe(sActivateManuallyClicked, action)");
        return subscription;
    }

    static {
        // All three subjects are created once, when the class loads, before any emit or subscribe
        // call can run.
        PublishSubject subject = PublishSubject.create();
        sItemClickedSubject = subject;
        subject = PublishSubject.create();
        sSendInvitationClicked = subject;
        subject = PublishSubject.create();
        sActivateManuallyClicked = subject;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is unused; it only leads to the private constructor.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
