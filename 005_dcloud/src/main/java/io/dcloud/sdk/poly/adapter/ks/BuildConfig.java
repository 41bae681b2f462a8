package io.dcloud.sdk.poly.adapter.ks;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.dcloud.sdk.poly.adapter.ks";
  public static final String BUILD_TYPE = "release";
  public static final String V = "1.9.9.82647";
}
