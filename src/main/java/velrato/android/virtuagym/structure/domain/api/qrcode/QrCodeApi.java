/*
 * Sends a caller-built JSON object through QrCodeRequest as a PUT to qr_code. The inherited
 * execute returns the reply as a Single of ServerTimeApiResponse.
 */
package velrato.android.virtuagym.structure.domain.api.qrcode;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.virtuagym.structure.domain.api.qrcode.request.QrCodeRequest;

import org.json.JSONObject;

import rx.Single;

public final class QrCodeApi extends ApiExecutor {

    public final Single<ServerTimeApiResponse> fetchQrCode(JSONObject json) {
        return execute(new QrCodeRequest(json));
    }
}
