/*
 * Turns a list of banner JSON models from the API into Banner domain objects, one per model and in
 * input order. Date fields arrive as epoch seconds and are wrapped as Timestamp values in seconds,
 * and the deleted flag arrives as an integer.
 */
package velrato.android.common.structure.domain.model.banner;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BannerMapper extends CursorMapper implements CursorMapper.JsonListConverter<BannerJsonModel, Banner> {
    @Override
    public final List<Banner> fromJsonModels(List<BannerJsonModel> bannerJsonModels) {
        ArrayList<Banner> banners = new ArrayList<>();

        for (int i = 0; i < bannerJsonModels.size(); i++) {
            BannerJsonModel bannerJsonModel = bannerJsonModels.get(i);
            // Start and end dates are optional: a null in the JSON becomes a null Timestamp, while
            // modified and created are wrapped with no null check. Only deleted == 1 counts as
            // deleted, so 0 or any other value gives false.
            banners.add(new Banner(bannerJsonModel.id, bannerJsonModel.title, bannerJsonModel.text, bannerJsonModel.imageUrl, bannerJsonModel.buttonText, bannerJsonModel.url, bannerJsonModel.startDate == null ? null : new Timestamp(bannerJsonModel.startDate, TimeUnit.SECONDS), bannerJsonModel.endDate == null ? null : new Timestamp(bannerJsonModel.endDate, TimeUnit.SECONDS), bannerJsonModel.clubId, bannerJsonModel.order, bannerJsonModel.deleted == 1, new Timestamp(bannerJsonModel.modified, TimeUnit.SECONDS), new Timestamp(bannerJsonModel.created, TimeUnit.SECONDS)));
        }

        return banners;
    }
}
