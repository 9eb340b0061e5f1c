package me.sugar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.sugar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
