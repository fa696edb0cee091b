/*
 * GET request for the current user's privacy resource, at the same relative path that
 * PutUserPrivacyRequest writes to.
 */
package velrato.android.common.structure.domain.api.userprivacy.request;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GetUserPrivacyRequest extends GetRequest {

    @Override
    public final String getPath() {
        return "user/current/privacy";
    }

}
