/*
 * Supplies the activity held by a FacebookModule, cast to AppCompatActivity, on every get(); a
 * null activity throws NullPointerException with the message.
 */
package velrato.android.common.structure.component.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<AppCompatActivity> {

  private final FacebookModule module;

  public ActivityProvider(FacebookModule facebookModule)
  {
    module = facebookModule;
  }

  @Override
  public final AppCompatActivity get()
  {
    // Casting a null reference succeeds, so the null check still sees null.
    return Preconditions.checkNotNull((AppCompatActivity) module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

}
