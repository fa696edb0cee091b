/*
 * Immutable pair of product id and price, the price kept as ready-to-show text rather than a
 * number.
 */
package velrato.android.common.structure.data.payment.iab;

/**
 * A product the store offers, with its formatted price.
 */
public class SkuDetails {
    public final String sku;
    public final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
