/*
 * Builds the relative GET path for the current user's achievements. sync_from is fixed at 0, so
 * every call gives user/current/achievements?sync_from=0&include_progress=1.
 */
package velrato.android.common.structure.domain.api.achievementinstance.url;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class AchievementInstanceUrl extends GetRequest {

    public AchievementInstanceUrl() {
        super();
    }

    @Override
    public String getPath() {
        Uri apiUri = Uri.parse("user/current/achievements");
        Uri.Builder builder = apiUri.buildUpon();
        builder.appendQueryParameter("sync_from", "0");
        builder.appendQueryParameter("include_progress", "1");
        apiUri = builder.build();
        return apiUri.toString();
    }
}
