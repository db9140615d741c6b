package io.realm;

import java.util.ArrayList;

/**
 * Stands in for Realm's RealmResults: the stored rows a RealmQuery found, in its order.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
