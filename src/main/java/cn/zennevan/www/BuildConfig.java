package cn.zennevan.www;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.zennevan.www";
  public static final String BUILD_TYPE = "release";
  public static final String API_VERSION = "/app1909/v210810";
  public static final int VERSION_CODE = 22102512;
  public static final String VERSION_NAME = "1.4.21";
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
}
