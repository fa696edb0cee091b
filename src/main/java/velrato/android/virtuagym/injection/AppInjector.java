/*
 * Declares void inject overloads for non-screen types, such as a query class, adapters, a
 * receiver, a service, requests, interactors and a sync manager. An implementation can serve each
 * of them through the single method name inject. As with the other injector interfaces, the
 * overload is chosen from the argument's compile-time type, and each implementer must provide
 * every method listed.
 */
package velrato.android.virtuagym.injection;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailAdapter;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubServiceItem;
import velrato.android.virtuagym.reminder.AlarmReceiver;
import velrato.android.virtuagym.structure.domain.logout.LogoutInteractor;
import velrato.android.virtuagym.structure.domain.api.login.auth.ClubRestrictedLoginRequest;
import velrato.android.virtuagym.structure.domain.api.club.repository.ClubListRequest;
import velrato.android.virtuagym.structure.domain.api.branded.user.BrandedClubUserApi;
import velrato.android.virtuagym.structure.domain.cleanup.DataSyncInteractor;
import velrato.android.virtuagym.structure.domain.coach.CoachSettings;
import velrato.android.virtuagym.structure.domain.sync.VirtuagymSyncManager;
import velrato.android.virtuagym.structure.notification.fcm.FcmMessagingService;
import velrato.android.virtuagym.ui.link.ActivityPreviewAdapter;

/**
 * Injection methods for app-wide classes such as the application, receivers, services and domain classes.
 */
public interface AppInjector {
    /**
     * PlanDefinitionQueries is the one parameter type here from the common domain package; all the
     * others come from the app's own packages.
     */
    void inject(PlanDefinitionQueries planDefinitionQueries);
    void inject(Virtuagym virtuagym);
    void inject(ClubDetailAdapter clubDetailAdapter);
    void inject(ClubServiceItem clubServiceItem);
    void inject(AlarmReceiver alarmReceiver);
    void inject(LogoutInteractor logoutInteractor);
    /**
     * This overload and the next both name their parameter request. That is allowed, since Java
     * tells the overloads apart only by parameter type, ClubRestrictedLoginRequest versus
     * ClubListRequest.
     */
    void inject(ClubRestrictedLoginRequest request);
    void inject(ClubListRequest request);
    void inject(BrandedClubUserApi brandedClubUserApi);
    void inject(DataSyncInteractor dataSyncInteractor);
    void inject(CoachSettings coachSettings);
    void inject(VirtuagymSyncManager virtuagymSyncManager);
    void inject(FcmMessagingService fcmMessagingService);
    void inject(ActivityPreviewAdapter activityPreviewAdapter);
}
