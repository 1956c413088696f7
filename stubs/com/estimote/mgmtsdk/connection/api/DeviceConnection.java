// Stand-in for the beacon vendor's management SDK: a plain device connection that reports
// connected on connect() and disconnected on close(); no radio link is made, so the one way it
// fails is Bluetooth being off (or absent) when connect() is called.
package com.estimote.mgmtsdk.connection.api;

import android.bluetooth.BluetoothAdapter;

import com.estimote.coresdk.recognition.packets.ConfigurableDevice;
import com.estimote.mgmtsdk.common.exceptions.DeviceConnectionException;

public class DeviceConnection {
  private final ConfigurableDevice device;
  private DeviceConnectionCallback callback;

  public DeviceConnection(ConfigurableDevice device) {
    this.device = device;
  }

  public ConfigurableDevice getDevice() {
    return device;
  }

  public void connect(DeviceConnectionCallback callback) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null || !adapter.isEnabled()) {
      callback.onConnectionFailed(new DeviceConnectionException("Bluetooth is off"));
      return;
    }
    this.callback = callback;
    callback.onConnected();
  }

  public void close() {
    DeviceConnectionCallback connected = callback;
    callback = null;
    if (connected != null) {
      connected.onDisconnected();
    }
  }
}
