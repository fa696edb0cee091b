/*
 * Holds a banner response parser and a banner model mapper as public fields on top of ApiExecutor,
 * adding no methods of its own.
 */
package velrato.android.common.structure.domain.api.banner.fetch;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.banner.response.BannerResponseType;
import velrato.android.common.structure.domain.model.banner.BannerMapper;

public final class BannerApiCall extends ApiExecutor {

    public BannerResponseType response;
    public BannerMapper model;
}
