/*
 * Stand-in for io.realm.Sort of Realm Java, which cannot run on this JVM.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
