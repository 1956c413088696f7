/*
 * Stores one beacon record with Realm: an integer key, a uuid string, major and minor integers, a
 * reference text and an int active flag. Public accessors route through realmGet$ and realmSet$,
 * so a Realm proxy reads and writes the stored row while a plain instance uses its own fields. The
 * constructor passes a proxy its context, and no field is given a default here.
 */
package modelos;

import io.realm.BeaconRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para Beacon.
 */
public class Beacon extends RealmObject implements BeaconRealmProxyInterface {
    /**
     * Realm allows one Beacon per id value.
     */
    @PrimaryKey
    int id;
    /**
     * Kept as an arbitrary string; no format check is made here.
     */
    String uuid;
    /**
     * Major and minor are plain ints accepted without any range check.
     */
    int major;
    int minor;
    String referencia;
    /**
     * Int flag returned by getActivo as stored; no restriction to 0 or 1 is applied here.
     */
    int activo;

    /**
     * Only a proxy gets the injected context; a plain Beacon starts with 0 numbers and null
     * strings.
     */
    public Beacon() {
        // Los proxies de Realm necesitan su contexto
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public int getMajor() {
        return realmGet$major();
    }

    public void setMajor(int major) {
        realmSet$major(major);
    }

    public int getMinor() {
        return realmGet$minor();
    }

    public void setMinor(int minor) {
        realmSet$minor(minor);
    }

    public String getReferencia() {
        return realmGet$referencia();
    }

    public void setReferencia(String referencia) {
        realmSet$referencia(referencia);
    }

    /**
     * Returns the int through realmGet$activo so that a proxy reports the stored value, not this
     * object's default 0.
     */
    public int getActivo() {
        return realmGet$activo();
    }

    public void setActivo(int activo) {
        realmSet$activo(activo);
    }

    /**
     * On a plain instance these realmGet$ methods return the fields directly; a Realm proxy
     * overrides each one.
     */
    @Override
    public int realmGet$activo() {
        return activo;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$major() {
        return major;
    }

    @Override
    public int realmGet$minor() {
        return minor;
    }

    @Override
    public String realmGet$referencia() {
        return referencia;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$activo(int activo) {
        this.activo = activo;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$major(int major) {
        this.major = major;
    }

    @Override
    public void realmSet$minor(int minor) {
        this.minor = minor;
    }

    @Override
    public void realmSet$referencia(String referencia) {
        this.referencia = referencia;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
