package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.CountOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds the four per club sync actions and combines them with CountOnSubscribe into one
 * observable.
 */
public final class ClubSyncBatch implements Func1 {
    public ActivityDefinitionClubSyncAction activitySync;
    public ClubBannerSyncAction bannerSync;
    public ClubAppSettingsSyncAction clubSettingsSync;
    public ClubPlanDefinitionSyncAction planSync;

    @Override
    public final Object call(Object o) {
        // Order here is the order the actions are listed for CountOnSubscribe: activities, plans,
        // banners, settings.
        List<Observable<?>> sync = new ArrayList<>();
        sync.add(Observable.a((Observable.OnSubscribe) activitySync));
        sync.add(Observable.a((Observable.OnSubscribe) planSync));
        sync.add(Observable.a((Observable.OnSubscribe) bannerSync));
        sync.add(Observable.a((Observable.OnSubscribe) clubSettingsSync));
        return Observable.a(new CountOnSubscribe(sync));
    }
}
