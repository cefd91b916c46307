package com.welvanex.hangtime;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.welvanex.jazzlive";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jazzliveprod";
    public static final int VERSION_CODE = 159;
    public static final String VERSION_NAME = "1.9.4";
    public static final boolean WIREMOCK = false;
    public static final long DATE = 1572632812291L;
    public static final String API_SERVER = "notSet";
    public static final int API_PORT = 443;
}
