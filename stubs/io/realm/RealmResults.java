/*
 * Stand-in for Realm Java's RealmResults: the rows a query found, in order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A modifiable snapshot here, while Realm's results are live and reject add().
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
