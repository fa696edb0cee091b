/*
 * Holds the application Context and the creation hooks behind the generated providers in this
 * package. Several bindings are final getters that forward to protected create* hooks whose base
 * versions log an error and return null, so a subclass must override them or the providers' null
 * checks throw. Four resolve methods take a default implementation from the caller and return a
 * subclass hook's result instead when it is non-null. The Context field is read directly by the
 * system-service, asset, package-manager and context providers.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.api.login.UserAuthApi;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.club.repository.ClubRepository;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;
import velrato.android.common.structure.domain.crypto.AesCipher;
import velrato.android.common.structure.domain.sync.SyncCountProvider;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

/**
 * Base application module; subclasses override the create* hooks to supply their own instances.
 */
public class ApplicationModule {

    /**
     * Package-private and non-final; providers read it at each get() call, so reassigning it
     * changes what later lookups return.
     */
    Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a separate Bus; with ThreadEnforcer.ANY, Otto performs no thread checks on
     * register or post.
     */
    static Bus provideSquareBus() {
        return new Bus(ThreadEnforcer.ANY);
    }

    final StringWrapper getDataManager() {
        return createDataManager();
    }

    /**
     * The base version logs the module's class name at error level and returns null.
     */
    protected StringWrapper createDataManager() {
        Log.e(getClass().getSimpleName(), "Should be overridden");
        return null;
    }

    final SessionHandler getSessionHandler() {
        return createSessionHandler();
    }

    protected SessionHandler createSessionHandler() {
        Logger.logError("getApplicationSessionHandler() should be overridden");
        return null;
    }

    final ActivityStats getCleaner() {
        return createCleaner();
    }

    protected ActivityStats createCleaner() {
        Logger.logError("getApplicationCleaner() should be overridden");
        return null;
    }

    // Construction may fail; null is returned in that case.
    static AesCipher createDomainFactory() {
        try {
            return new AesCipher();
        } catch (Exception e) {
            return null;
        }
    }

    protected SyncCountProvider createSyncPrioritizer() {
        Logger.logError("getSyncPrioritizer() should be overridden");
        return null;
    }

    final SyncCountProvider getSyncPrioritizer() {
        return createSyncPrioritizer();
    }

    /**
     * Builds a new AndroidResourceProvider around the stored context on every call, so instances
     * are not shared between calls.
     */
    final ResourceProvider getPresenterFactory() {
        return new AndroidResourceProvider(context);
    }

    // A subclass-supplied implementation takes precedence over the default one.
    final ClubPersister resolveClubPersister(ClubPrefsWriter source) {
        // Example: with no override createUseCase() returns null, so the injected ClubPrefsWriter
        // is returned; a subclass returning its own ClubPersister replaces it, and the writer
        // argument is then ignored.
        ClubPersister useCase;
        if ((useCase = createUseCase()) != null) {
            return useCase;
        }
        return source;
    }

    /**
     * A result of null selects the caller-supplied implementation in resolveClubPersister.
     */
    protected ClubPersister createUseCase() {
        return null;
    }

    // A subclass-supplied implementation takes precedence over the default one.
    final ClubSource resolveClubSource(ClubRepository source) {
        ClubSource useCase;
        if ((useCase = createClubUseCase()) != null) {
            return useCase;
        }
        return source;
    }

    protected ClubSource createClubUseCase() {
        return null;
    }

    // A subclass-supplied implementation takes precedence over the default one.
    final DataFetcher resolveApiService(UserAuthApi source) {
        // The assignment inside the condition calls createApiService exactly once per resolution.
        DataFetcher apiService;
        if ((apiService = createApiService()) != null) {
            return apiService;
        }
        return source;
    }

    protected DataFetcher createApiService() {
        return null;
    }

    // A subclass-supplied implementation takes precedence over the default one.
    final UserStore resolveUserUseCase(UserApiStore source) {
        UserStore useCase;
        if ((useCase = createUserUseCase()) != null) {
            return useCase;
        }
        return source;
    }

    protected UserStore createUserUseCase() {
        return null;
    }

}
