package velrato.android.virtuagym.injection.module;

import androidx.appcompat.app.AppCompatActivity;

import b.a.b_2;
import b.a.d_2;

/**
 * Provides the activity of an {@link ActivityModule} as an AppCompatActivity.
 */
public final class AppCompatActivityFactory implements b_2<AppCompatActivity> {
	private ActivityModule module;

	@Override
	public final AppCompatActivity a() {
		return proxyProvideAppCompatActivity(this.module);
	}

	public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
		return d_2.a((AppCompatActivity)instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
