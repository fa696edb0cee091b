/*
 * Builds the JSON body for a device registration: the device type, the app's package name, a
 * registration id, and a registration guid when second is not null. A JSONException is logged
 * rather than thrown, so the body can come out partly filled.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.body;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;

import org.json.JSONException;

public final class DeviceRegistrationBody extends JsonParams {
    public DeviceRegistrationBody(NullableStringPair deviceRegistrationParams) {
        try {
            put("device_type", "android");
            put("app_id", Virtuagym.context.getPackageName());
            put("registration_id", deviceRegistrationParams.first);

            // When second is null the key is left out entirely instead of being written with an
            // empty value.
            if (deviceRegistrationParams.second != null) {
                put("device_registration_guid", deviceRegistrationParams.second);
            }
        } catch (JSONException e) {
            Logger.logError(e);
        }
    }
}
