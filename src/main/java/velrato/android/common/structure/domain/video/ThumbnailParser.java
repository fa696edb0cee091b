/*
 * Parses a JSON array response body into the large thumbnail URL of its first element. Parse
 * failures are logged and yield an empty string instead of an error.
 */
package velrato.android.common.structure.domain.video;

import velrato.android.common.structure.data.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import rx.functions.Func1;

final class ThumbnailParser<T, R> implements Func1<T, R> {
    /**
     * A single raw-typed shared instance is reused as the map function, and it holds no state.
     */
    public static final ThumbnailParser INSTANCE = new ThumbnailParser();

    @Override
    public final Object call(Object response) {
        return parseThumbnailUrl((String) response);
    }

    private static String parseThumbnailUrl(String json) {
        String thumbnailUrl = "";

        try {
            // An empty array or a non-array body throws JSONException here. A missing
            // thumbnail_large key returns the empty default instead.
            String thumbnail = new JSONArray(json).getJSONObject(0).optString("thumbnail_large", "");
            thumbnailUrl = thumbnail == null ? "" : thumbnail;
        } catch (JSONException e) {
            Logger.logException((Throwable) e);
        }

        return thumbnailUrl;
    }
}
