/*
 * Exposes one permission name as a string constant, nested under permission, for code to
 * reference.
 */
package com.dorvedor.AnimalSoundsPro;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="com.dorvedor.AnimalSoundsPro.permission.C2D_MESSAGE";
    }
}
