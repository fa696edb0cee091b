/*
 * Shows scanned devices as list rows that each display a device name, and reports the device of a
 * tapped row to the listener given at construction. A row is inflated only when no reusable view
 * is passed in, and its holder is kept in the view tag so later calls skip the view lookup.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

/**
 * Simple adapter for showing the results.
 */

public final class BLEDeviceScannerResultsAdapter extends ArrayAdapter<BLEDevice> {

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(BLEDevice device);
    }

    final OnDeviceSelectedListener listener;

    public BLEDeviceScannerResultsAdapter(Context context, List<BLEDevice> objects, OnDeviceSelectedListener listener) {
        super(context, R.layout.dialog_devices_scanner_item, objects);
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        final BLEDevice item = getItem(position);
        DeviceItemViewHolder itemViewHolder;

        // With no view to reuse, a new row is inflated and its holder is saved in the tag. A
        // reused view brings back the holder saved when it was first created.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_devices_scanner_item, parent, false);

            itemViewHolder = new DeviceItemViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (DeviceItemViewHolder) view.getTag();
        }

        String name = item.name;

        itemViewHolder.mName.setText(name);
        // The click listener is replaced on every call because a reused row may have shown another
        // position, and a tap must report the device the row shows now.
        itemViewHolder.root.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeviceSelected(item);
                    }
                }
        );

        return view;
    }

    public class DeviceItemViewHolder {

        @BindView(R.id.device_name) TextView mName;
        final View root;

        public DeviceItemViewHolder(View root) {
            ButterKnife.bind(this, root);
            this.root = root;
        }
    }

}
