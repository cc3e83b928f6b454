/*
 * Drives BlueUtils against Robolectric's shadow Bluetooth stack: bonding a device, opening its
 * socket through doPair, then removing the bond. The permission grant and the enabled adapter are
 * set up first, because the bond and connect calls run against them. The connection is judged by
 * reading BlueUtils' private socket field.
 */
package com.jh.charing.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.jh.charing.http.resp.BlueDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 38: pairing a pile over Bluetooth, its RFCOMM socket and unpairing, on Robolectric's Bluetooth device. */
@RunWith(RobolectricTestRunner.class)
public class BlueUtilsTest {

    @Test
    public void pairsConnectsAndUnpairs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice pile = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The shadow's createBond reports success only with this flag, which lets
        // BlueUtils.createBond return true and the bond state become BONDED.
        shadowOf(pile).setCreatedBond(true);

        assertTrue(BlueUtils.createBond(pile));
        assertEquals(BluetoothDevice.BOND_BONDED, pile.getBondState());

        BlueUtils utils = new BlueUtils(new BlueDevice(pile));
        // doPair connects off the test thread, so the loop below polls up to 100 times at 20 ms,
        // about two seconds, before the assertion.
        utils.doPair();
        for (int i = 0; i < 100 && !connected(utils); i++) {
            Thread.sleep(20);
        }
        assertTrue(connected(utils));

        BlueUtils.unpairDevice(pile);
        assertEquals(BluetoothDevice.BOND_NONE, pile.getBondState());
    }

    private static boolean connected(BlueUtils utils) {
        // Read by reflection, so renaming the field "socket" in BlueUtils breaks this helper.
        BluetoothSocket socket = ReflectionHelpers.getField(utils, "socket");
        return socket != null && socket.isConnected();
    }
}
