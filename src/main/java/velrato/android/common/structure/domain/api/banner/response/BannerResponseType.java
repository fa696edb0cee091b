/*
 * Specialises the generic ResponseParser for banners by naming BannerApiResponse as the class
 * responses are parsed into.
 */
package velrato.android.common.structure.domain.api.banner.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

public final class BannerResponseType extends ResponseParser<BannerApiResponse, BannerJsonModel> {

    @Override
    public final Class<BannerApiResponse> getResponseClass() {
        return BannerApiResponse.class;
    }
}
