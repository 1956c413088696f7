package com.estimote.internal_plugins_api;

public final class R {
  public static final class string {
    public static final int error_no_bluetooth_enabled = 0x7f0d0025;
    public static final int error_no_bluetooth_le = 0x7f0d0026;
    public static final int error_no_location_permission = 0x7f0d0027;
    public static final int requesting_location_access = 0x7f0d002f;
    public static final int requesting_location_access_cancel = 0x7f0d0030;
    public static final int requesting_location_access_ok = 0x7f0d0031;
    public static final int requesting_location_access_rationale = 0x7f0d0032;
    public static final int requesting_location_permission = 0x7f0d0033;
    public static final int requesting_location_permission_rationale = 0x7f0d0034;
  }
  public static final class style {
    public static final int Theme_Transparent = 0x7f0e0133;
  }
}
