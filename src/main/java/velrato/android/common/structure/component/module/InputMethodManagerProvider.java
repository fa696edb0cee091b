/*
 * Fetches the input-method system service from the module's Context on every request and casts it
 * to InputMethodManager.
 */
package velrato.android.common.structure.component.module;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputMethodManagerProvider implements Factory<InputMethodManager> {

  private final ApplicationModule module;

  public InputMethodManagerProvider(ApplicationModule applicationModule)
  {
    module = applicationModule;
  }

  @Override
  public final InputMethodManager get()
  {
    // "input_method" equals Context.INPUT_METHOD_SERVICE; the stored context itself, not its
    // application context, performs the lookup.
    return Preconditions.checkNotNull((InputMethodManager) module.context.getSystemService("input_method"), "Cannot return null from a non-@Nullable @Provides method");
  }
}
