package velrato.android.virtuagym.injection.module;

import android.app.Activity;

import b.a.b_2;
import b.a.d_2;

/**
 * Provides the activity of an {@link ActivityModule} as an Activity.
 */
public final class ActivityFactory implements b_2<Activity> {
	private ActivityModule module;

	@Override
	public final Activity a() {
		return proxyProvideActivity(this.module);
	}

	public static Activity proxyProvideActivity(ActivityModule instance) {
		return d_2.a(instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
