/*
 * Dagger factory that supplies the access view animator by calling the module's provider on every
 * get. Each request therefore gets a new animator, and a null from the module fails the not-null
 * check with an exception.
 */
package velrato.android.virtuagym.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewAnimator;

public final class AccessViewFactory implements Factory<AccessViewAnimator> {
	private AccessViewModule module;

	public AccessViewFactory(AccessViewModule module) {
		this.module = module;
	}

	@Override
	public final AccessViewAnimator get() {
		return proxyProvideAccessView(this.module);
	}

	public static AccessViewAnimator proxyProvideAccessView(AccessViewModule instance) {
		return Preconditions.checkNotNull(instance.provideAccessView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
