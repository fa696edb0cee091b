/*
 * Names SocialUpdateApiResponse as the response class for the ResponseParser base, paired with
 * SocialUpdateJsonModel as the item type.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

public final class SocialUpdateListTypeProvider extends ResponseParser<SocialUpdateApiResponse, SocialUpdateJsonModel> {
    @Override
    public final Class<SocialUpdateApiResponse> getResponseClass() {
        return SocialUpdateApiResponse.class;
    }
}
