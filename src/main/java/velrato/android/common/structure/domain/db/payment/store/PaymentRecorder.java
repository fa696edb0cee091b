package velrato.android.common.structure.domain.db.payment.store;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores purchased SKUs in app preferences.
 */
public final class PaymentRecorder
{
    public static void recordPayment(PaymentPreference payment)
    {
        // test purchases are not stored
        if(!Intrinsics.areEqual((Object) CoachingSku.TEST_PURCHASED.getSku(), (Object) payment.sku))
        {
            VelratoAppBase.prefs.put(payment.key, payment.sku);
        }

    }
}
