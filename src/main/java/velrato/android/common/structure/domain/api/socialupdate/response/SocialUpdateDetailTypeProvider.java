/*
 * Names SocialUpdateDetailApiResponse as the response class for the ResponseParser base, paired
 * with SocialUpdateJsonModel as the item type.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

public final class SocialUpdateDetailTypeProvider extends ResponseParser<SocialUpdateDetailApiResponse, SocialUpdateJsonModel> {
    @Override
    public final Class<SocialUpdateDetailApiResponse> getResponseClass() {
        return SocialUpdateDetailApiResponse.class;
    }
}
