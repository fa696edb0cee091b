/*
 * Result of a video download that carries the unread OkHttp ResponseBody along with status, method
 * and URL, so the receiver can stream the bytes itself.
 */
package velrato.android.common.structure.domain.video.response;

import velrato.android.common.structure.data.http.ApiResult;

import okhttp3.ResponseBody;

public final class VideoResponse extends ApiResult {

    public ResponseBody responseBody;

    public VideoResponse(int statusCode, String statusMessage, ResponseBody body, String method, String url) {
        super(statusCode, statusMessage, "", method, url);
        this.responseBody = body;
    }

}
