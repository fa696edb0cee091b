package velrato.android.virtuagym.injection.module;

import androidx.fragment.app.FragmentActivity;

import b.a.b_2;
import b.a.d_2;

/**
 * Provides the activity of an {@link ActivityModule} as a FragmentActivity.
 */
public final class FragmentActivityFactory implements b_2<FragmentActivity> {
	private ActivityModule module;

	@Override
	public final FragmentActivity a() {
		return proxyProvideFragmentActivity(this.module);
	}

	public static FragmentActivity proxyProvideFragmentActivity(ActivityModule instance) {
		return d_2.a(instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
