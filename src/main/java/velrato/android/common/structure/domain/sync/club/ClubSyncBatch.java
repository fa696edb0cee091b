/*
 * Ignores its input and returns one Single that combines the activity definition, plan definition,
 * banner and club app settings actions through CountOnSubscribe; ClubSyncTask uses it as a flatMap
 * step once clubs exist.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.CountOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Builds the four per club sync actions and combines them with CountOnSubscribe into one
 * single.
 */
public final class ClubSyncBatch implements Func1 {
    public ActivityDefinitionClubSyncAction activitySync;
    public ClubBannerSyncAction bannerSync;
    public ClubAppSettingsSyncAction clubSettingsSync;
    public ClubPlanDefinitionSyncAction planSync;

    @Override
    public final Object call(Object o) {
        // Each action is wrapped in a lazy Single, so none of them starts until the combined
        // Single is subscribed; the list order is the order handed to CountOnSubscribe.
        List<Single<?>> sync = new ArrayList<>();
        sync.add(Single.create((Single.OnSubscribe) activitySync));
        sync.add(Single.create((Single.OnSubscribe) planSync));
        sync.add(Single.create((Single.OnSubscribe) bannerSync));
        sync.add(Single.create((Single.OnSubscribe) clubSettingsSync));
        return Single.create(new CountOnSubscribe(sync));
    }
}
