/*
 * Application-level module that builds the app's shared services for the superclass module. Each
 * override creates a concrete implementation and injects its dependencies through
 * ComponentFactory.createAppComponent with the stored context. It then returns the object as the
 * interface type the superclass expects. Injection always happens before the return, so callers
 * never receive an object whose injected fields are still unset.
 */
package velrato.android.virtuagym.injection.module;

import android.content.Context;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.sync.SyncCountProvider;
import velrato.android.common.structure.component.module.ApplicationModule;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.domain.api.login.auth.ClubRestrictedLoginRequest;
import velrato.android.virtuagym.structure.domain.api.club.repository.ClubListRequest;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;
import velrato.android.virtuagym.structure.domain.cleanup.DataSyncInteractor;
import velrato.android.virtuagym.structure.domain.coach.CoachSettings;
import velrato.android.virtuagym.structure.domain.logout.LogoutInteractor;
import velrato.android.virtuagym.structure.domain.sync.VirtuagymSyncManager;

import io.intercom.android.sdk.push.IntercomPushClient;

public class AppModule extends ApplicationModule {

    /**
     * Context kept for building the app component in every factory method; the same context is
     * also handed to the superclass.
     */
    private Context context;

    public AppModule(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final SessionHandler createSessionHandler() {
        LogoutInteractor logoutInteractor = new LogoutInteractor();
        // The logout interactor is the session handler this module supplies, so session handling
        // goes through it once its fields are injected.
        ComponentFactory.createAppComponent(context).inject(logoutInteractor);
        return logoutInteractor;
    }

    @Override
    public final StringWrapper createDataManager() {
        // Uses the package name of the static application context rather than the stored context.
        return new StringWrapper(Virtuagym.context.getPackageName());
    }

    @Override
    public final ActivityStats createCleaner() {
        // The data sync interactor is what callers receive as the cleaner.
        DataSyncInteractor cleaner = new DataSyncInteractor();
        ComponentFactory.createAppComponent(context).inject(cleaner);
        return cleaner;
    }

    @Override
    public final ClubSource createClubUseCase() {
        // The club list request is the ClubSource this module supplies.
        ClubListRequest clubUseCase = new ClubListRequest();
        ComponentFactory.createAppComponent(context).inject(clubUseCase);
        return clubUseCase;
    }

    @Override
    public final UserStore createUserUseCase() {
        // The branded club user API is the UserStore this module supplies.
        BrandedClubUserApi userUseCase = new BrandedClubUserApi();
        ComponentFactory.createAppComponent(context).inject(userUseCase);
        return userUseCase;
    }

    @Override
    public final DataFetcher createApiService() {
        // The club-restricted login request is the DataFetcher this module supplies, so API
        // fetches obtained here go through it.
        ClubRestrictedLoginRequest apiService = new ClubRestrictedLoginRequest();
        ComponentFactory.createAppComponent(context).inject(apiService);
        return apiService;
    }

    @Override
    public final ClubPersister createUseCase() {
        // Coach settings serve as the ClubPersister.
        CoachSettings useCase = new CoachSettings();
        ComponentFactory.createAppComponent(context).inject(useCase);
        return useCase;
    }

    /**
     * Static and stateless, so IntercomPushClientFactory can call it without a module instance;
     * each call returns a new client.
     */
    public static IntercomPushClient createPushClient() {
        return new IntercomPushClient();
    }


    @Override
    public final SyncCountProvider createSyncPrioritizer() {
        // The sync manager is the SyncCountProvider this module supplies, injected like the others
        // before being returned.
        VirtuagymSyncManager syncPrioritizer = new VirtuagymSyncManager();
        ComponentFactory.createAppComponent(context).inject(syncPrioritizer);
        return syncPrioritizer;
    }

}
