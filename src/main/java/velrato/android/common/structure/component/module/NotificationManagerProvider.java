/*
 * Looks up the notification system service from the module's Context on each request and casts it
 * to NotificationManager.
 */
package velrato.android.common.structure.component.module;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerProvider implements Factory<NotificationManager> {

  private final ApplicationModule module;

  public NotificationManagerProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final NotificationManager get()
  {
    // "notification" is Context.NOTIFICATION_SERVICE; a null result becomes NullPointerException.
    return Preconditions.checkNotNull((NotificationManager) module.context.getSystemService("notification"), "Cannot return null from a non-@Nullable @Provides method");
  }

}
