/*
 * Supplies the adapter delegate table for the group detail list. It takes the stream widget
 * delegates and adds the group header delegate under the header view type, so one adapter can draw
 * both the header and the stream items.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupHeaderType;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewFactories;

public final class GroupDetailDelegates extends ViewFactoryRegistry {

    private final StreamViewFactories widgetDelegates = new StreamViewFactories();

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        SparseArray<AdapterDelegate> sparseArray = widgetDelegates.factories;
        int viewType = GroupHeaderType.INSTANCE.getViewType();
        GroupDetailHeaderDelegate item = new GroupDetailHeaderDelegate();
        AdapterDelegate adapterDelegate = (AdapterDelegate) item;
        // SparseArray.put replaces any delegate already stored under this view type, so repeated
        // calls keep a single header entry; the table inside widgetDelegates is changed in place
        // and then returned.
        sparseArray.put(viewType, adapterDelegate);
        return widgetDelegates.factories;
    }

    public GroupDetailDelegates() {
        super();
    }
}
