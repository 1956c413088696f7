/*
 * Stand-in for Realm Java's generated-proxy marker. The in-memory store makes no proxies, so no
 * model instance is ever one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
