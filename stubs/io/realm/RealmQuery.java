/*
 * Filters rows in memory: each condition call composes a Java predicate, and every result call,
 * from count to findAllSorted, runs findAll over those rows.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stands in for Realm's RealmQuery: the conditions, groups and aggregates the app uses, over the
 * rows of one table. Conditions are joined with AND unless or() comes between them; a field name
 * the model class lacks throws IllegalArgumentException, as in Realm.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    /**
     * These rows are fixed when Realm.where builds the query, so rows stored later never show up,
     * whereas Realm evaluates a query against the data current at findAll.
     */
    private final List<E> rows;
    private Predicate<E> condition = row -> true;
    private boolean or;
    /** The condition and or() state outside each open group. */
    private final Deque<Object[]> groups = new ArrayDeque<>();

    RealmQuery(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> Objects.equals(asLong(v), asLong(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !Objects.equals(asLong(v), asLong(value)));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> asLong(v) > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> asLong(v) >= value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> asLong(v) <= value);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v != null && !v.toString().isEmpty());
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Object[] {condition, or});
        condition = row -> true;
        or = false;
        return this;
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> endGroup() {
        Predicate<E> group = condition;
        Object[] outside = groups.pop();
        condition = (Predicate<E>) outside[0];
        or = (Boolean) outside[1];
        return add(group);
    }

    public long count() {
        return findAll().size();
    }

    /** Sum of a number field, 0 when nothing matches. */
    public Number sum(String fieldName) {
        // longValue truncates float and double fields into a long sum, where Realm returns a
        // Double for such fields.
        Field field = field(fieldName);
        long sum = 0;
        for (E row : findAll()) {
            sum += asLong(value(field, row));
        }
        return sum;
    }

    /** Average of a number field, 0 when nothing matches. */
    public double average(String fieldName) {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? 0 : sum(fieldName).doubleValue() / results.size();
    }

    /** Largest value of a number field, null when nothing matches. */
    public Number max(String fieldName) {
        Field field = field(fieldName);
        Long max = null;
        for (E row : findAll()) {
            long value = asLong(value(field, row));
            max = max == null ? value : Math.max(max, value);
        }
        return max;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E row : rows) {
            if (condition.test(row)) {
                results.add(row);
            }
        }
        return results;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = field(fieldName);
        Comparator<E> order = Comparator.comparing(row -> (Comparable) value(field, row));
        RealmResults<E> results = findAll();
        results.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
        return results;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = field(fieldName);
        return add(row -> test.test(value(field, row)));
    }

    private RealmQuery<E> add(Predicate<E> test) {
        condition = or ? condition.or(test) : condition.and(test);
        or = false;
        return this;
    }

    /**
     * A dotted path through a linked object, which Realm queries accept, matches no field here and
     * throws.
     */
    private Field field(String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    private static Object value(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Long asLong(Object value) {
        return value == null ? null : ((Number) value).longValue();
    }
}
