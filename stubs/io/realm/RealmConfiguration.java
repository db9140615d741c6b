package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Realm's RealmConfiguration. Each configuration holds its own store: one table
 * per model class, rows by primary key. A store starts empty at schema version 0, so it never
 * needs the migration the builder is given.
 */
public class RealmConfiguration {

    final Map<Class<?>, Map<Object, ? extends RealmObject>> tables = new HashMap<>();

    public static class Builder {

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
