/*
 * Delegates to OkHttpModule.provideClient, so every get() through the same module returns the one
 * client that module cached, with the same timeouts. A second module instance would build a
 * second, separate client.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private OkHttpModule module;

  public OkHttpClientFactory(OkHttpModule module) {
    this.module = module;
  }

  public static OkHttpClient provideClient(OkHttpModule module) {
    return Preconditions.checkNotNull(module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final OkHttpClient get() {
    return provideClient(module);
  }
}
