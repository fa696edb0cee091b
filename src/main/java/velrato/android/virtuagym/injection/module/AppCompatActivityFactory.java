/*
 * Dagger factory that returns the module's stored activity cast to AppCompatActivity on each get.
 */
package velrato.android.virtuagym.injection.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the activity of an {@link ActivityModule} as an AppCompatActivity.
 */
public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
	private ActivityModule module;

	public AppCompatActivityFactory(ActivityModule module) {
		this.module = module;
	}

	@Override
	public final AppCompatActivity get() {
		return proxyProvideAppCompatActivity(this.module);
	}

	public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
		// The cast throws ClassCastException when the stored activity is not an AppCompatActivity;
		// a null activity passes the cast and then fails the not-null check.
		return Preconditions.checkNotNull((AppCompatActivity)instance.activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
