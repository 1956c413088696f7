// Stand-in for the beacon vendor's core SDK (its repackaged copy of okio's ByteString): hands on to okio 1.x.
package com.estimote.coresdk.repackaged.okio_v1_3_0.okio;

public final class ByteString {
  private final okio.ByteString bytes;

  private ByteString(okio.ByteString bytes) {
    this.bytes = bytes;
  }

  public static ByteString encodeUtf8(String s) {
    return new ByteString(okio.ByteString.encodeUtf8(s));
  }

  /** Throws IllegalArgumentException on odd length or a non-hex character. */
  public static ByteString decodeHex(String hex) {
    return new ByteString(okio.ByteString.decodeHex(hex));
  }

  public String base64() {
    return bytes.base64();
  }

  public byte[] toByteArray() {
    return bytes.toByteArray();
  }
}
