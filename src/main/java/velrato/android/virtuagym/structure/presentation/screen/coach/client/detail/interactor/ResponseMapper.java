/*
 * Untyped Rx function that casts its argument to ServerTimeApiResponse, rejects null with an
 * exception naming apiResponse, and returns the Single from ImageUploader.uploadImage.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper<T, R> implements rx.functions.Func1 {
    final ImageUploader imageUploader;

    public ResponseMapper(ImageUploader imageUploader) {
        this.imageUploader = imageUploader;
    }

    @Override
    public final Object call(Object obj) {
        // An argument of any other type fails here with ClassCastException.
        ServerTimeApiResponse serverTimeApiResponse = (ServerTimeApiResponse) obj;
        Intrinsics.checkParameterIsNotNull(serverTimeApiResponse, "apiResponse");
        return this.imageUploader.uploadImage(serverTimeApiResponse);
    }
}
