package com.britenor.citysocial;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name carries the app package prefix com.britenor.citysocial.
     */
    public static final String JPUSH_MESSAGE="com.britenor.citysocial.permission.JPUSH_MESSAGE" ;
  }
}
