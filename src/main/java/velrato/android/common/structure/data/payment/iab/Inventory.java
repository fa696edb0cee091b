/*
 * Maps product ids to store details. The public map is filled directly and read through
 * getSkuDetails.
 */
package velrato.android.common.structure.data.payment.iab;

import java.util.HashMap;
import java.util.Map;

/**
 * The products found by an inventory query, by product id.
 */
public class Inventory {
    public final Map<String, SkuDetails> skuMap = new HashMap<>();

    /**
     * Null when the store did not report the product.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
