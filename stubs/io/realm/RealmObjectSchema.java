package io.realm;

/**
 * Stands in for Realm's RealmObjectSchema, as a migration checks and adds fields with it.
 */
public abstract class RealmObjectSchema {
    public abstract boolean hasField(String fieldName);

    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType);
}
