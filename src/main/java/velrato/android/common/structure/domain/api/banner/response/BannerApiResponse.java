/*
 * Response model for the banner endpoint whose parsed banner list is exposed through getResults
 * for the shared response handling.
 */
package velrato.android.common.structure.domain.api.banner.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.List;

@JsonObject
public class BannerApiResponse extends BaseApiResponse<BannerJsonModel> {

    @JsonField
    public List<BannerJsonModel> banners;

    /**
     * Returns the list as parsed, which stays null when the result key was missing or not an
     * array.
     */
    @Override
    public final List<BannerJsonModel> getResults() {
        return banners;
    }
}
