package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.response.ParseResponseFunc;
import velrato.android.common.structure.domain.api.banner.fetch.BannerApiCall;
import velrato.android.common.structure.domain.api.banner.request.BannerRequest;
import velrato.android.common.structure.domain.db.banner.sync.BannerSyncFunction;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Downloads club banners, parses them to a list and lets the banner sync function store them,
 * timed as BANNER.
 */
public final class ClubBannerSyncAction implements Observable.OnSubscribe {
    public BannerSyncFunction dao;
    public BannerApiCall api;

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        SyncTypeTimedSubscriber inner =
                new SyncTypeTimedSubscriber(subscriber, "club banners sync task finished",
                        SyncManager.SyncType.BANNER);
        SyncErrorHandler onError = new SyncErrorHandler(subscriber);

        // Parsing must precede list mapping; the dao receives typed banner items, not raw
        // responses.
        api.executeApiRequest(new BannerRequest())
                .b(new ParseResponseFunc(api.jsonFormat))
                .b(new JsonListMapper(api.type))
                .a(dao)
                .a(inner, onError);
    }
}
