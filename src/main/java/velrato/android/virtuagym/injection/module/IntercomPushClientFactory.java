/*
 * Stateless Dagger factory: each get calls the app module's static creator, so every request gets
 * a new push client, checked against null before it is returned.
 */
package velrato.android.virtuagym.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.intercom.android.sdk.push.IntercomPushClient;

public final class IntercomPushClientFactory implements Factory<IntercomPushClient> {

	public static IntercomPushClient proxyProvideIntercomPushClient() {
		return Preconditions.checkNotNull(AppModule.createPushClient(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public final IntercomPushClient get() {
		return proxyProvideIntercomPushClient();
	}
}
