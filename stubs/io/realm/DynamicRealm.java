package io.realm;

/**
 * Stands in for Realm's DynamicRealm as a RealmMigration receives it. No store here ever needs
 * migrating (see RealmConfiguration), so only the member a migration calls is declared.
 */
public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();
}
