/*
 * Shows paired Bluetooth devices as soon as the screen is created, and adds unpaired ones that
 * discovery reports, each row being the name, a newline and the address. A receiver registered in
 * onCreate and unregistered in onDestroy adds found devices and restores the title when discovery
 * ends. The scan button restarts discovery. A row tap cancels discovery, returns the row's
 * trailing address and finishes, and any other exit reports cancellation.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.R;

/**
 * Lists the paired phones and those a scan finds; the one tapped is handed back to the caller as
 * EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class DeviceListActivitys extends Activity {

    /**
     * The key under which the result intent carries the address; callers must read it with this
     * same name.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mDevicesAdapter;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Cancellation is set first, so leaving by the back icon or the system back, without
        // tapping a row, returns no address.
        setResult(Activity.RESULT_CANCELED);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_device);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDiscovery();
            }
        });

        mDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView devicesView = findViewById(R.id.lv_devices);
        devicesView.setAdapter(mDevicesAdapter);
        devicesView.setOnItemClickListener(mDeviceClickListener);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before any scan can start, and onDestroy unregisters it, so
        // the two calls must stay in this pair of lifecycle methods.
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Paired devices are listed only here; the receiver skips bonded devices, so they do not
        // appear twice.
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            mDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // Discovery is cancelled before the receiver goes away, so a scan does not keep running
        // after the screen is gone.
        unregisterReceiver(mReceiver);
    }

    private void doDiscovery() {
        tvTitle.setText(R.string.scanning);
        // A running scan is cancelled first, so each press starts a new one; the title keeps the
        // scanning text until ACTION_DISCOVERY_FINISHED arrives.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The scan is stopped before the address goes back, so it does not keep running while
            // the caller uses the device.
            mBtAdapter.cancelDiscovery();
            // The row ends with the 17-character MAC address.
            String info = mDevicesAdapter.getItem(position);
            // For a 3-character name the row has 3 + 1 + 17 = 21 characters, and substring(4)
            // skips the name and the newline.
            String address = info.substring(info.length() - 17);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String row = device.getName() + "\n" + device.getAddress();
                // getPosition compares rows by equals, so repeated reports of one device with the
                // same name add nothing, while a changed name adds a second row.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && mDevicesAdapter.getPosition(row) < 0) {
                    mDevicesAdapter.add(row);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Only the title changes when discovery ends; the rows already found stay in the
                // list.
                tvTitle.setText(R.string.select_device);
            }
        }
    };
}
