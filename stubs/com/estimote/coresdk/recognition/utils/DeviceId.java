// Stand-in for the beacon vendor's core SDK: a device identifier compared by value.
package com.estimote.coresdk.recognition.utils;

import java.util.Arrays;

public final class DeviceId {
  private static final char[] HEX = "0123456789abcdef".toCharArray();

  private final byte[] bytes;

  private DeviceId(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public static DeviceId fromBytes(byte[] bytes) {
    return new DeviceId(bytes);
  }

  /** Two lowercase hex digits per byte. */
  public String toHexString() {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DeviceId && Arrays.equals(bytes, ((DeviceId) o).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
