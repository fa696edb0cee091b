package velrato.android.virtuagym.structure.presentation.screen.coach.membership.model;

import com.android.billingclient.api.i;

import velrato.android.common.structure.data.iab.BillingInteractor;
import velrato.android.common.structure.domain.model.payment.CoachingSku;

import java.util.Iterator;
import java.util.List;

import kotlin.a.h;
import kotlin.d.b.g;

public final class CoachIabInteractor {
    public BillingInteractor iabInteractor;
    public final List<CoachingSku> subscriptionSkus = h.c(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU, CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU, CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU);

    public static final class CoachIabInventoryMapper<T, R> implements rx.b.g<T, R> {
        public static final CoachIabInventoryMapper INSTANCE = new CoachIabInventoryMapper();

        CoachIabInventoryMapper() {
        }

        @Override // rx.b.g
        public Object call(Object obj) {
            List it = (List) obj;
            g.a((Object) it, "it");
            return new CoachIabInventory(it);
        }
    }

    public static final class CoachIabInventory {
        public final List<i> skuDetails;

        public CoachIabInventory(List<i> skuDetails) {
            g.b(skuDetails, "skuDetails");
            this.skuDetails = skuDetails;
        }

        public final String getPrice(CoachingSku sku) {
            Object skuDetail;
            Iterator iterator = ((Iterable) this.skuDetails).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    skuDetail = null;
                    break;
                }
                skuDetail = iterator.next();
                if (g.a((Object) ((i) skuDetail).a(), (Object) sku.getSku())) {
                    break;
                }
            }
            i matchingSkuDetails = (i) skuDetail;
            String price = matchingSkuDetails != null ? matchingSkuDetails.b() : null;
            return price != null ? price : "";
        }
    }
}
