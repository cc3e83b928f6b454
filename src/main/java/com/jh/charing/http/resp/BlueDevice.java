/*
 * Wraps a single BluetoothDevice that is set in the constructor and then only read, since there is
 * no setter.
 */
package com.jh.charing.http.resp;

import android.bluetooth.BluetoothDevice;

public class BlueDevice {

    private BluetoothDevice device;

    public BlueDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
