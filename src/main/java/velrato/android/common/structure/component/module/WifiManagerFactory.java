/*
 * Looks up the WifiManager through the application context of the ApplicationModule's context, not
 * the context itself, on every get(). "wifi" is the value of Context.WIFI_SERVICE, and a null
 * service fails the check with NullPointerException.
 */
package velrato.android.common.structure.component.module;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WifiManagerFactory implements Factory<WifiManager> {
  private final ApplicationModule module;

  public WifiManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public final WifiManager get() {
    return Preconditions.checkNotNull((WifiManager) module.context.getApplicationContext().getSystemService("wifi"), "Cannot return null from a non-@Nullable @Provides method");
  }
}
