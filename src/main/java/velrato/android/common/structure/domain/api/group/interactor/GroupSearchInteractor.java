package velrato.android.common.structure.domain.api.group.interactor;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.group.request.GroupSearchRequest;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponseTypeProvider;
import velrato.android.common.structure.domain.api.group.response.GroupDetailApiResponseTypeProvider;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.group.GroupFactory;

import java.util.List;

import rx.Single;

public final class GroupSearchInteractor extends ApiExecutor {
    /**
     * These public fields are assigned from outside, and fetchGroups needs groupResponseMapper and
     * groupModelMapper set before it is called.
     */
    public GroupApiResponseTypeProvider groupResponseMapper;
    public GroupDetailApiResponseTypeProvider groupDetailMapper;
    public GroupFactory groupModelMapper;
    public ProfileHelper session;

    /**
     * The current member id is passed as the request's clubId. The page must be 1 or more, and
     * lower values are clamped by the request.
     */
    public final Single<List<Group>> searchGroups(String query, @IntRange(from = 1) int page) {
        final GetRequest request = new GroupSearchRequest(query, page, ProfileHelper.getCurrentClubId());
        return fetchGroups(request);
    }

    @NonNull
    public final Single<List<Group>> fetchGroups(GetRequest request) {
        // Each item is parsed with the list response mapper, so only requests whose "result" is a
        // JSON array suit this method; for a detail-style object "result" the list comes out null.
        return execute(request).map(new ParseResponseFunc<>(groupResponseMapper))
                               .map(new JsonListMapper<>(groupModelMapper));
    }


}
