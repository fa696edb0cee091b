/*
 * A static event bus for the sign-up flow with four process-wide PublishSubjects, one each for
 * account created, cancel registration, create account and request next step. Each emit method
 * pushes a null Void into its subject. Subscribers register through the matching subscribe method,
 * which delegates to RxUtils.subscribe and returns the Subscription the caller must unsubscribe. A
 * PublishSubject does not replay, so a subscriber sees only events emitted after it subscribes.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.signup;

import velrato.android.common.structure.data.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class SignUpEvents extends RxUtils {
    /**
     * Static, so every user of SignUpEvents shares these streams for the life of the process, and
     * nothing in this class completes them.
     */
    private static final PublishSubject<Void> sAccountCreated = PublishSubject.create();
    private static final PublishSubject<Void> sCancelRegistration = PublishSubject.create();
    private static final PublishSubject<Void> sCreateAccount = PublishSubject.create();
    private static final PublishSubject<Void> sRequestNextStep = PublishSubject.create();
    /**
     * Companion has no members; the byte argument only selects its public constructor.
     */
    public static final Companion INSTANCE = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static void emitAccountCreated() {
        // Void has no instances, so null is the only value that can be sent, and subscribers must
        // ignore their argument.
        sAccountCreated.onNext((Void) null);
    }

    public static void emitCancelRegistration() {
        sCancelRegistration.onNext((Void) null);
    }

    public static void emitCreateAccount() {
        sCreateAccount.onNext((Void) null);
    }

    public static void emitRequestNextStep() {
        sRequestNextStep.onNext((Void) null);
    }

    public static Subscription subscribeAccountCreated(Action1<? super Void> action) {
        // Throws on a null action before subscribing, then asserts that RxUtils returned a
        // non-null Subscription.
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sAccountCreated, action);
        Intrinsics.checkExpressionValueIsNotNull((Object) subscription, "subscribe(sAccountCreated, action)");
        return subscription;
    }

    public static Subscription subscribeCancelRegistration(Action1<? super Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sCancelRegistration, action);
        Intrinsics.checkExpressionValueIsNotNull((Object) subscription, "subscribe(sCancelRegistration, action)");
        return subscription;
    }

    public static Subscription subscribeCreateAccount(Action1<? super Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sCreateAccount, action);
        Intrinsics.checkExpressionValueIsNotNull((Object) subscription, "subscribe(sCreateAccount, action)");
        return subscription;
    }

    public static Subscription subscribeRequestNextStep(Action1<? super Void> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Subscription subscription = subscribe(sRequestNextStep, action);
        Intrinsics.checkExpressionValueIsNotNull((Object) subscription, "subscribe(sRequestNextStep, action)");
        return subscription;
    }
}
