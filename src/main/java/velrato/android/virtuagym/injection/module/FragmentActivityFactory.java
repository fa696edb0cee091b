/*
 * Dagger factory that returns the module's stored activity as a FragmentActivity, the field's own
 * type, so no cast is needed. Each get reads the field afresh, and a null fails the not-null
 * check.
 */
package velrato.android.virtuagym.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the activity of an {@link ActivityModule} as a FragmentActivity.
 */
public final class FragmentActivityFactory implements Factory<FragmentActivity> {
	private ActivityModule module;

	public FragmentActivityFactory(ActivityModule module) {
		this.module = module;
	}

	@Override
	public final FragmentActivity get() {
		return proxyProvideFragmentActivity(this.module);
	}

	public static FragmentActivity proxyProvideFragmentActivity(ActivityModule instance) {
		return Preconditions.checkNotNull(instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
