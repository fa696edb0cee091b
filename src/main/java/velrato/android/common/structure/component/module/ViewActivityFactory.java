/*
 * Finds the Activity hosting a view by walking the ContextWrapper chain from the ViewModule's
 * context, and repeats the walk on every get().
 */
package velrato.android.common.structure.component.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.logging.Logger;

public final class ViewActivityFactory implements Factory<Activity> {
  private ViewModule module;

  public ViewActivityFactory(ViewModule module) {
    this.module = module;
  }

  public static Activity provideActivity(ViewModule module) {
    Context context = module.context;
    // Unwrap the view's context until the hosting Activity is found
    while (true) {
      Activity activity;
      if (context instanceof ContextWrapper) {
        // Activity is itself a ContextWrapper, so this check sits inside the wrapper branch. For a
        // view inflated through a ContextThemeWrapper around an Activity, the first pass unwraps
        // the theme wrapper and the second returns the Activity.
        if (context instanceof Activity) {
          activity = (Activity) context;
        } else {
          context = ((ContextWrapper) context).getBaseContext();
          continue;
        }
      } else {
        // A chain ending in a non-wrapper, or in null from getBaseContext, logs this error and
        // then fails the null check with NullPointerException.
        Logger.error("View is not part of an Activity");
        activity = null;
      }

      return Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  @Override
  public final Activity get() {
    return provideActivity(module);
  }
}
