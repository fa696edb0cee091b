package velrato.android.common.structure.domain.db.banner.sync;

import velrato.android.common.structure.domain.db.banner.BannerDatabaseTable;
import velrato.android.common.structure.domain.db.banner.write.DeleteBannersById;
import velrato.android.common.structure.domain.db.banner.write.InsertBanners;
import velrato.android.common.structure.domain.model.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.b.e;
import rx.functions.Func1;
import rx.j;
import rx.schedulers.Schedulers;

/**
 * Handles syncing of banners
 */
public final class BannerSyncFunction implements Func1<List<Banner>, j> {

    public BannerDatabaseTable bannerTable;

    @Override
    public final j call(List<Banner> banners) {
        // partition banners based on deleted state
        List<Banner> deletedBanners = new ArrayList<>();
        List<Banner> activeBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            Banner banner = banners.get(i);
            // Deleted banners are removed locally instead of stored with the flag, so the table
            // holds only active banners after a sync.
            if(banner.deleted) {
                deletedBanners.add(banner);
            }
            else {
                activeBanners.add(banner);
            }
        }

        // asynchronously process deletions and insertions
        e.a_2 successOrFailStub = e.a();
        // Deletion and insertion run as separate observables; a banner deleted and re-sent within
        // one list is handled by its own deleted flag, so it lands in one partition only.
        return j.a(
            new DeleteBannersById(deletedBanners).toObservable(),
            new InsertBanners(activeBanners).toObservable(),
            e.a((rx.b.c_2) successOrFailStub)
        ).b(Schedulers.io()).a(Schedulers.io());
    }
}
