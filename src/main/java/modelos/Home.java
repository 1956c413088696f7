/*
 * Holds one home entry stored with Realm: an integer key, a URL, an ordering number and a flag
 * marking the last entry. Public accessors delegate to realmGet$ and realmSet$, which a Realm
 * proxy overrides to read and write the stored row. A plain instance uses the fields here. The
 * constructor gives a proxy its Realm context.
 */
package modelos;

import io.realm.HomeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * DESCRIPCION: Modelo para Home.
 */
public class Home extends RealmObject implements HomeRealmProxyInterface {
    /**
     * Realm allows one Home per id value.
     */
    @PrimaryKey
    int id;
    String url;
    /**
     * Ordering number stored as given; this class does no sorting and does not check for
     * duplicates.
     */
    int orden;
    /**
     * Flag set per entry; nothing here keeps it true on only one Home.
     */
    boolean es_ultimo;

    /**
     * A plain Home starts with id and orden 0, url null and es_ultimo false.
     */
    public Home(){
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

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public int getOrden() {
        return realmGet$orden();
    }

    public void setOrden(int orden) {
        realmSet$orden(orden);
    }

    /**
     * Reads the flag through realmGet$es_ultimo so that a proxy reports the stored value rather
     * than the default false.
     */
    public boolean isEs_ultimo() {
        return realmGet$es_ultimo();
    }

    public void setEs_ultimo(boolean es_ultimo) {
        realmSet$es_ultimo(es_ultimo);
    }

    @Override
    public boolean realmGet$es_ultimo() {
        return es_ultimo;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$orden() {
        return orden;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$es_ultimo(boolean es_ultimo) {
        this.es_ultimo = es_ultimo;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$orden(int orden) {
        this.orden = orden;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
