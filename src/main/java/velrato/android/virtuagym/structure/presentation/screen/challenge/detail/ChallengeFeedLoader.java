/*
 * Fetches one page of a challenge's social updates as list items. Both int arguments and a fixed
 * page size of 10 go to getChallengeUpdates, SocialUpdateMapper wraps each result, and
 * RxUtils.applySchedulers is applied to the resulting Single.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import java.util.List;

import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import rx.Single;

public final class ChallengeFeedLoader {

    /**
     * Must be assigned before fetchPage is called, since it is used without a null check.
     */
    public SocialUpdateService socialUpdateRequester;

    private final int pageSize = 10;

    public ChallengeFeedLoader() {
    }

    public final Single<List<ListItem>> fetchPage(int paramInt1, int paramInt2) {

        Single observable =
            socialUpdateRequester.getChallengeUpdates(paramInt1, paramInt2, pageSize).map(SocialUpdateMapper.MAPPER);
        return RxUtils.applySchedulers(observable);
    }
}
