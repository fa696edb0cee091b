package velrato.android.virtuagym.injection.module;

import b.a.b_2;
import b.a.d_2;

import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewAnimator;

public final class AccessViewFactory implements b_2<AccessViewAnimator> {
	private AccessViewModule module;

	@Override
	public final AccessViewAnimator a() {
		return proxyProvideAccessView(this.module);
	}

	public static AccessViewAnimator proxyProvideAccessView(AccessViewModule instance) {
		return d_2.a(instance.provideAccessView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
