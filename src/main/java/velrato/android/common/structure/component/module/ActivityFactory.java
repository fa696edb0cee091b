/*
 * Supplies the Activity held by a ProgressTrackerModule: get() delegates to the static provider,
 * which casts the module's Context to Activity. A context that is not an Activity fails with
 * ClassCastException, and a null one fails with NullPointerException carrying the shown message.
 */
package velrato.android.common.structure.component.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private ProgressTrackerModule module;

  public ActivityFactory(ProgressTrackerModule module) {
    this.module = module;
  }

  public static Activity provideActivity(ProgressTrackerModule module) {
    return Preconditions.checkNotNull((Activity) module.context, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final Activity get() {
    return provideActivity(module);
  }
}
