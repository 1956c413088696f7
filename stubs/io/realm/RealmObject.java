/*
 * Stand-in for Realm Java's RealmObject: the base class of the stored models.
 */
package io.realm;

/**
 * Empty here, while Realm's RealmObject offers isValid(), deleteFromRealm() and change listeners.
 */
public abstract class RealmObject {
}
