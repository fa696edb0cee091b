/*
 * Builds the adapter delegate map for the community home screen by starting from the stream view
 * factories and registering three more delegates, for groups, compose and content filter, under
 * HomeItemTypes ids.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.virtuagym.structure.presentation.screen.home.community.compose.CommunityComposeAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.delegate.ContentTypeFilterDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.CommunityGroupsDelegate;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewFactories;

public final class HomeDelegateFactory extends ViewFactoryRegistry {

    private final StreamViewFactories delegateRegistry = new StreamViewFactories();

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        // This is the registry's own SparseArray, not a copy, so each put below changes the
        // registry itself. Repeated calls replace the same three keys, and a key that matches a
        // stream factory replaces that factory.
        SparseArray<AdapterDelegate> delegates = delegateRegistry.factories;
        HomeItemTypes itemTypes = HomeItemTypes.instance;
        delegates.put(HomeItemTypes.getGroupsType(), new CommunityGroupsDelegate());

        delegates = delegateRegistry.factories;
        itemTypes = HomeItemTypes.instance;
        delegates.put(HomeItemTypes.getComposeType(), new CommunityComposeAdapter());

        delegates = delegateRegistry.factories;
        itemTypes = HomeItemTypes.instance;
        delegates.put(HomeItemTypes.getContentFilterType(), new ContentTypeFilterDelegate());
        return delegates;
    }

}
