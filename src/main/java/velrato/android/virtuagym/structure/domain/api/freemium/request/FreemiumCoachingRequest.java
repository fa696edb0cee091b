/*
 * Posts a FreemiumCoachingBody to portal/create with a type query parameter on version 1 of the
 * API. A null body is rejected at construction.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.freemium.body.FreemiumCoachingBody;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FreemiumCoachingRequest extends PostJsonRequest {
    private final FreemiumCoachingBody requestBody;

    public FreemiumCoachingRequest(FreemiumCoachingBody requestBody) {
        super();

        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        this.requestBody = requestBody;
    }

    @Override
    public final JSONObject getJsonBody() {
        return requestBody;
    }

    @Override
    public final String getPath() {
        // The path is built through Uri so the parameter gets encoded, which yields
        // portal/create?type=freemium_coaching.
        Uri uri = Uri.parse("portal/create")
                .buildUpon()
                .appendQueryParameter("type", "freemium_coaching")
                .build();

        String path = uri.toString();
        // This throws if toString returned null, so getPath never hands back null.
        Intrinsics.checkExpressionValueIsNotNull(path, "uri.toString()");
        return path;
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }
}
