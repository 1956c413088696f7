// Stand-in for the beacon vendor's management SDK: a failed device connection.
package com.estimote.mgmtsdk.common.exceptions;

public class DeviceConnectionException extends Exception {
  public DeviceConnectionException(String message) {
    super(message);
  }
}
