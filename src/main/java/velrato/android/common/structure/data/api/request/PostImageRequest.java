/*
 * Encodes the subclass's bitmap as a JPEG in memory and posts it as a multipart form.
 */
package velrato.android.common.structure.data.api.request;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * An API request that uploads the subclass's bitmap with POST, as a JPEG in the multipart form
 * field "image".
 */
public abstract class PostImageRequest extends ApiRequest {
    /**
     * Parsed once and shared by every upload as the part's content type.
     */
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    public abstract Bitmap getBitmap();

    @Override
    protected void applyGetMethod() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality is 90 on the 0 to 100 scale; the whole encoded image is held in memory, and
        // getBitmap must not return null.
        getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The single part is named image, with the file name image.jpg.
        post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.jpg", RequestBody.create(JPEG, jpeg.toByteArray()))
                .build());
    }
}
