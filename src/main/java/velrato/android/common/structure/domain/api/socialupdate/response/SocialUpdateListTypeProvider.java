package velrato.android.common.structure.domain.api.socialupdate.response;

import velrato.android.common.structure.data.typeprovider.ResponseTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

/**
 * Tells the request layer to decode list responses as SocialUpdateApiResponse.
 */
public final class SocialUpdateListTypeProvider extends ResponseTypeProvider<SocialUpdateApiResponse, SocialUpdateJsonModel> {
    @Override
    public final Class<SocialUpdateApiResponse> getResponseClass() {
        return SocialUpdateApiResponse.class;
    }
}
