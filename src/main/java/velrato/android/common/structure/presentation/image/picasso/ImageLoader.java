/*
 * Loads images with one shared Picasso instance backed by OkHttp. The first constructor call
 * builds that instance with a 50 MiB disk cache and a network interceptor that makes every
 * response cacheable for a year, and later instances reuse it. Each load method wraps Picasso's
 * request in an ImageRequestBuilder for further options.
 */
package velrato.android.common.structure.presentation.image.picasso;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.server.ServerUrls;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ImageLoader {
    /**
     * The Picasso instance is shared by all ImageLoader instances, so only the context passed on
     * the first construction is used to build it.
     */
    private static Picasso picasso;
    public ServerUrls serverUrlProvider;
    private ImageRequestBuilder lastRequest;

    public ImageLoader(Context context) {
        if (picasso == null) {


            // Marks every response as cacheable for a year.
            Interceptor cacheInterceptor = new Interceptor() {

                @Override
                public final Response intercept(Interceptor.Chain chain) throws IOException {
                    // A max-age of 31536000 seconds is 365 days, so the disk cache can answer
                    // repeat requests without going to the network for that long.
                    return chain.proceed(chain.request()).newBuilder()
                            .header("Cache-Control", "max-age=" + 31536000)
                            .build();
                }
            };

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addNetworkInterceptor(cacheInterceptor);
            // 50 * 1024 * 1024 is 52,428,800 bytes, stored in the app's cache directory.
            clientBuilder.cache(new Cache(context.getCacheDir(), 50L * 1024 * 1024));

            OkHttpClient client = clientBuilder.build();

            OkHttp3Downloader downloader = new OkHttp3Downloader(client);

            Picasso.Builder builder = new Picasso.Builder(context).downloader(downloader).indicatorsEnabled(false);
            builder.listener((Picasso.Listener) (new Picasso.Listener() {

                @Override
                public final void onImageLoadFailed(Picasso picasso, android.net.Uri uri, Exception e) {
                    Logger.logException((Throwable) e);
                }
            }));

            picasso = builder.build();
        }
    }

    public final ImageRequestBuilder load(String url) {
        // A null or empty url is replaced with a dash, so Picasso always receives a non-empty
        // path.
        if (TextUtils.isEmpty(url)) {
            url = "-";
        }
        return newRequest(picasso.load(url));
    }

    public final ImageRequestBuilder loadResource(Integer resourceId) {
        return newRequest(picasso.load(resourceId));
    }

    public final ImageRequestBuilder loadThumbnail(String fileName,  ThumbnailSize thumbnailSize) {
        String url = buildThumbnailUrl(fileName, thumbnailSize);
        return newRequest(picasso.load(url));
    }

    /**
     * Needs serverUrlProvider to be set first, or this throws a NullPointerException. For example,
     * with static hostname H, NOTE_THUMB_220_220 and "a.jpg", the result is H +
     * "/thumb/userpic/l/a.jpg".
     */
    public final String buildThumbnailUrl(String fileName,  ThumbnailSize thumbnailSize) {
        String imageQuality = thumbnailSize.getImageQuality();

        return this.serverUrlProvider.getStaticHostname() + "/thumb/" + imageQuality + "/" + fileName;
    }

    /**
     * Each call replaces lastRequest, so it always holds the most recently created builder.
     */
    private ImageRequestBuilder newRequest(RequestCreator request) {
        lastRequest = new ImageRequestBuilder(request);
        return lastRequest;
    }

}
