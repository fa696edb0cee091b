/*
 * Describes a POST of a DeviceRegistrationBody to the device_registrations path on version 1 of
 * the API.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

import org.json.JSONObject;

public final class DeviceRegistrationPostRequest extends PostJsonRequest {
    /**
     * getJsonBody returns this object itself, not a copy, so whatever it holds when the body is
     * read is what gets sent.
     */
    private DeviceRegistrationBody body;

    public DeviceRegistrationPostRequest(DeviceRegistrationBody body) {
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
