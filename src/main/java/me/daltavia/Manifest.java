package me.daltavia;

/**
 * Custom permission names as full strings; every value contains the com.dravotra.horoscope application
 * id.
 */
public final class Manifest {
  public  static final class permission {
    public static final String C2D_MESSAGE = "com.dravotra.horoscope.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.dravotra.horoscope.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.dravotra.horoscope.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.dravotra.horoscope.permission.RECEIVE_MSG";
    public static final String horoscope = "getui.permission.GetuiService.com.blsm.horoscope";
  }
}
