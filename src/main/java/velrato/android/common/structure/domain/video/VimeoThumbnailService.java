package velrato.android.common.structure.domain.video;

import velrato.android.common.structure.data.http.HttpClient;

import rx.Single;

/**
 * Fetches a video's JSON metadata by id and emits only its large-thumbnail URL, or an empty string
 * when parsing fails.
 */
public final class VimeoThumbnailService extends HttpClient {

    @Override
    public final Single<String> fetch(String id) {
        // The id must be non-null; it is appended unchanged to the endpoint path.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        Single<String> observable = super.fetch("https://vimeo.com/api/v2/video/" + id + ".json").map(
                ThumbnailParser.INSTANCE);

        kotlin.jvm.internal.Intrinsics.areEqual(observable,
                       "super.get(\"https://vimeo…nailUrl\n                }");
        return observable;
    }
}
