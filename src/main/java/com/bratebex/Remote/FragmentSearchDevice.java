package com.bratebex.Remote;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device screen: lists the paired and the discovered Bluetooth devices; a tap connects to one and
 * opens the remote screen on it.
 */
public class FragmentSearchDevice extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "FragmentSearchDevice";
    /** the serial port profile */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter mAdapter;
    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private ArrayAdapter<String> names;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search_deivce, container, false);
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        devices.clear();
        names = new ArrayAdapter<String>(getActivity(), R.layout.devicename, R.id.Name);
        ListView deviceList = (ListView) v.findViewById(R.id.deviceList);
        deviceList.setAdapter(names);
        deviceList.setOnItemClickListener(this);
        v.findViewById(R.id.scanBtn).setOnClickListener(this);
        if (mAdapter != null) {
            for (BluetoothDevice device : mAdapter.getBondedDevices()) {
                addDevice(device);
            }
        }
        getActivity().registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        return v;
    }

    private void addDevice(BluetoothDevice device) {
        if (device != null && !devices.contains(device)) {
            devices.add(device);
            names.add(device.getName() != null ? device.getName() : device.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scanBtn && mAdapter != null) {
            Log.d(TAG, "scan");
            mAdapter.startDiscovery();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = devices.get(position);
        mAdapter.cancelDiscovery();
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            FragmentFivekey.tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            Log.e(TAG, "connect failed", e);
            Toast.makeText(getActivity(), R.string.notconnect, Toast.LENGTH_SHORT).show();
            return;
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, FragmentFivekey.newInstance(device.getAddress(), names.getItem(position)))
                .addToBackStack(null).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }
}
