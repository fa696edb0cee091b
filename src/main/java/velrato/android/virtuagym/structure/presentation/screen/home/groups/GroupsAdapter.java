/*
 * Adapter for the horizontal group list. Through ViewTypes it maps view type 0 to
 * GroupCardDelegate and view type 1 to GroupCardMoreDelegate.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.groups;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;

public final class GroupsAdapter extends ViewFactoryRegistry {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public GroupsAdapter() {
        ViewTypes viewTypes = ViewTypes.instance;
        // The keys come from ViewTypes and must differ, or the second put would replace the first
        // delegate.
        this.delegates.put(ViewTypes.getGroupCardType(), new GroupCardDelegate());
        viewTypes = ViewTypes.instance;
        this.delegates.put(ViewTypes.getMoreType(), new GroupCardMoreDelegate());
        // Tells RecyclerView that item ids are stable, so it can keep views matched to items
        // across changes.
        setHasStableIds(true);
    }

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return delegates;
    }
}
