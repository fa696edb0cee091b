/*
 * Uploads a bitmap by wrapping it in an image upload request and running it through the inherited
 * executor, which yields a Single of the server's time response.
 */
package velrato.android.common.structure.domain.api.imageupload;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;

import rx.Single;

public final class ImageUploadApi extends ApiExecutor {

    public ImageUploadApi() {
    }

    public final Single<ServerTimeApiResponse> uploadImage(Bitmap bitmap) {
        return execute(new ImageUploadRequest(bitmap));
    }
}
