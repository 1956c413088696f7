// Stand-in for the beacon vendor's management SDK: a plain device connection that reports
// connected on connect() and disconnected on close(); no radio link is made.
package com.estimote.mgmtsdk.connection.api;

import com.estimote.coresdk.recognition.packets.ConfigurableDevice;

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
