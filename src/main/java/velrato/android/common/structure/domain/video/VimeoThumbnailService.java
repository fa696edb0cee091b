package velrato.android.common.structure.domain.video;

import velrato.android.common.structure.data.http.HttpClient;

import rx.j;

/**
 * Looks up a Vimeo video's large thumbnail URL through the v2 JSON API.
 */
public final class VimeoThumbnailService extends HttpClient {

    @Override
    public final j<String> fetch(String id) {
        kotlin.d.b.g.b(id, "id");
        // The id is put into the path unchanged, so it must already be path-safe. The response
        // body is mapped to a URL string by ThumbnailParser.
        j<String> observable = super.fetch("https://vimeo.com/api/v2/video/" + id + ".json").b(
                ThumbnailParser.INSTANCE);

        kotlin.d.b.g.a(observable,
                       "super.get(\"https://vimeo…nailUrl\n                }");
        return observable;
    }
}
