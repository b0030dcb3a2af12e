/*
 * Holds the app's custom messaging permission name as a constant.
 */
package com.fenmetor.Vistapaysmart;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.fenmetor.Vistapaysmart.permission.C2D_MESSAGE";
  }
}
