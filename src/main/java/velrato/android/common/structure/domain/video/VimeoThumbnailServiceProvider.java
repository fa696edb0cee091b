/*
 * Supplies VimeoThumbnailService instances to Dagger through its Factory interface. Each call
 * builds a new service and caches nothing.
 */
package velrato.android.common.structure.domain.video;

/**
 * get() returns an initialized service; provide() returns one without calling initialize().
 */
public final class VimeoThumbnailServiceProvider
  implements dagger.internal.Factory<VimeoThumbnailService> {
  private static final VimeoThumbnailServiceProvider INSTANCE = new VimeoThumbnailServiceProvider();

  public static VimeoThumbnailService provide() {
    return new VimeoThumbnailService();
  }

  @Override
  public final VimeoThumbnailService get() {
    VimeoThumbnailService service = new VimeoThumbnailService();
    service.initialize();
    return service;
  }
}
