/*
 * Shows the My devices card. When the card is shown, onCardShown sets its title, content layout
 * and Show all action, and wires ConnectionsAdapter into the list. On refresh, refreshContent
 * attaches this view to DevicesConnectionsPresenter and reads the model's enabled items. It then
 * calls back into the View2 methods here: showConnections fills the adapter, the two empty states
 * show a promotion, and hideView/showView toggle visibility. Row taps, the bottom action and the
 * promotion buttons all go through the presenter's navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter.ConnectionViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.adapter.ConnectionsAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesConnectionsView extends BaseCardView implements DevicesConnectionsPresenter.View2 {
    public DevicesConnectionsPresenter presenter;
    /**
     * Cache for findCachedView, keyed by view id; created on first lookup.
     */
    private HashMap views;

    /**
     * The accessors for presenter, adapter and clubFeatures throw
     * UninitializedPropertyAccessException while the field is null, so these fields must be set
     * before the card methods use them.
     */
    public final DevicesConnectionsPresenter getPresenter() {
        DevicesConnectionsPresenter devicesConnectionsPresenter = this.presenter;
        if (devicesConnectionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return devicesConnectionsPresenter;
    }

    public final void setPresenter(DevicesConnectionsPresenter devicesConnectionsPresenter) {
        Intrinsics.checkParameterIsNotNull(devicesConnectionsPresenter, "<set-?>");
        this.presenter = devicesConnectionsPresenter;
    }

    public ConnectionsAdapter adapter;

    public final ConnectionsAdapter getAdapter() {
        ConnectionsAdapter connectionsAdapter = this.adapter;
        if (connectionsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return connectionsAdapter;
    }

    public final void setAdapter(ConnectionsAdapter connectionsAdapter) {
        Intrinsics.checkParameterIsNotNull(connectionsAdapter, "<set-?>");
        this.adapter = connectionsAdapter;
    }

    public ClubFeatures clubFeatures;

    public final ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    /**
     * attrs is required non-null, so this constructor suits inflation from a layout rather than
     * creation in code.
     */
    public DevicesConnectionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public final void initViews() {
        // Builds a view component for this view and passes this view to its inject method.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final boolean hasCard() {
        // clubFeatures only has to be set here; the answer comes from the static
        // ClubFeatures.isNonFitness, so a non-fitness club gets no card.
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return !ClubFeatures.isNonFitness();
    }

    @Override
    public final void onCardShown() {
        String title = getResources().getString(R.string.my_devices);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.string.my_devices)");
        setTitle(title);
        // Inflated without a parent; setContentView places it in the card, and the R.id.list
        // lookup below depends on that having happened.
        View inflate = View.inflate(getContext(), R.layout.widget_devices_connections, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.\u2026evices_connections, null)");
        setContentView(inflate);
        String actionTitle = getResources().getString(R.string.show_all);
        Intrinsics.checkExpressionValueIsNotNull((Object) actionTitle, "resources.getString(R.string.show_all)");
        // Show all opens the full connection overview regardless of how many items the card lists.
        setBottomAction(actionTitle, (OnClickListener) clickedView -> {
            Navigator navigator = getPresenter().navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            navigator.openConnectionOverview();
        });
        // Device items open their device screen, any other item opens the connection overview.
        ConnectionViewHolder.ItemClickListener connections = new ConnectionViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(ConnectionItem item) {
                Intrinsics.checkParameterIsNotNull(item, "item");
                DevicesConnectionsPresenter presenter = getPresenter();
                Intrinsics.checkParameterIsNotNull(item, "item");
                // The fully qualified name picks the neohealth subclass, which shares the simple
                // name ConnectionItem with the base type and carries the NeoHealthDevice passed to
                // openDeviceSettings.
                if (item instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) {
                    Navigator navigator = presenter.navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    }
                    NeoHealthDevice device = ((velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) item).device;
                    Intrinsics.checkExpressionValueIsNotNull(device, "item.device");
                    navigator.openDeviceSettings(device);
                    return;
                }
                Navigator navigator = presenter.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openConnectionOverview();
            }
        };
        // The listener is set on the adapter before the adapter is attached, because
        // onBindViewHolder reads it at bind time and rows bound without it get no click handler.
        ConnectionsAdapter connectionsAdapter = this.adapter;
        if (connectionsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(connections, "listener");
        connectionsAdapter.itemClickListener = connections;
        // Looked up through the cache; the first call stores the list, and the second lookup
        // reuses it.
        RecyclerView list = (RecyclerView) findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView list2 = (RecyclerView) findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list2, "list");
        ConnectionsAdapter connectionsAdapter2 = this.adapter;
        if (connectionsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        list2.setAdapter(connectionsAdapter2);
    }

    @Override
    public final void refreshContent() {
        DevicesConnectionsPresenter devicesConnectionsPresenter = this.presenter;
        if (devicesConnectionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        DevicesConnectionsPresenter.View2 view2 = this;
        Intrinsics.checkParameterIsNotNull(view2, "view");
        // Must happen before the branches below, each of which reads presenter.view.
        devicesConnectionsPresenter.view = view2;
        ConnectionsModel connectionsModel = devicesConnectionsPresenter.model;
        if (connectionsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        List connectionItems = connectionsModel.getEnabledItems();
        // Any non-empty list wins over the profile checks; the coaching and Onyx checks only run
        // when the list is empty.
        if (connectionItems.size() > 0) {
            DevicesConnectionsPresenter.View2 view3 = devicesConnectionsPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Intrinsics.checkExpressionValueIsNotNull(connectionItems, "connectionsItems");
            view3.showConnections(connectionItems);
            return;
        }
        ProfileHelper profileHelper = devicesConnectionsPresenter.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (profileHelper.hasCoachingFeatures()) {
            OnyxScale onyxScale = devicesConnectionsPresenter.neoHealthOnyx;
            if (onyxScale == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neoHealthOnyx");
            }
            if (onyxScale.isAllowed()) {
                DevicesConnectionsPresenter.View2 view4 = devicesConnectionsPresenter.view;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // showView comes before the empty state so a card hidden by an earlier refresh
                // becomes visible again.
                view4.showView();
                DevicesConnectionsPresenter.View2 view5 = devicesConnectionsPresenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view5.showCoachingAppEmptyState();
                return;
            }
            DevicesConnectionsPresenter.View2 view6 = devicesConnectionsPresenter.view;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view6.hideView();
            return;
        }
        DevicesConnectionsPresenter.View2 view7 = devicesConnectionsPresenter.view;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view7.showEmptyState();
    }

    @Override
    public final void showConnections(List<? extends ConnectionItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "connectionsItems");
        ConnectionsAdapter connectionsAdapter = this.adapter;
        if (connectionsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(list, "items");
        connectionsAdapter.items = list;
        ConnectionsAdapter connectionsAdapter2 = this.adapter;
        if (connectionsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        connectionsAdapter2.notifyDataSetChanged();
        showContent();
    }

    @Override
    public final void showEmptyState() {
        // Promotion with an image, message and action label; the action opens the connection
        // overview like Show all.
        showPromotion(R.drawable.devices_connections, R.string.devices_connections_empty_state, R.string.devices_connections_empty_action, (OnClickListener) clickedView -> getPresenter().openConnectionOverview());
    }

    @Override
    public final void showCoachingAppEmptyState() {
        // Same as showEmptyState except for the image and message shown to coaching profiles.
        showPromotion(R.drawable.ic_devices_connections_coaching_app, R.string.devices_connections_empty_state_coaching_app, R.string.devices_connections_empty_action, (OnClickListener) clickedView -> getPresenter().openConnectionOverview());
    }

    @Override
    public final void hideView() {
        // View.GONE, so the hidden card also takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public final void showView() {
        // Undoes hideView.
        setVisibility(View.VISIBLE);
    }

    // Looks up child views by id once and keeps them for later calls.
    public final View findCachedView(int id) {
        // Created lazily, so no map exists until the first lookup.
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(Integer.valueOf(id));
        // A null entry reads the same as a missing key, so an id not yet found is looked up again
        // on the next call instead of staying cached as null.
        if (view == null) {
            view = findViewById(id);
            this.views.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
