/*
 * Dagger factory that returns the module's activity as a plain Context on each get, failing the
 * not-null check when the module holds no activity.
 */
package velrato.android.virtuagym.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final ActivityModule module;

    public ContextFactory(ActivityModule module) {
        this.module = module;
    }

	@Override
	public final Context get() {
        return (Context) Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
	}

}
