// Stand-in for the beacon vendor's management SDK: callbacks of a device connection.
package com.estimote.mgmtsdk.connection.api;

import com.estimote.mgmtsdk.common.exceptions.DeviceConnectionException;

public interface DeviceConnectionCallback {
  void onConnected();

  void onDisconnected();

  void onConnectionFailed(DeviceConnectionException exception);
}
