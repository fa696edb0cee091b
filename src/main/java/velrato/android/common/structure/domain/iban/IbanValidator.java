/*
 * Checks an IBAN with a public validation service. ValidateRequest builds a GET to the validate
 * path for the given IBAN and also asks for the BIC, and ValidateOperation turns the JSON reply
 * into an IbanResult. The callback reports success even when validation could not be done:
 * responded is false when the HTTP status is not successful or the body is not valid JSON, and
 * otherwise valid and bic come from the reply.
 */
package velrato.android.common.structure.domain.iban;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.http.ApiRequest;
import velrato.android.common.structure.data.http.BaseRequest;
import velrato.android.common.structure.data.logging.Logger;

import rx.SingleSubscriber;

public final class IbanValidator {
    public IbanValidator() {
    }

    public static final class ValidateRequest extends ApiRequest {
        private final String iban;

        public ValidateRequest(String iban) {
            this.iban = iban;
        }

        @Override
        public final String getPath() {
            return "validate/" + iban + "?getBIC=true";
        }

        @Override
        public final String getBaseUrl() {
            return "https://openiban.com/";
        }

        @Override
        public final void applyGetMethod() {
            get();
        }

        @Override
        public final void configure() {
        }

    }

    public static final class ValidateOperation extends BaseRequest<IbanResult> {
        @Override
        public final BaseRequest<IbanResult>.ResponseCallback createCallback(SingleSubscriber<? super IbanResult> subscriber) {
            return new ResponseCallback(subscriber) {
                @Override
                public final void onResponse(okhttp3.Call call, Response response) throws IOException {
                    IbanResult ibanResult = new IbanResult(false, false, "");

                    if (response.isSuccessful()) {
                        try {
                            ResponseBody body = response.body();

                            JSONObject jsonObject = new JSONObject(body != null ? body.string() : null);

                            boolean validIban = jsonObject.optBoolean("valid", false);
                            JSONObject bankData = jsonObject.optJSONObject("bankData");
                            // A missing bankData object or bic field gives an empty string, so a
                            // delivered result never has a null bic.
                            String bic = bankData != null ? bankData.optString("bic", "") : "";
                            ibanResult = new IbanResult(true, validIban, bic != null ? bic : "");
                        } catch (JSONException e) {
                            // The parse error is only logged, and the default result with
                            // responded set to false is still delivered below.
                            Logger.log((Throwable)e);
                        }
                    }

                    subscriber.onSuccess(ibanResult);
                }
            };
        }
    }

    /**
     * responded tells whether the service returned a parseable reply, and valid and bic carry
     * meaning only when it is true.
     */
    public static final class IbanResult {
        public final boolean responded;
        public final boolean valid;
        public final String bic;

        public IbanResult(boolean responded, boolean valid, String bic) {
            this.responded = responded;
            this.valid = valid;
            this.bic = bic;
        }
    }

    public ValidateOperation validator = new ValidateOperation();
}
