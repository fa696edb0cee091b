/*
 * Holds one purchase as three final strings set once in the constructor. None of them is checked,
 * so any may be null.
 */
package velrato.android.common.structure.data.payment.iab;

/**
 * One purchase as the store reports it: the product, the payload the app sent with the purchase
 * flow, and the store's original JSON.
 */
public class Purchase {
    public final String sku;
    public final String developerPayload;
    public final String originalJson;

    public Purchase(String sku, String developerPayload, String originalJson) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
    }
}
