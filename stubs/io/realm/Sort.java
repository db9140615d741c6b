package io.realm;

/**
 * Stands in for Realm's Sort: the order of RealmQuery.findAllSorted.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
