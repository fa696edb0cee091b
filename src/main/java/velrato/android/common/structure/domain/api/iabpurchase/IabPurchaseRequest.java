/*
 * Describes the PUT request that sends an in-app purchase body as JSON to the google_iab_payment
 * path; getJsonBody returns the same body object given to the constructor.
 */
package velrato.android.common.structure.domain.api.iabpurchase;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.iabpurchasedata.InAppPurchaseBody;

import org.json.JSONObject;

public final class IabPurchaseRequest extends PutJsonRequest {

    private InAppPurchaseBody purchaseData;

    public IabPurchaseRequest(InAppPurchaseBody purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    public final JSONObject getJsonBody() {
        return purchaseData;
    }

    @Override
    public final String getPath() {
        return "google_iab_payment";
    }
}
