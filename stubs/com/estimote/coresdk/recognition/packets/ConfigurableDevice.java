// Stand-in for the beacon vendor's core SDK: a device found in range that accepts a connection.
package com.estimote.coresdk.recognition.packets;

import com.estimote.coresdk.recognition.utils.DeviceId;

public class ConfigurableDevice {
  public final DeviceId deviceId;

  public ConfigurableDevice(DeviceId deviceId) {
    this.deviceId = deviceId;
  }
}
