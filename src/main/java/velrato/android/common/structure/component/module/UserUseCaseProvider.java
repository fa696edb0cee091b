/*
 * Produces the UserStore binding: get() obtains a UserApiStore from the injected provider and lets
 * ApplicationModule.resolveUserUseCase return either a subclass's createUserUseCase result or that
 * store.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.user.store.UserStore;

public final class UserUseCaseProvider implements Factory<UserStore> {


  private ApplicationModule module;

  private Provider<UserApiStore> sourceProvider;

  public UserUseCaseProvider(ApplicationModule module, Provider<UserApiStore> sourceProvider)
  {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static UserStore provideUserUseCase(ApplicationModule applicationModule, UserApiStore userApiStore)
  {
    // Throws NullPointerException with the message only when the override is null and the supplied
    // store is also null.
    return Preconditions.checkNotNull(applicationModule.resolveUserUseCase(userApiStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final UserStore get()
  {
    return provideUserUseCase(module, sourceProvider.get());
  }

}
