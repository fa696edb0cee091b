/*
 * Response parser that pairs MemberPermissionsApiResponse with MemberPermissionsJsonModel.
 * getResponseClass passes on the concrete class at runtime, which Java's erased type parameters
 * cannot supply.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

/**
 * Response parser for the API fetching the permissions of a member
 */
public final class MemberPermissionsResponseType extends ResponseParser<MemberPermissionsApiResponse, MemberPermissionsJsonModel> {
    @Override
    public final Class<MemberPermissionsApiResponse> getResponseClass() {
        return MemberPermissionsApiResponse.class;
    }
}
