/*
 * Picks the API domain and the static-content hostname for whichever server the preferences
 * select. Each getter checks the test-server flag first, then the acceptance flag, and otherwise
 * falls back to the live value. If both flags are set, the test server wins. Both getters read
 * strings through resourceRetriever, which must be assigned before the first call, and both fail
 * rather than return null.
 */
package velrato.android.common.structure.domain.server;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.resources.R;

public final class ServerUrls {

    /**
     * Public and set from outside. If it is still null when a getter runs, that getter throws an
     * uninitialized-property exception instead of returning a URL.
     */
    public ResourceProvider resourceRetriever;

    public final String getApiDomain() {
        String domainApi;

        // The order matters: the test check runs before the acceptance check, so a device with
        // both flags set talks to the test server.
        if (VelratoAppBase.prefs.isTestServer()) {
            // The test-server id stored in preferences is inserted into the formatted test
            // template. That way, one resource string covers every test server.
            String testId = VelratoAppBase.prefs.getString("dev.test_server_id", "");
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            domainApi = resourceProvider.getFormattedString(R.string.default_domain_api_test, testId);

            // Throws if the resource lookup gave null, so callers never receive a null domain.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…ain_api_test, testServer)");
        } else if (VelratoAppBase.prefs.isAcceptanceServer()) {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            domainApi = resourceProvider.getString(R.string.default_domain_api_acceptance);

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…lt_domain_api_acceptance)");
        } else {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            domainApi = resourceProvider.getString(R.string.default_domain_api);

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…tring.default_domain_api)");
        }

        return domainApi;
    }

    /**
     * Follows the same test, acceptance, live order as getApiDomain, using the static-host
     * resource strings instead, so both hosts always point at the same environment.
     */
    public final String getStaticHostname() {
        if (VelratoAppBase.prefs.isTestServer()) {
            // Reads the same preference key as getApiDomain, so both the API domain and the static
            // host are built from one test-server id.
            String testId = VelratoAppBase.prefs.getString("dev.test_server_id", "");
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String domainApi = resourceProvider.getFormattedString(R.string.hostname_static_test, testId);

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…_static_test, testServer)");
            return domainApi;
        } else if (VelratoAppBase.prefs.isAcceptanceServer()) {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String domainApi = resourceProvider.getString(R.string.hostname_static_acceptance);

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…stname_static_acceptance)");
            return domainApi;
        } else {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String domainApi = resourceProvider.getString(R.string.hostname_static_live);

            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) domainApi, "resourceRetriever.getStr…ing.hostname_static_live)");
            return domainApi;
        }
    }

}
