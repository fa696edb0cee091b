package velrato.android.common.structure.domain.auth.basic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.login.UserAuthApi;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1 (log in): a basic-auth login fetches the current user and stores the credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicAuthLoginTest {
    private ApiResult result;

    @Test
    public void loginFetchesTheUserAndStoresTheCredentials() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path -> "{\"user_id\":3,\"email\":\"ann@example.com\"}")) {
            // Wired as the application and access components wire it.
            UserAuthApi authApi = new UserAuthApi();
            authApi.apiRequest = LocalApiServer.apiRequest();
            authApi.apiClient2 = LocalApiServer.apiRequest();
            authApi.dataStore = new StringWrapper("app7");
            authApi.userResponseHelper = new UserCurrentApiResponseClassProvider();
            authApi.userModelMapper = new UserMapper();
            authApi.userModelMapper.session = new ProfileHelper(LocalApiServer.stub(ResourceProvider.class, (proxy, method, args) -> null));
            UserApiStore store = new UserApiStore();
            store.apiRequest = LocalApiServer.apiRequest();
            store.responseMapper = new UserCurrentApiResponseClassProvider();
            store.userConverter = authApi.userModelMapper;
            BasicAuthLogin login = new BasicAuthLogin();
            login.authApi = authApi;
            login.userService = store;

            login.loginWithBasicAuth("ann@example.com", "secret").subscribe(r -> result = r, e -> { throw new AssertionError(e); });
            LocalApiServer.await(() -> result != null);

            assertNotNull("no result; requests: " + api.paths, result);
            assertTrue(result.isSuccessful());
            assertTrue(api.paths.toString(), api.paths.get(0).contains("/user/current?sync_from=") && api.paths.get(0).contains("app_id=app7"));
            assertEquals("ann@example.com", VelratoAppBase.prefs.getEmail());
            assertEquals(AuthType.AUTH_TYPE_BASIC_AUTH.toString(), VelratoAppBase.prefs.getString("profile.authtype", null));
        }
    }
}
