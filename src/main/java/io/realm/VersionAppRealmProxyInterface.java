/*
 * Declares get and set accessor pairs for a version record's date, integer id and version string.
 */
package io.realm;

import java.util.Date;

public interface VersionAppRealmProxyInterface {
    public Date realmGet$fecha();
    public int realmGet$id();
    public String realmGet$version();
    public void realmSet$fecha(Date value);
    public void realmSet$id(int value);
    public void realmSet$version(String value);
}
