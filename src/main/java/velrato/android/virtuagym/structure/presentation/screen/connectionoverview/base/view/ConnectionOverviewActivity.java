package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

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
import velrato.android.virtuagym.structure.presentation.widget.dialog.LocationDisabledDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

/**
 * Lists the webservices and devices the user can connect, with a switch and buttons per item.
 */
public class ConnectionOverviewActivity extends BaseActivity implements ConnectionOverviewView, ConnectionListItemViewHolder.Listener {
    @Inject public ConnectionOverviewPresenter presenter;
    @Inject public ExternalIntentLauncher externalIntentLauncher;
    @Inject public BluetoothScanController bluetoothScanController;

    private final ConnectionAdapter adapter = new ConnectionAdapter(this);

    public static Intent constructIntent(Context context) {
        return new Intent(context, ConnectionOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_overview);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        presenter.view = this;
        presenter.deviceCache.view = this;
        presenter.connectionTracker.view = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bluetoothScanController.isGoogleFitRequestCode(requestCode)) {
            bluetoothScanController.handleResult(resultCode);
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
        adapter.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showScannerDialog(BLEDeviceScannerDialog dialog) {
        dialog.show();
    }

    @Override
    public void showLocationPermissionRequest(OkCancelDialog.OkCancelListener listener) {
        LocationDisabledDialog dialog = new LocationDisabledDialog(this);
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public void onItemClicked(ConnectionItem connection) {
        if (connection instanceof velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) {
            presenter.deviceCache.connectDevice(((velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) connection).getDevice());
        }
    }

    @Override
    public void onEnabledChanged(ConnectionItem connection, boolean enabled) {
        if (enabled) {
            bluetoothScanController.sync();
        }
        presenter.refresh();
    }

    @Override
    public void onRightButtonClicked(ConnectionItem connection) {
        onItemClicked(connection);
    }

    @Override
    public void onLeftButtonClicked(ConnectionItem connection) {
        onItemClicked(connection);
    }

    /**
     * One card per connection; the card's views come from ConnectionListItemViewHolder.
     */
    static final class ConnectionAdapter extends RecyclerView.Adapter<ConnectionListItemViewHolder> {
        private final ConnectionListItemViewHolder.Listener listener;
        List<ConnectionItem> items = new ArrayList<>();

        ConnectionAdapter(ConnectionListItemViewHolder.Listener listener) {
            this.listener = listener;
        }

        @Override
        public ConnectionListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_connection, parent, false);
            return new ConnectionListItemViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(ConnectionListItemViewHolder holder, int position) {
            ConnectionItem item = items.get(position);
            holder.mName.setText(item.getNameRes());
            holder.mImage.setImageResource(item.getIconRes());
            holder.mEnableSwitch.setOnCheckedChangeListener(null);
            holder.mEnableSwitch.setChecked(item.isEnabled());
            holder.mEnableSwitch.setOnCheckedChangeListener(new EnabledChangeListener(holder, item));
            holder.mDeviceInfoContainer.setOnClickListener(new ItemClickListener(holder, item));
            holder.mRightButton.setOnClickListener(new RightButtonClickListener(holder, item));
            holder.mLeftButton.setOnClickListener(new LeftButtonClickListener(holder, item));
            holder.mUpdateAt.setVisibility(item.getLastUpdated() > 0 ? View.VISIBLE : View.GONE);
            if (item.getLastUpdated() > 0) {
                new UpdatedAtCallback(holder, item.getLastUpdated() * 1000L).call(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
