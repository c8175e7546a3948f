/*
 * Stand-in for io.realm.RealmObject of Realm Java, which cannot run on this JVM.
 * The base of the stored model classes; the in-memory store copies their fields.
 */
package io.realm;

public abstract class RealmObject {
}
