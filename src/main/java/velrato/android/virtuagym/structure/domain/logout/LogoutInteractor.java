package velrato.android.virtuagym.structure.domain.logout;

import velrato.android.common.structure.data.auth.Interactor;
import velrato.android.common.structure.data.intercom.IntercomUtils;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.sync.SyncBus;

import io.intercom.android.sdk.Intercom;

import rx.j;

public final class LogoutInteractor implements Interactor {
    public ActivityStats interactor;
    public SyncBus syncManager;
    public IntercomUtils userCache;

    @Override
    public final j logout() {
        if (IntercomUtils.isIntercomEnabled()) {
            Intercom.client().logout();
        }
        SyncBus.notifyFromBackgroundSync();
        return interactor.getTotalCount();
    }
}
