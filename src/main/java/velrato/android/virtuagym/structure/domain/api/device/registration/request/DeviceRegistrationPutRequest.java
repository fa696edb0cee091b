/*
 * Differs from DeviceRegistrationPostRequest only in using PUT. It has the same path, API version
 * and body type.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

import org.json.JSONObject;

public final class DeviceRegistrationPutRequest extends PutJsonRequest {
    /**
     * getJsonBody returns this object itself rather than a copy.
     */
    private DeviceRegistrationBody body;

    public DeviceRegistrationPutRequest(DeviceRegistrationBody body) {
        this.body = body;
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }

    @Override
    public final String getPath() {
        return "device_registrations";
    }
}
