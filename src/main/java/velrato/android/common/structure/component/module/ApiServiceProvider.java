/*
 * Produces the DataFetcher binding: get() pulls a UserAuthApi from the injected provider and
 * passes it, with the module, to provideApiService. There ApplicationModule returns a subclass's
 * createApiService result if it is non-null and that UserAuthApi otherwise, and a null result is
 * rejected with NullPointerException.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.api.login.UserAuthApi;
import velrato.android.common.structure.domain.api.request.DataFetcher;

public final class ApiServiceProvider implements Factory<DataFetcher> {

  private ApplicationModule module;

  private Provider<UserAuthApi> sourceProvider;

  public ApiServiceProvider(ApplicationModule module, Provider<UserAuthApi> sourceProvider)
  {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static DataFetcher provideApiService(ApplicationModule applicationModule, UserAuthApi userAuthApi)
  {
    return Preconditions.checkNotNull(applicationModule.resolveApiService(userAuthApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final DataFetcher get()
  {
    // The UserAuthApi is fetched on every call, even when an override ends up being returned
    // instead.
    return provideApiService(module, sourceProvider.get());
  }

}
