/*
 * Hosts the connection overview. It injects its presenter and helpers, registers itself as the
 * view of the presenter and of its device and connection parts, and renders ConnectionItem cards
 * in a RecyclerView. Refresh triggers are subscribed in onResume and cleared in onPause, so the
 * list rebuilds only while the screen is visible. Card events come back through the Listener
 * methods, which branch on whether the item is a NeoHealth device item or a webservice item.
 * Webservice toggles go through location permission and the Google Fit consent, whose answer
 * reaches onActivityResult and is passed to the scan controller.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import velrato.android.common.ui.dialog.InformationDialog;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter.DeviceConnectionFlow;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter.LocationPermissionOkListener;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.ConnectionEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.ScanPermissionResultAction;
import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.widget.dialog.LocationDisabledDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

/**
 * Lists the webservices and devices the user can connect, with a switch and buttons per item.
 */
public class ConnectionOverviewActivity extends BaseActivity implements ConnectionOverviewView, ConnectionListItemViewHolder.Listener {
    /**
     * Field-injected in onCreate; none of these can be used before inject runs.
     */
    @Inject public ConnectionOverviewPresenter presenter;
    @Inject public ExternalIntentLauncher externalIntentLauncher;
    @Inject public BluetoothScanController bluetoothScanController;

    /**
     * Created along with the activity, with the activity as the card listener; showConnections
     * replaces its items.
     */
    private final ConnectionAdapter adapter = new ConnectionAdapter(this);

