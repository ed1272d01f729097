package com.bratebex.Remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Test
    public void startListsThePairedDevicesByName() {
        Activity activity = Support.start();
        ListView list = (ListView) activity.findViewById(R.id.deviceList);
        assertEquals(1, list.getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.Name);
        assertEquals("Living room box", row.getText().toString());
    }

    @Test
    public void scanStartsDiscoveryAndAddsEachFoundDeviceOnce() {
        Activity activity = Support.start();
        Support.click(activity, R.id.scanBtn);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("Bedroom box");
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found);
        activity.sendBroadcast(intent);
        activity.sendBroadcast(intent);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, Support.box));
        Support.idle();

        ListView list = (ListView) activity.findViewById(R.id.deviceList);
        assertEquals(2, list.getCount());
        assertEquals("Bedroom box", list.getItemAtPosition(1));
    }

    @Test
    public void tapConnectsAndOpensTheRemoteScreen() throws Exception {
        Activity activity = Support.connected();
        assertTrue(Support.socket().isConnected());
        assertSame(Support.socket().getOutputStream(), FragmentFivekey.tmpOut);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentFivekey);
        assertEquals("00:11:22:33:44:55",
                activity.getFragmentManager().findFragmentById(R.id.frame_container).getArguments().getString("address"));

        Support.click(activity, R.id.up);
        assertEquals("k:103:0:", Support.sent());
    }

    @Test
    public void failedConnectToastsAndStaysOnTheList() throws Exception {
        Activity activity = Support.start();
        Support.socket().close();
        Support.tapDevice(activity);
        assertEquals(activity.getString(R.string.notconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentSearchDevice);
    }
}
