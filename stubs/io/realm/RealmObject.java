package io.realm;

/**
 * Stands in for Realm's RealmObject, the base class of the stored model classes.
 */
public abstract class RealmObject {
}
