package com.priteza.walktrh.kandkn;

/**
 * Permission name built on the app package, kept as a constant so code can refer to it without
 * repeating the string.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.priteza.walktrh.kandkn.permission.C2D_MESSAGE";
  }
}
