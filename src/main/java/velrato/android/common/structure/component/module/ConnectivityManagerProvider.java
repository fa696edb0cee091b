/*
 * Looks up the connectivity system service through the application context of the module's Context
 * and casts it to ConnectivityManager on every get().
 */
package velrato.android.common.structure.component.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityManagerProvider implements Factory<ConnectivityManager> {

  private final ApplicationModule module;

  public ConnectivityManagerProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final ConnectivityManager get()
  {
    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null lookup becomes
    // NullPointerException.
    return Preconditions.checkNotNull((ConnectivityManager) module.context.getApplicationContext().getSystemService("connectivity"), "Cannot return null from a non-@Nullable @Provides method");
  }

}
