package me.daltavia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravotra.horoscope";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "见见_market_miUI_daltavia-6.5.8.3";
  public static final int VERSION_CODE = 595;
  public static final String VERSION_NAME = "6.5.8.2";
  public static final String MI_API_KEY = "YOUR_MI_API_KEY";
  public static final String MI_CODE_TAG = "daltavia-6.5.8.3";
}
