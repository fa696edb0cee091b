/*
 * Extends ApiExecutor with two public fields: a MemberPermissionsReader and the permissions
 * response parser. ModelMapper keeps a reference to an instance of this class.
 */
package velrato.android.common.structure.domain.api.memberpermissions.sync;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.db.memberpermissions.operation.MemberPermissionsReader;

public final class MemberPermissionsResult extends ApiExecutor {

    public MemberPermissionsReader mapper;
    public MemberPermissionsResponseType responseType;
}
