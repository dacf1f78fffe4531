/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package calrolin.dumv.com.calrolin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "calrolin.dumv.com.calrolin.permission.C2D_MESSAGE";
    }
}
