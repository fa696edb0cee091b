/*
 * Wraps a NullableStringPair in a DeviceRegistrationBody through a static factory, so no instance
 * of the class is needed.
 */
package velrato.android.virtuagym.structure.domain.model.keyvalue;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

public final class StringPairRequestFactory extends CursorMapper {
    public static DeviceRegistrationBody create(NullableStringPair nullableStringPair) {
        return new DeviceRegistrationBody(nullableStringPair);
    }
}
