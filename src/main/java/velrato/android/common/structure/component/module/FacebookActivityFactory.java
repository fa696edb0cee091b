/*
 * A Dagger factory that provides FacebookModule's activity as the Activity binding, reading the
 * module's field on every get.
 */
package velrato.android.common.structure.component.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookActivityFactory implements Factory<Activity> {
  private final FacebookModule module;

  private FacebookActivityFactory(FacebookModule module) {
    this.module = module;
  }

  /**
   * If the activity is null, checkNotNull throws a NullPointerException instead of returning null.
   */
  @Override
  public final Activity get() {
    // Returns the same activity instance that was given to FacebookModule.
    return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FacebookActivityFactory create(FacebookModule module) {
    return new FacebookActivityFactory(module);
  }
}
