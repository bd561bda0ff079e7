package net.zalvelia.ikev2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.zalvelia.ikev2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 364;
  public static final String VERSION_NAME = "3.2.3";
}
