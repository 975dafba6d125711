package com.cyverio.artisan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyverio.artisan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "qh360";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "2.0.0";
}
