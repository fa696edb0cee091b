package velrato.android.virtuagym.injection.module;

import b.a.b_2;
import b.a.d_2;

import io.intercom.android.sdk.push.IntercomPushClient;

public final class IntercomPushClientFactory implements b_2<IntercomPushClient> {

	public static IntercomPushClient proxyProvideIntercomPushClient() {
		return d_2.a(AppModule.createPushClient(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public final IntercomPushClient a() {
		return proxyProvideIntercomPushClient();
	}
}
