package com.mellelix.resources;

public final class BuildConfig
{
    public static final String APPLICATION_ID = "com.mellelix.co";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ENABLED = false;
    public static final int VERSION_CODE = 85;
    public static final String VERSION_NAME = "1.7.6";
}
