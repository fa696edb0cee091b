/*
 * Finds the hosting AppCompatActivity by unwrapping the ViewModule's context through
 * ContextWrapper base contexts, recomputing it on every get().
 */
package velrato.android.common.structure.component.module;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.logging.Logger;

public final class ViewAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private ViewModule module;

  public ViewAppCompatActivityFactory(ViewModule module) {
    this.module = module;
  }

  public static AppCompatActivity provideAppCompatActivity(ViewModule module) {
    Context context = module.context;
    // Unwrap the view's context until the hosting AppCompatActivity is found
    while (true) {
      AppCompatActivity activity;
      if (context instanceof ContextWrapper) {
        // Only an AppCompatActivity stops the walk. A plain Activity is a ContextWrapper but not
        // an AppCompatActivity, so the loop goes on into its base context. Unless that chain leads
        // to an AppCompatActivity, the walk ends in the error branch.
        if (context instanceof AppCompatActivity) {
          activity = (AppCompatActivity) context;
        } else {
          context = ((ContextWrapper) context).getBaseContext();
          continue;
        }
      } else {
        // Logging comes before the null check, so the error is recorded before the
        // NullPointerException with the shown message is thrown.
        Logger.error("View is not part of an AppCompatActivity");
        activity = null;
      }

      return Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  @Override
  public final AppCompatActivity get() {
    return provideAppCompatActivity(module);
  }
}
