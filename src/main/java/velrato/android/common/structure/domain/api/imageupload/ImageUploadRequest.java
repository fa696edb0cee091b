/*
 * Gives the POST image request base class its bitmap and the upload/image path through two
 * overridden getters; the bitmap is held by reference, as passed in.
 */
package velrato.android.common.structure.domain.api.imageupload;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.request.PostImageRequest;

public final class ImageUploadRequest extends PostImageRequest {

    private Bitmap bitmap;

    public ImageUploadRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final String getPath() {
        return "upload/image";
    }
}
