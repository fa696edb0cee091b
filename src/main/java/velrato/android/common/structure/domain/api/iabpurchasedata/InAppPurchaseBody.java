/*
 * Builds the JSON body for an in-app purchase by parsing the purchase data string and storing the
 * result as a nested object under the inapp_purchase_data key.
 */
package velrato.android.common.structure.domain.api.iabpurchasedata;

import android.text.TextUtils;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppPurchaseBody extends JsonParams {

    private static final String PARAM_PRODUCT_DATA = "inapp_purchase_data";

    public InAppPurchaseBody(String purchaseData) {

        // A null or empty string leaves the body with no parameter.
        if (TextUtils.isEmpty(purchaseData)) {
            return;
        }

        // If the string is not valid JSON, the error is only logged and the body stays without the
        // key.
        try {
            put(PARAM_PRODUCT_DATA, new JSONObject(purchaseData));
        } catch (JSONException exception) {
            Logger.log(exception);
        }
    }
}
