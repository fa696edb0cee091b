package velrato.android.virtuagym.injection.module;

import android.content.Context;

import b.a.b_2;
import b.a.d_2;

public final class ContextFactory implements b_2<Context> {

    private final ActivityModule module;

    public ContextFactory(ActivityModule module) {
        this.module = module;
    }

	@Override
	public final Context a() {
        return (Context) d_2.a(module.activity, "Cannot return null from a non-@Nullable @Provides method");
	}

}
