/*
 * Registers the three home screen row delegates under the view type ids from ViewTypes and exposes
 * that map through getDelegates.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;

public final class HomeDelegationAdapter extends ViewFactoryRegistry {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }

    public HomeDelegationAdapter() {
        // Items report no stable ids, so RecyclerView cannot match rows across updates by id.
        setHasStableIds(false);
        this.delegates.put(ViewTypes.getHeaderType(), new HeaderDelegate());
        this.delegates.put(ViewTypes.getSecondType(), new HomeTileDelegate());
        this.delegates.put(ViewTypes.getBannerType(), new BannersDelegate());
    }
}
