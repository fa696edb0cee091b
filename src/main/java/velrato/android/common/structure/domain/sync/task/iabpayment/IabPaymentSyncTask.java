/*
 * Sends in-app purchase payment data kept in the preferences to the server for verification. For
 * each of two preference keys that holds a non-empty value, a PaymentPreference is built and
 * posted through iabPaymentRequester. When the server answers successfully, that key is
 * overwritten with an empty string, so a later run finds nothing to send for it. All posts are
 * combined with RxUtils.combineSingles, the combined value is replaced by 0 and goes to a timed
 * subscriber, and errors go to a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.iabpayment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.iabverify.IabVerifyRequest;
import velrato.android.common.structure.domain.db.payment.store.PaymentRecorder;
import velrato.android.common.structure.domain.db.payment.store.PaymentTable;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.common.structure.data.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class IabPaymentSyncTask extends SyncTask {

    /**
     * These public fields are set from outside. The code checks them while running and throws an
     * UninitializedPropertyAccessException that names the field when one is still null.
     */
    public IabVerifyRequest iabPaymentRequester;
    public PaymentRecorder iabPaymentDataMapper;
    public PaymentTable iabPaymentRepository;

    @Override
    public final Single<Number> createSyncObservable() {
        // A new SyncIABPayments is created for each Single, so each subscription reads the
        // preferences again.
        return Single.create(new SyncIABPayments());
    }

    public final class SyncIABPayments implements Single.OnSubscribe<Number> {
        @Override
        public final void call(SingleSubscriber<? super Number> singleSubscriber) {
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "iab payment sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            if (iabPaymentRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iabPaymentRepository");
            }
            // payment data kept in the preferences is posted and cleared once the post succeeded
            Iterable<String> iterable = CollectionsKt.listOf(new String[]{"profile.prefs_profile_payment_data", "coach.coach_membership_payment_data"});
            // Collects only keys that hold data; a key that is absent (null) or set to "" is
            // skipped, and "" is also the value a verified payment is left with.
            Collection payments = new ArrayList();
            for (String prefKey : iterable) {
                Preferences preferences = VelratoAppBase.prefs;
                PaymentPreference paymentPreference = null;
                String paymentData = preferences.getString(prefKey, (String) null);
                if (paymentData != null && paymentData.length() != 0) {
                    paymentPreference = new PaymentPreference(prefKey, paymentData);
                }
                if (paymentPreference != null) {
                    payments.add(paymentPreference);
                }
            }
            Iterable<PaymentPreference> paymentList = (List) payments;
            // Holds one post Single per collected payment; when both keys are empty the list stays
            // empty.
            Collection paymentRequests = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) paymentList, 10));
            for (final PaymentPreference payment : paymentList) {
                IabVerifyRequest iabVerifyRequest = iabPaymentRequester;
                if (iabVerifyRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iabPaymentRequester");
                }
                // The map always emits the payment it was built for, whether or not the response
                // was successful; only a successful response clears the preference.
                Single postRequest = iabVerifyRequest.execute(payment).map((rx.functions.Func1) new rx.functions.Func1() {
                    @Override
                    public final Object call(Object obj) {
                        ServerTimeApiResponse it = (ServerTimeApiResponse) obj;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        if (it.isSuccessful()) {
                            if (iabPaymentDataMapper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("iabPaymentDataMapper");
                            }
                            PaymentPreference paymentPreference = payment;
                            Intrinsics.checkParameterIsNotNull(paymentPreference, "payment");
                            Preferences preferences = VelratoAppBase.prefs;
                            // Writing "" is enough to mark the payment as done, because the check
                            // above treats an empty value the same as a missing one.
                            preferences.putString(paymentPreference.prefKey, "");
                        }
                        return payment;
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(postRequest, "iabPaymentRequester.post\u2026ent\n                    }");
                paymentRequests.add(postRequest);
            }
            // The combined payment values are thrown away, so 0 is what the timed subscriber
            // receives.
            RxUtils.combineSingles((List) paymentRequests).map((rx.functions.Func1) ReturnZero.INSTANCE)
                    .subscribe((Action1) timedSubscriber, (Action1) errorHandler);
        }
    }

    /**
     * Keeps no state, so the single shared INSTANCE serves every call; it ignores its input and
     * returns the boxed Integer 0.
     */
    static final class ReturnZero<T, R> implements rx.functions.Func1<T, R> {
        public static final ReturnZero INSTANCE = new ReturnZero();

        @Override
        public final Object call(Object obj) {
            return 0;
        }
    }
}
