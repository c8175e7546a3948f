/*
 * Stand-in for io.realm.RealmQuery of Realm Java, which cannot run on this JVM.
 * Filters one table of the in-memory store by field conditions, all of which must hold.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean holds(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fieldNames.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean holds(Object v) {
                return value == null ? v == null : v != null && ((Number) v).intValue() == value;
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean holds(Object v) {
                return v != null && ((String) v).contains(value);
            }
        });
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, final Date value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean holds(Object v) {
                return v != null && ((Date) v).compareTo(value) <= 0;
            }
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, final Date value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean holds(Object v) {
                return v != null && ((Date) v).compareTo(value) >= 0;
            }
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, Sort.ASCENDING);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < conditions.size() && match; i++) {
                // An unknown field name only throws here, when a row is read, and never on an
                // empty table; Realm rejects it as soon as the condition is added.
                match = conditions.get(i).holds(Realm.read(row, fieldNames.get(i)));
            }
            if (match) {
                rows.add((E) row);
            }
        }
        return rows;
    }
}
