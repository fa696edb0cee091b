/*
 * Uploads a bitmap through ImageUploadApi and turns the response into the stored file name. The
 * upload's Single is flat-mapped through parseFileName, so subscribers receive only the name
 * string. The requester field must be set before upload is called.
 */
package velrato.android.common.structure.presentation.image;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class ImageUploader {

    public Single<String> upload(final Bitmap bitmap) {
        // flatMap runs parseFileName only after the upload emits a response; an upload error
        // passes through to the subscriber unchanged.
        Single single = requester.uploadImage(bitmap).flatMap(new Func1<ServerTimeApiResponse, Single<String>>() {
            @Override
            public final Single<String> call(ServerTimeApiResponse serverTimeApiResponse) {
                return ImageUploader.parseFileName(serverTimeApiResponse);
            }
        });
        return single;
    }

    /**
     * The file name is read from the response's body, which is parsed as JSON of the form
     * {"result":{"filename":...}}.
     */
    static Single<String> parseFileName(ServerTimeApiResponse serverTimeApiResponse) {
        // An unsuccessful response skips parsing and falls through to the empty name below.
        if (serverTimeApiResponse.isSuccess()) {
            try {
                String url = serverTimeApiResponse.getBody();
                String fileName = new JSONObject(url).getJSONObject("result").getString("filename");
                Logger.info("Image file name : " + String.valueOf(fileName));
                return ScalarSynchronousSingle.create(fileName);
            } catch (JSONException e) {
                // A malformed body, or a body without result.filename, is logged and also ends in
                // an empty name rather than an error.
                Logger.error(e);
            }
        }
        return ScalarSynchronousSingle.create("");
    }

	// Fields
    public ImageUploadApi requester;
}
