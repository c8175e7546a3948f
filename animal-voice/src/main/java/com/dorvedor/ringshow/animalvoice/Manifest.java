/*
 * Holds the app's custom permission name as a constant.
 */
package com.dorvedor.ringshow.animalvoice;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorvedor.AnimalSoundsPro.permission.C2D_MESSAGE";
    }
}
