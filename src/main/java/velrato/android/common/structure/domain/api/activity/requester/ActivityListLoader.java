/*
 * Loads activities changed since the last sync as one Single list. getActivities wraps an
 * ActivityListPager, a PagedLoader built with 100, which fetches each page through loadPage and
 * turns each response into Exercises. responseMapper and modelMapper must be set before the Single
 * is subscribed, because parseItems reads them.
 */
package velrato.android.common.structure.domain.api.activity.requester;

import velrato.android.common.structure.data.api.paging.PagedLoader;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncPageRequest;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseClassProvider;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;

import java.util.List;

import rx.Single;

public class ActivityListLoader extends ApiExecutor {

    public ActivityApiResponseClassProvider responseMapper;

    public ActivityMapper modelMapper;

    public final Single<List<Exercise>> getActivities() {
        return Single.create(new ActivityListPager());
    }

    /**
     * Executes an ActivitySyncPageRequest for the given page; the method is protected so a
     * subclass can change where pages come from.
     */
    protected Single<ServerTimeApiResponse> loadPage(int page, int pageSize) {
        return execute(new ActivitySyncPageRequest(page, pageSize));
    }

    final class ActivityListPager extends PagedLoader<Exercise> {
        public ActivityListPager() {
            super(100);
        }

        @Override
        public final Single<ServerTimeApiResponse> fetchPage(int page, int pageSize) {
            return loadPage(page, pageSize);
        }

        @Override
        public final Single<List<Exercise>> parseItems(ServerTimeApiResponse response) {
            // Each page response goes through ParseResponseFunc with responseMapper and then
            // through JsonListMapper with modelMapper to produce its list of Exercises.
            return Single.just(response).map(new ParseResponseFunc(responseMapper)).map(new JsonListMapper(modelMapper));
        }
    }

}
