/*
 * Syncs a received list of banners into the database by splitting it on each banner's deleted
 * flag. Deleted banners have their rows removed by id, and the rest are inserted or replaced. Both
 * writes are combined into one Single, which succeeds only when both succeed.
 */
package velrato.android.common.structure.domain.db.banner.sync;

import velrato.android.common.structure.domain.db.banner.BannerDatabaseTable;
import velrato.android.common.structure.domain.db.banner.write.DeleteBannersById;
import velrato.android.common.structure.domain.db.banner.write.InsertBanners;
import velrato.android.common.structure.domain.model.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Actions;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Handles syncing of banners
 */
public final class BannerSyncFunction implements Func1<List<Banner>, Single> {

    public BannerDatabaseTable bannerTable;

    @Override
    public final Single call(List<Banner> banners) {
        // partition banners based on deleted state
        List<Banner> deletedBanners = new ArrayList<>();
        List<Banner> activeBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            Banner banner = banners.get(i);
            // For example, given [A deleted, B not deleted], A's id is deleted and B is written.
            // An empty input gives two empty lists, and each write then affects no rows.
            if(banner.deleted) {
                deletedBanners.add(banner);
            }
            else {
                activeBanners.add(banner);
            }
        }

        // asynchronously process deletions and insertions
        rx.functions.Action1 successOrFailStub = Actions.empty();
        // Single.zip subscribes to both write Singles and fails if either fails. The zipper is the
        // empty action wrapped by Actions.toFunc, which returns null, so the combined Single emits
        // null and only success or error matters. Subscription and observation both run on the io
        // scheduler.
        return Single.zip(
            new DeleteBannersById(deletedBanners).execute(),
            new InsertBanners(activeBanners).execute(),
            Actions.toFunc((rx.functions.Action2) successOrFailStub)
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
