package io.realm;

/**
 * Realm accessors for a Home entry; url is the asset path of the welcome image.
 */
public interface HomeRealmProxyInterface {
    /**
     * One get/set pair per stored Home field, each keeping the field's own spelling.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$orden();
    public void realmSet$orden(int value);
    public boolean realmGet$es_ultimo();
    public void realmSet$es_ultimo(boolean value);
}
