/*
 * Holds what the devices card needs (the connections model, a navigator, the Onyx scale, profile
 * details) and the view it drives; the state choice itself runs in
 * DevicesConnectionsView.refreshContent, which reads these public fields and first stores the card
 * as view.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesConnectionsPresenter {
    public ConnectionsModel model;
    public Navigator navigator;
    public OnyxScale neoHealthOnyx;
    public ProfileHelper userDetails;
    /**
     * Package-private; refreshContent sets it before any View2 call reads it, and reading it unset
     * throws.
     */
    View2 view;

    /**
     * Shared target of the empty-state action buttons; throws UninitializedPropertyAccessException
     * if navigator was never set.
     */
    public final void openConnectionOverview() {
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openConnectionOverview();
    }

    /**
     * The states the card can be put in: a list of connections, one of two empty promotions, or
     * hidden/visible.
     */
    public interface View2 {
        void showEmptyState();

        void hideView();

        void showCoachingAppEmptyState();

        void showConnections(List<? extends ConnectionItem> list);

        void showView();
    }
}
