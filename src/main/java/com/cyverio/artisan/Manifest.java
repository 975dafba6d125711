/*
 * Exposes one permission name string as a constant for use in code.
 */
package com.cyverio.artisan;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.cyverio.artisan.permission.RECEIVE_MSG";
  }
}