    public static Intent constructIntent(Context context) {
        return new Intent(context, ConnectionOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_overview);
        // Injection has to come before the presenter wiring below, which reads the injected
        // presenter.
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Three view references are set, so the presenter, its device cache and its connection
        // tracker can each call back into this screen.
        presenter.view = this;
        presenter.deviceCache.view = this;
        presenter.connectionTracker.view = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume adds four subscriptions whose callbacks refresh the list; onPause clears
        // them, so they do not pile up across resumes.
        presenter.subscriptions.add(ConnectionEvents.subscribeRefresh(presenter.new RefreshCallback()));
        // a band's sync changes its "updated" time
        presenter.subscriptions.add(presenter.goDevice.subscribeConnected(presenter.new RefreshCallback()));
        presenter.subscriptions.add(NeoHealthGoSubjects.subscribeSyncComplete(presenter.new RefreshCallback()));
        presenter.subscriptions.add(presenter.oneDevice.subscribeConnected(presenter.new RefreshCallback()));
        // The explicit refresh shows current data even if none of the subscribed events fires.
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        // clear() unsubscribes the current subscriptions but leaves the composite usable, which
        // onResume relies on when it adds new ones.
        presenter.subscriptions.clear();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google Fit consent code is handled here; all other request codes go to super
        // alone.
        if (bluetoothScanController.isGoogleFitRequestCode(requestCode)) {
            bluetoothScanController.handleResult(resultCode);
            // Refreshes after handleResult, so the switch reflects the setting that handleResult
            // just wrote.
            presenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void showConnections(List<ConnectionItem> items) {
        // Copied into a new list, so later changes to the caller's list do not reach the adapter
        // until the next call.
        adapter.items = new ArrayList<>(items);
        // Rebinds every card, since no per-item diff is computed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showScannerDialog(BLEDeviceScannerDialog dialog) {
        dialog.show();
    }

    @Override
    public void showLocationPermissionRequest(OkCancelDialog.OkCancelListener listener) {
        // A new dialog is built for each request; the given listener receives both the OK and the
        // cancel press.
        LocationDisabledDialog dialog = new LocationDisabledDialog(this);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * A paired device opens its settings; an unpaired one asks for location access and then scans
     * for it (ScanPermissionResultAction).
     */
    @Override
    public void onItemClicked(ConnectionItem connection) {
        // Only NeoHealth device items react to a tap; a tap on a webservice item does nothing
        // here.
        if (connection instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) {
            NeoHealthDevice device = ((velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) connection).getDevice();
            // hasMacAddress picks the branch: with an address the cache connects directly, and
            // without one the permission and scan path starts.
            if (device.hasMacAddress()) {
                presenter.deviceCache.connectDevice(device);
            } else {
                // Both fine and coarse location are requested; ScanPermissionResultAction opens
                // the scanner only if every one of them is granted.
                presenter.deviceCache.permissionRequester.requestPermissions(new String[]{
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                        new ScanPermissionResultAction(presenter.deviceCache, device));
            }
        }
    }

    /**
     * The webservice switch: on asks for the Google Fit consent (after asking for location access,
     * LocationPermissionOkListener), whose result onActivityResult hands on; off disconnects Google Fit.
     */
    @Override
    public void onEnabledChanged(ConnectionItem connection, boolean enabled) {
        // Turning the switch on does not write the preference here; handleResult writes it once
        // the consent screen answers.
        if (enabled) {
            DeviceConnectionFlow flow = presenter.connectionTracker;
            // If coarse location is already held, the consent request starts at once; otherwise
            // the OK button of the info dialog requests the permission first.
            if (flow.resultHandler.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                bluetoothScanController.refresh();
            } else {
                InformationDialog dialog = new InformationDialog(this, getString(R.string.enable_location),
                        getString(R.string.connection_location_permission));
                dialog.setListener(new LocationPermissionOkListener(flow));
                dialog.show();
            }
        } else if (!(connection instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem)) {
            VelratoAppBase.prefs.setBoolean("google_fit.connection_enabled", false);
        }
        // Runs on every toggle, even while a permission or consent answer is still pending.
        presenter.refresh();
    }

    /**
     * The buy button opens the device's shop page.
     */
    @Override
    public void onRightButtonClicked(ConnectionItem connection) {
        if (connection instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) {
            String url = ((velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) connection).getDevice().getBuyUrl();
            // A null URL does nothing; the button is only visible when hasBuyUrl is true and the
            // item has no MAC address.
            if (url != null) {
                externalIntentLauncher.openWebUrl(url);
            }
        }
    }

    @Override
    public void onLeftButtonClicked(ConnectionItem connection) {
        // The left (settings) button behaves exactly like a tap on the card.
        onItemClicked(connection);
    }

    /**
     * One card per connection; the card's views come from ConnectionListItemViewHolder.
     */
    static final class ConnectionAdapter extends RecyclerView.Adapter<ConnectionListItemViewHolder> {
        /**
         * The activity, handed to every view holder the adapter creates.
         */
        private final ConnectionListItemViewHolder.Listener listener;
        /**
         * Package-private so the activity can replace it; it starts empty, so no cards show until
         * the first showConnections.
         */
        List<ConnectionItem> items = new ArrayList<>();

        ConnectionAdapter(ConnectionListItemViewHolder.Listener listener) {
            this.listener = listener;
        }

        @Override
        public ConnectionListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView itself adds the view later.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_connection, parent, false);
            return new ConnectionListItemViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(ConnectionListItemViewHolder holder, int position) {
            ConnectionItem item = items.get(position);
            // Separates NeoHealth device items from webservice items and decides which controls
            // the card shows.
            boolean device = item instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem;
            holder.mName.setText(item.getNameResId());
            holder.mSubtitle.setText(item.getSubtitleResId());
            holder.mImage.setImageResource(item.getThumbResId());
            // The old listener is removed before setChecked, so rebinding a recycled holder does
            // not fire onEnabledChanged for the item it held before.
            holder.mEnableSwitch.setOnCheckedChangeListener(null);
            holder.mEnableSwitch.setChecked(item.isEnabled());
            holder.mEnableSwitch.setVisibility(device ? View.GONE : View.VISIBLE);
            holder.mEnableSwitch.setEnabled(item.isSelectable());
            // Reattached only after the checked state is set, so only the user's own toggles reach
            // the listener.
            holder.mEnableSwitch.setOnCheckedChangeListener(new EnabledChangeListener(holder, item));
            holder.mDeviceInfoContainer.setOnClickListener(new ItemClickListener(holder, item));
            holder.mLeftButton.setText(item.getSettingsTitleRes());
            // The left button appears only for device items that are syncable.
            holder.mLeftButton.setVisibility(device && item.isSyncable() ? View.VISIBLE : View.GONE);
            holder.mLeftButton.setOnClickListener(new LeftButtonClickListener(holder, item));
            holder.mRightButton.setText(item.getBuyTitleRes());
            // The right button appears only for items that have a buy URL and no MAC address yet.
            holder.mRightButton.setVisibility(item.hasBuyUrl() && !item.hasMacAddress() ? View.VISIBLE : View.GONE);
            holder.mRightButton.setOnClickListener(new RightButtonClickListener(holder, item));
            Timestamp lastSync = item.getDeviceDetails();
            // Zero or negative millis counts as never synced, which hides the updated line.
            boolean synced = lastSync != null && lastSync.getMillis() > 0;
            holder.mUpdateAt.setVisibility(synced ? View.VISIBLE : View.GONE);
            if (synced) {
                // Runs once at bind time with a null argument, using the sync time read above.
                new UpdatedAtCallback(holder, lastSync.getMillis()).call(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
