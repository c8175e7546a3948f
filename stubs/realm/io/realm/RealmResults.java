/*
 * Stand-in for io.realm.RealmResults of Realm Java, which cannot run on this JVM.
 * The rows a query matched, in the store's order or sorted by one field (nulls first);
 * refreshed and reported to its listeners after each committed transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        refresh();
    }

    private void refresh() {
        rows = query.rows();
        if (sortField != null) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) Realm.read(a, sortField);
                    Comparable<Object> y = (Comparable<Object>) Realm.read(b, sortField);
                    int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort order) {
        return new RealmResults<>(realm, query, fieldName, order);
    }

    /**
     * Every value is summed as a double, and a null value throws; Realm skips nulls and gives a
     * Long for integer fields.
     */
    public Number sum(String fieldName) {
        double sum = 0;
        for (E row : rows) {
            sum += ((Number) Realm.read(row, fieldName)).doubleValue();
        }
        return sum;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        realm.watch(this);
    }

    /**
     * Only results that have a listener are refreshed here; Realm's results update after each
     * commit on a Looper thread whether or not anyone listens.
     */
    void changed() {
        refresh();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
