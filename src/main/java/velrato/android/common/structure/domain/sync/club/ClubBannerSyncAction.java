/*
 * Downloads club banners and stores them. The response to the banner request is parsed, mapped
 * from JSON into the api model list, and passed to the injected BannerSyncFunction, whose single
 * becomes the result. Success goes to a SyncTypeTimedSubscriber tagged BANNER and failure to a
 * SyncErrorHandler, both built on the caller's subscriber. Each subscription sends a new request.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.banner.fetch.BannerApiCall;
import velrato.android.common.structure.domain.api.banner.request.BannerRequest;
import velrato.android.common.structure.domain.db.banner.sync.BannerSyncFunction;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class ClubBannerSyncAction implements Single.OnSubscribe {
    public BannerSyncFunction dao;
    public BannerApiCall api;

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        SyncTypeTimedSubscriber inner =
                new SyncTypeTimedSubscriber(subscriber, "club banners sync task finished",
                        SyncManager.SyncType.BANNER);
        SyncErrorHandler onError = new SyncErrorHandler(subscriber);

        api.execute(new BannerRequest())
                .map(new ParseResponseFunc(api.response))
                .map(new JsonListMapper(api.model))
                .flatMap(dao)
                .subscribe(inner, onError);
    }
}
