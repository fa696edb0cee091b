/*
 * Holds a preference key together with its payment data string, both fixed once the object is
 * constructed.
 */
package velrato.android.common.structure.domain.model.payment;

public final class PaymentPreference {
    public final String prefKey;
    public final String paymentData;

    public PaymentPreference(String prefKey, String paymentData) {
        this.prefKey = prefKey;
        this.paymentData = paymentData;
    }
}
