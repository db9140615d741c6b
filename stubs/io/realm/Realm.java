package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Realm (io.realm:realm-android), whose native library can't load on the JVM.
 * A Realm works on the tables of its configuration, which live in memory for the process: data
 * survive closing and reopening a Realm, and Realm.init or a new configuration starts an empty
 * store. copyToRealm stores a copy of the object, keyed by its @PrimaryKey field, and stores a
 * linked RealmObject in its own table; queries return the stored rows (managed objects, so a
 * setter writes to the store) and copyFromRealm returns detached copies. Writes apply at once, so
 * a transaction has nothing to commit and is not rolled back.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void init(Context context) {
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (configuration.tables) {
            return new RealmQuery<>(clazz, new ArrayList<>(table(clazz).values()));
        }
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (configuration.tables) {
            return copy(object, true, false);
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (configuration.tables) {
            return copy(object, true, true);
        }
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object, false, false);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (configuration.tables) {
            table(clazz).clear();
        }
    }

    @Override
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> Map<Object, E> table(Class<E> clazz) {
        return (Map<Object, E>) configuration.tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /**
     * A new object with the stored fields of object. With store set it becomes the row of its
     * primary key (an existing row is replaced only with update set) and linked objects are
     * stored the same way; otherwise linked objects are copied too.
     */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean store, boolean update) {
        try {
            Constructor<E> constructor = (Constructor<E>) object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = constructor.newInstance();
            Object key = new Object();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    value = copy((RealmObject) value, store, update);
                }
                field.set(copy, value);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = value;
                }
            }
            if (store) {
                Map<Object, E> table = table((Class<E>) object.getClass());
                if (!update && table.containsKey(key)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
                }
                table.put(key, copy);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of a model class: all but static, transient and @Ignore ones. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
