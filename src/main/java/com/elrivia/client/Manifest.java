/*
 * Permission names declared as string constants so code can refer to them without repeating the
 * literals.
 */
package com.elrivia.client;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.elrivia.client.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.elrivia.client.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="cn.rongcloud.im.permission.MIPUSH_RECEIVE";
  }
}
