package io.realm;

/**
 * Stands in for Realm's RealmMigration: moves a stored schema from oldVersion to newVersion.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
