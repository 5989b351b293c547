/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.obvifen.jyjh.ys;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.obvifen.jyjh.ys.permission.JPUSH_MESSAGE";
  }
}
