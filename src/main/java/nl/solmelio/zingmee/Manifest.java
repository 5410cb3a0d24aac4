/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package nl.solmelio.zingmee;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "nl.solmelio.zingmee.permission.C2D_MESSAGE";
    }
}
