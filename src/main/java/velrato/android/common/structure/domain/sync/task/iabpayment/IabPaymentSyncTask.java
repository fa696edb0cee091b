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
import velrato.android.common.structure.util.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.a.h;
import kotlin.d.b.g;

import rx.b.b_2;
import rx.j;
import rx.k;

/**
 * Re-posts in-app purchase data that is still held in the preferences and clears each entry once
 * the server accepts it.
 */
public final class IabPaymentSyncTask extends SyncTask {

    public IabVerifyRequest iabPaymentRequester;
    public PaymentRecorder iabPaymentDataMapper;
    public PaymentTable iabPaymentRepository;

    public final class IabPaymentSubscriber implements j.a_2<Number> {
        @Override
        public final void call(k<? super Number> singleSubscriber) {
            g.b(singleSubscriber, "singleSubscriber");
            TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "iab payment sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            if (iabPaymentRepository == null) {
                g.a("iabPaymentRepository");
            }
            // payment data kept in the preferences is posted and cleared once the post succeeded
            Iterable<String> iterable = h.b(new String[]{"profile.prefs_profile_payment_data", "coach.coach_membership_payment_data"});
            Collection payments = new ArrayList();
            for (String prefKey : iterable) {
                Preferences preferences = VelratoAppBase.prefs;
                PaymentPreference paymentPreference = null;
                String paymentData = preferences.getString(prefKey, (String) null);
                // Missing or empty values are skipped, so an entry that was already cleared is
                // never posted again.
                if (paymentData != null && paymentData.length() != 0) {
                    paymentPreference = new PaymentPreference(prefKey, paymentData);
                }
                if (paymentPreference != null) {
                    payments.add(paymentPreference);
                }
            }
            Iterable<PaymentPreference> paymentList = (List) payments;
            Collection paymentRequests = (Collection) new ArrayList(h.a((Iterable) paymentList));
            for (final PaymentPreference payment : paymentList) {
                IabVerifyRequest iabVerifyRequest = iabPaymentRequester;
                if (iabVerifyRequest == null) {
                    g.a("iabPaymentRequester");
                }
                j postRequest = iabVerifyRequest.postPayment(payment).b((rx.b.g) new rx.b.g() {
                    @Override
                    public final Object call(Object obj) {
                        ServerTimeApiResponse it = (ServerTimeApiResponse) obj;
                        g.a(it, "it");
                        // A failed post leaves the preference value unchanged, so it is sent again
                        // on the next sync.
                        if (it.isSuccessful()) {
                            if (iabPaymentDataMapper == null) {
                                g.a("iabPaymentDataMapper");
                            }
                            PaymentPreference paymentPreference = payment;
                            g.b(paymentPreference, "payment");
                            Preferences preferences = VelratoAppBase.prefs;
                            // Clearing means writing an empty string rather than removing the key,
                            // which the empty check above then skips.
                            preferences.putString(paymentPreference.prefKey, "");
                        }
                        // The payment is returned whether the post succeeded or not; the result is
                        // not used later.
                        return payment;
                    }
                });
                g.a(postRequest, "iabPaymentRequester.post\u2026ent\n                    }");
                paymentRequests.add(postRequest);
            }
            // All posts are combined and their results replaced by 0, so the subscriber gets a
            // count of 0 whatever the outcome.
            RxUtils.combineSingles((List) paymentRequests).b((rx.b.g) ReturnZero.INSTANCE)
                    .a((b_2) timedSubscriber, (b_2) errorHandler);
        }
    }

    static final class ReturnZero<T, R> implements rx.b.g<T, R> {
        public static final ReturnZero INSTANCE = new ReturnZero();

        @Override
        public final Object call(Object obj) {
            return 0;
        }
    }
}
