/*
 * Dagger factory that returns the module's stored FragmentActivity, widened to Activity, on each
 * get. It reads the field at call time, and an unset field fails the not-null check.
 */
package velrato.android.virtuagym.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the activity of an {@link ActivityModule} as an Activity.
 */
public final class ActivityFactory implements Factory<Activity> {
	private ActivityModule module;

	public ActivityFactory(ActivityModule module) {
		this.module = module;
	}

	@Override
	public final Activity get() {
		return proxyProvideActivity(this.module);
	}

	public static Activity proxyProvideActivity(ActivityModule instance) {
		return Preconditions.checkNotNull(instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
