/*
 * Holds the app's custom message permission name as a string constant.
 */
package me.velritix.android;

public final class Manifest {
  public static final class permission {
    /**
     * GCM
     */
    public static final String C2D_MESSAGE = "me.velritix.android.permission.C2D_MESSAGE";
  }
}
