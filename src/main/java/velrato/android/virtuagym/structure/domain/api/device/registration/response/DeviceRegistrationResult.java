/*
 * Holds a public StringPairRequestFactory field alongside what ApiExecutor provides. Nothing here
 * assigns it.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.response;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.virtuagym.structure.domain.model.keyvalue.StringPairRequestFactory;

public final class DeviceRegistrationResult extends ApiExecutor {
    public StringPairRequestFactory deviceRegistration;
}
