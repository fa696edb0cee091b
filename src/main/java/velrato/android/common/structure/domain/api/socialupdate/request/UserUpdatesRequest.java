package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;

import java.util.Locale;

public final class UserUpdatesRequest extends GetRequest {

    private int userId;
    private long actAsClubId;
    private SocialUpdateService.UpdateAudience audience;
    private int page;
    private int maxResults;
    /**
     * Gets a list of social updates from the server, posted by the given user
     * @param userId the member of whom you want the updates
     * @param audience who needs to see the updates
     * @param page which page needs to be fetched
     */
    public UserUpdatesRequest(int userId, long actAsClubId, SocialUpdateService.UpdateAudience audience, int page) {
        this.userId = userId;
        this.actAsClubId = actAsClubId;
        this.audience = audience;
        this.page = page;
        // The page size is fixed at 10 and cannot be set through the constructor.
        this.maxResults = 10;
    }

    @Override
    public final String getPath() {
        // A null audience throws a NullPointerException here, when the path is built, not in the
        // constructor.
        Uri.Builder builder = Uri.parse(String.format(Locale.ENGLISH, "user/%s/updates", userId)).buildUpon()
                .appendQueryParameter("content", audience.getId())
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page));

        // The act_as_club parameter is only sent for a positive club id, so 0 or a negative value
        // means acting as the user.
        if (actAsClubId > 0) {
            builder.appendQueryParameter("act_as_club", String.valueOf(actAsClubId));
        }

        return builder.build().toString();
    }
}
