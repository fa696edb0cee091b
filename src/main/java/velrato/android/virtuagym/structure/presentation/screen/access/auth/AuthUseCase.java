package velrato.android.virtuagym.structure.presentation.screen.access.auth;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.common.structure.domain.auth.facebook.FacebookLogin;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;

import rx.functions.Func1;
import rx.Single;

/**
 * Use case for the authentication flow of the access screen.
 */
public final class AuthUseCase {

    public BasicAuthLogin loginApi;
    public SyncServiceStarter syncManager;
    public FacebookLogin userRepository;
    public NetworkDetector preferences;
    public PreloadDefinitions sessionChecker;

    /**
     * Returns a deferred result for a basic auth login.
     * Every result is passed through Virtuagym#loginUser before it is emitted.
     */
    public final Single<ApiResult> login(final String username, final String password) {
        // The result reaches subscribers only after LoginResultMapper has run, so the user is
        // marked logged in for failed results as well as successful ones.
        return loginApi.loginWithBasicAuth(username, password)
                .map(new LoginResultMapper());
    }

    /**
     * Marks the user as logged in and passes the result on unchanged.
     */
    public final class LoginResultMapper implements Func1<ApiResult, ApiResult> {

        /**
         * Runs once per emitted result. It assumes the application context is a Virtuagym
         * instance, and the cast fails otherwise.
         */
        @Override
        public ApiResult call(ApiResult apiResult) {
            ((Virtuagym) VelratoAppBase.context).loginUser();
            return apiResult;
        }
    }

    /**
     * Starts the sync that runs after authentication.
     */
    public final void startAuthenticationSync() {
        // Finishing this sync is what fires the onSyncMatched listener registered in
        // AccessPresenter.subscribeToEvents.
        syncManager.startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
    }
}
