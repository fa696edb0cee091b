/*
 * Each constant pairs an app-side name with the product id the store uses, and getSku hands that
 * id out.
 */
package velrato.android.common.structure.domain.model.payment;

/**
 * The in-app products the app sells, by their store product id.
 */
public enum CoachingSku {
    MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU("monthly_coaching_silver_membership"),
    MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU("monthly_coaching_gold_membership"),
    MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU("monthly_coaching_diamond_membership"),
    MONTHLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU("monthly_pro_membership"),
    YEARLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU("yearly_pro_membership"),
    /**
     * The store's reserved product that is always bought successfully, for tests.
     */
    TEST_PURCHASED("android.test.purchased");

    /**
     * Prefixes of a purchase's developer payload, before the user or member id.
     */
    public static final String SIGNATURE_PREFIX_PRO_SUBSCRIPTION = "pro_subscription_";
    /**
     * Like the pro prefix above, this is a plain constant; nothing in this enum adds the id to it.
     */
    public static final String SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION = "coaching_membership_subscription_";

    /**
     * The store's product id, fixed per constant and never changed after construction.
     */
    private final String sku;

    CoachingSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
