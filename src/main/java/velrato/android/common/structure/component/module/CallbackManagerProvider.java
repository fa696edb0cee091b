/*
 * Hands out the CallbackManager from the static FacebookModule.provideCallbackManager() factory,
 * so every get() makes a fresh call to it; a null result raises NullPointerException with the
 * message.
 */
package velrato.android.common.structure.component.module;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackManagerProvider implements Factory<CallbackManager> {

  private final FacebookModule module;

  public CallbackManagerProvider(FacebookModule facebookModule)
  {
    module = facebookModule;
  }

  @Override
  public final CallbackManager get()
  {
    return Preconditions.checkNotNull(FacebookModule.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
