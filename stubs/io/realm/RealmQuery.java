/*
 * Stand-in for Realm Java's RealmQuery over the in-memory store (see Realm). Conditions are joined
 * with AND, which binds tighter than or(), as in Realm. A field path may cross links and lists
 * ("subcategoria.id", "multibeacons.id"); across a list, any element may match.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E> {
    private interface Condition {
        boolean matches(Object value);
    }

    private final List<E> rows;
    private final List<List<Object[]>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(List<E> rows) {
        // The rows were copied when where() ran, so rows written later are not seen by findAll(),
        // while Realm evaluates the query when findAll() runs and keeps its results live.
        this.rows = rows;
        groups.add(new ArrayList<Object[]>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Integer.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, Boolean.class, value);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        last().add(new Object[]{fieldName, new Condition() {
            @Override
            public boolean matches(Object field) {
                if (!(field instanceof String)) {
                    return false;
                }
                return casing == Case.INSENSITIVE
                        ? ((String) field).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                        : ((String) field).contains(value);
            }
        }});
        return this;
    }

    public RealmQuery<E> or() {
        // A trailing or() leaves an empty group, which matches every row here, while Realm rejects
        // a query that lacks the right-hand side of OR.
        groups.add(new ArrayList<Object[]>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : rows) {
            if (matches(row)) {
                found.add(row);
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    // A null value in the sort field throws NullPointerException here, while Realm
                    // sorts nulls.
                    int order = ((Comparable<Object>) read(a, sortField)).compareTo(read(b, sortField));
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(String fieldName, final Class<?> type, final Object value) {
        last().add(new Object[]{fieldName, new Condition() {
            @Override
            public boolean matches(Object field) {
                if (field instanceof Number && value instanceof Number) {
                    return ((Number) field).longValue() == ((Number) value).longValue();
                }
                if (field != null && !type.isInstance(field)) {
                    throw new IllegalArgumentException("Field is not of type " + type.getSimpleName() + ": " + field.getClass().getSimpleName());
                }
                return value == null ? field == null : value.equals(field);
            }
        }});
        return this;
    }

    private List<Object[]> last() {
        return groups.get(groups.size() - 1);
    }

    private boolean matches(E row) {
        for (List<Object[]> group : groups) {
            boolean all = true;
            for (Object[] condition : group) {
                if (!matchesPath(row, ((String) condition[0]).split("\\."), 0, (Condition) condition[1])) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesPath(Object object, String[] path, int index, Condition condition) {
        if (object == null) {
            return false;
        }
        Object value = read(object, path[index]);
        if (index == path.length - 1) {
            return condition.matches(value);
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (matchesPath(item, path, index + 1, condition)) {
                    return true;
                }
            }
            return false;
        }
        return matchesPath(value, path, index + 1, condition);
    }

    private static Object read(Object object, String name) {
        for (Field field : Realm.fields(object.getClass())) {
            if (field.getName().equals(name)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }
}
