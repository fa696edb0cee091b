/*
 * Describes a GET download of one video file from a fixed media base URL, at the path videos/
 * followed by the given name. It sends no request body and applies no extra configuration.
 */
package velrato.android.common.structure.domain.video.request;

import velrato.android.common.structure.data.http.ApiRequest;

import java.util.Locale;

import okhttp3.RequestBody;

public final class VideoFileRequest extends ApiRequest {

    private String videoName;

    public VideoFileRequest(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String getBaseUrl() {
        return "https://static.media.example/";
    }

    @Override
    public String getPath() {
        // Locale.ENGLISH keeps the formatting independent of the device locale. The name is
        // inserted unchanged, so clip.mp4 gives videos/clip.mp4.
        return String.format(Locale.ENGLISH, "videos/%s", videoName);
    }

    @Override
    public void applyGetMethod() {
        method("GET", (RequestBody) null);
    }

    @Override
    public void configure() {

    }
}
