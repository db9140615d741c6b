package io.realm;

/**
 * Stands in for Realm's RealmSchema, as a migration reads it through DynamicRealm.getSchema.
 */
public abstract class RealmSchema {
    public abstract RealmObjectSchema get(String className);
}
