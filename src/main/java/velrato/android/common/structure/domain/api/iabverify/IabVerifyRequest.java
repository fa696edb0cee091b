/*
 * Sends the payment data of a payment preference to the purchase endpoint. It wraps the data
 * string in an in-app purchase body, wraps that in a PUT request and runs it through the inherited
 * executor, returning a Single of the server's time response.
 */
package velrato.android.common.structure.domain.api.iabverify;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.iabpurchase.IabPurchaseRequest;
import velrato.android.common.structure.domain.api.iabpurchasedata.InAppPurchaseBody;
import velrato.android.common.structure.domain.model.payment.PaymentDataStore;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;

import rx.Single;

public final class IabVerifyRequest extends ApiExecutor {

    public PaymentDataStore purchaseMapper;

    public IabVerifyRequest() {
    }

    public final Single<ServerTimeApiResponse> execute(PaymentPreference preference) {
        // Null or empty paymentData still builds a request, only with an empty body.
        InAppPurchaseBody requestBody = new InAppPurchaseBody(preference.paymentData);
        return execute(new IabPurchaseRequest(requestBody));
    }
}
