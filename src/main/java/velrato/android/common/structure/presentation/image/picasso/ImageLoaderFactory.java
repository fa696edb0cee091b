/*
 * Works as a Dagger factory for ImageLoader. Each get call builds a new ImageLoader from the
 * context provider and then sets its public serverUrlProvider field from the ServerUrls provider.
 * Because that field is set after construction, only loaders that come from get are ready to build
 * thumbnail URLs.
 */
package velrato.android.common.structure.presentation.image.picasso;

import android.content.Context;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.server.ServerUrls;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<ImageLoader> {

    private Provider<Context> contextProvider;
    private Provider<ServerUrls> serverUrlsProvider;

    public ImageLoaderFactory(Provider<Context> contextProvider, Provider<ServerUrls> serverUrlsProvider) {
        this.contextProvider = contextProvider;
        this.serverUrlsProvider = serverUrlsProvider;
    }

    /**
     * A loader from create alone has a null serverUrlProvider, so buildThumbnailUrl and
     * loadThumbnail fail until that field is set.
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }

    @Override
    public final ImageLoader get() {
        Context context = contextProvider.get();
        ImageLoader result = create(context);

        ImageLoader imageLoader = result;
        ServerUrls serverUrlProvider = serverUrlsProvider.get();
        // This must happen before any thumbnail URL is built from the returned loader.
        imageLoader.serverUrlProvider = serverUrlProvider;
        return result;
    }
}
