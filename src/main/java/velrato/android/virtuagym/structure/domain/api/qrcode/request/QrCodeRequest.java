package velrato.android.virtuagym.structure.domain.api.qrcode.request;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import org.json.JSONObject;

/**
 * Describes a PUT of any caller-supplied JSON object to the qr_code path on version 1 of the API.
 * The object becomes the body with no checks and no copy, so its contents when the body is read
 * are what gets sent.
 */
public final class QrCodeRequest extends PutJsonRequest {

    private JSONObject json;

    public QrCodeRequest(JSONObject json) {
        this.json = json;
    }

    @Override
    public final JSONObject getJsonBody() {
        return json;
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }

    @Override
    public final String getPath() {
        return "qr_code";
    }
}
