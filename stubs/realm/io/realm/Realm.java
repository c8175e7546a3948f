/*
 * Stand-in for io.realm.Realm of Realm Java, which cannot run on this JVM (it needs its native
 * library and byte-code plugin). A small in-memory store: one table of copied objects per model
 * class, kept for the life of the application that called init. A transaction that throws is
 * rolled back; the async form runs on the calling thread's Looper after the caller returns and
 * reports there, as Realm does.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context appContext;
    private static Map<Class<?>, List<Object>> tables;
    private static final List<RealmResults<?>> watched = new ArrayList<>();

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            tables = new HashMap<>();
            watched.clear();
        }
    }

    /**
     * A new instance comes back on every call here; Realm hands out a cached, reference-counted
     * instance per thread.
     */
    public static Realm getDefaultInstance() {
        if (tables == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return new Realm();
    }

    public void close() {
        for (int i = watched.size() - 1; i >= 0; i--) {
            if (watched.get(i).realm == this) {
                watched.remove(i);
            }
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E> E copyToRealm(E object) {
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, read(object, key)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(object, key));
        }
        // Only Date values get their own copy; other fields, linked model objects included, are
        // shared with the caller's object, whereas Realm copies the whole graph of linked objects
        // into the store.
        E copy = copy(object);
        table(object.getClass()).add(copy);
        return copy;
    }

    public <E> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey");
        }
        List<Object> rows = table(object.getClass());
        Object old = find(object.getClass(), key, read(object, key));
        E copy = copy(object);
        if (old != null) {
            rows.set(rows.indexOf(old), copy);
        } else {
            rows.add(copy);
        }
        return copy;
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        // Any object is copied here, stored or not; Realm's copyFromRealm rejects objects that are
        // not managed by a Realm.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void executeTransaction(Transaction transaction) {
        Map<Class<?>, List<Object>> before = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            before.put(entry.getKey(), new ArrayList<>(copyFromRealm(entry.getValue())));
        }
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            tables.clear();
            tables.putAll(before);
            throw e;
        }
        // Listeners are told at once, inside this call; Realm delivers change notifications later,
        // on the thread's Looper.
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            results.changed();
        }
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Async transactions need a Looper thread");
        }
        // The transaction runs on this same Looper thread; Realm runs it on a background thread
        // with its own instance and reports back on the caller's Looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    executeTransaction(transaction);
                } catch (RuntimeException e) {
                    if (onError != null) {
                        onError.onError(e);
                    }
                    return;
                }
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            }
        });
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    List<Object> table(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    void watch(RealmResults<?> results) {
        if (!watched.contains(results)) {
            watched.add(results);
        }
    }

    private Object find(Class<?> clazz, Field key, Object value) {
        for (Object row : table(clazz)) {
            // A null key value never matches here, so rows with null keys can pile up; Realm
            // treats null as one key value, and a second null key is a duplicate.
            if (value != null && value.equals(read(row, key))) {
                return row;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(object, field);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                field.set(copy, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
