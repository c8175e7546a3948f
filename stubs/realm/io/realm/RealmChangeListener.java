/*
 * Stand-in for io.realm.RealmChangeListener of Realm Java, which cannot run on this JVM.
 * Called after each committed transaction with the refreshed results it was added to.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
