/*
 * Stand-in for Realm Java's RealmList: a plain list of linked rows.
 */
package io.realm;

import java.util.ArrayList;

/**
 * An ArrayList here, unlike Realm's live managed list.
 */
public class RealmList<E> extends ArrayList<E> {
}
