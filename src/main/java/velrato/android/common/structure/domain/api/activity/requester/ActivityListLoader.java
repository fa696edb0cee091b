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

import rx.c.e.i;
import rx.j;

/**
 * Loads all activities changed since the last sync through paged requests.
 */
public class ActivityListLoader extends ApiExecutor {

    public ActivityApiResponseClassProvider responseMapper;

    public ActivityMapper modelMapper;

    public final j<List<Exercise>> getActivities() {
        // Each subscription creates a new pager, so paging state is not shared between
        // subscribers.
        return j.a(new ActivityListPager());
    }

    /**
     * Protected so subclasses can change how one page is fetched.
     */
    protected j<ServerTimeApiResponse> loadPage(int page, int pageSize) {
        return execute(new ActivitySyncPageRequest(page, pageSize));
    }

    final class ActivityListPager extends PagedLoader<Exercise> {
        public ActivityListPager() {
            // Pages are requested 100 activities at a time.
            super(100);
        }

        @Override
        public final j<ServerTimeApiResponse> fetchPage(int page, int pageSize) {
            return loadPage(page, pageSize);
        }

        @Override
        public final j<List<Exercise>> parseItems(ServerTimeApiResponse response) {
            // Parses the response into JSON models, then maps them to Exercise objects with
            // modelMapper.
            return i.a(response).b(new ParseResponseFunc(responseMapper)).b(new JsonListMapper(modelMapper));
        }
    }

}
