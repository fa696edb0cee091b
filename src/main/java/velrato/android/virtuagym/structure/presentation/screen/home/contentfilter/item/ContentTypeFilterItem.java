/*
 * List item carrying the audience the home feed filter row should show as selected.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.item;

import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService.UpdateAudience;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.HomeItemTypes;

public final class ContentTypeFilterItem implements ListItem {

    public UpdateAudience contentType;

    public ContentTypeFilterItem(UpdateAudience contentType) {
        this.contentType = contentType;
    }

    @Override
    public final int getViewType() {
        return HomeItemTypes.getContentFilterType();
    }

    @Override
    public final long getItemId() {
        // Adding Long.MIN_VALUE moves the id into the negative range, e.g. view type 3 gives
        // Long.MIN_VALUE + 3, which keeps it apart from non-negative ids such as the banner row's
        // 0.
        return HomeItemTypes.getContentFilterType() + Long.MIN_VALUE;
    }
}
