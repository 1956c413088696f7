// Stand-in for the beacon vendor's management SDK: hands out device connections.
package com.estimote.mgmtsdk.connection.api;

import com.estimote.coresdk.recognition.packets.ConfigurableDevice;

public class DeviceConnectionProvider {

  public interface ConnectionProviderCallback {
    void onConnectedToService();
  }

  /** The stand-in has no service to bind, so it is ready at once. */
  public void connectToService(ConnectionProviderCallback callback) {
    callback.onConnectedToService();
  }

  public DeviceConnection getConnection(ConfigurableDevice device) {
    return new DeviceConnection(device);
  }
}
