/*
 * Wraps the whole banner list as a single adapter row with the banner view type, so all banners
 * appear together in one list entry.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.ViewTypes;

import java.util.List;

public final class HomeBannerListItem implements ListItem {

    public final List<HomeBanner> banners;

    public HomeBannerListItem(List<HomeBanner> banners) {
        this.banners = banners;
    }

    @Override
    public final int getViewType() {
        return ViewTypes.getBannerType();
    }

    @Override
    public final long getItemId() {
        // Every instance reports the same fixed id of 0.
        return 0L;
    }
}
