package velrato.android.virtuagym.structure.presentation.screen.coach.membership.model;

import com.android.billingclient.api.SkuDetails;

import velrato.android.common.structure.data.iab.BillingInteractor;
import velrato.android.common.structure.domain.model.payment.CoachingSku;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoachIabInteractor {
    public BillingInteractor iabInteractor;
    public final List<CoachingSku> subscriptionSkus = CollectionsKt.mutableListOf(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU, CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU, CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU);

    public static final class CoachIabInventoryMapper<T, R> implements rx.functions.Func1<T, R> {
        public static final CoachIabInventoryMapper INSTANCE = new CoachIabInventoryMapper();

        CoachIabInventoryMapper() {
        }

        @Override // rx.functions.Func1
        public Object call(Object obj) {
            List it = (List) obj;
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            return new CoachIabInventory(it);
        }
    }

    public static final class CoachIabInventory {
        public final List<SkuDetails> skuDetails;

        public CoachIabInventory(List<SkuDetails> skuDetails) {
            Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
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
                if (Intrinsics.areEqual((Object) ((SkuDetails) skuDetail).getSku(), (Object) sku.getSku())) {
                    break;
                }
            }
            SkuDetails matchingSkuDetails = (SkuDetails) skuDetail;
            String price = matchingSkuDetails != null ? matchingSkuDetails.getPrice() : null;
            return price != null ? price : "";
        }
    }
}
