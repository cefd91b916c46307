/*
 * Works out which app flavour and which environment the running build is, from
 * BuildConfig.APPLICATION_ID alone. getBuildEnv and getAppType compare that ID with fixed
 * package-name constants and map it to the ENV_ and APP_ integer codes. The other methods build on
 * those two: the short app name string, the server tier string and the flavour checks. No state is
 * kept, so every call re-runs the comparisons; the answer cannot change within one build, because
 * the ID is fixed when the app is compiled.
 */
package com.welvanex.hangtime.util;

import androidx.annotation.IntDef;

import com.welvanex.hangtime.BuildConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Utility class used to identify the Build configurations (flavors) of the application.
 */
public class AppUtil {

    /**
     * APP_ codes returned by getAppType. The value 2 is not used, and getAppType returns -999 when
     * the ID matches none of the flavours.
     */
    public static final int APP_HANGTIME              = 0;
    public static final int APP_CUBETV                = 1;
    public static final int APP_PFL                   = 3;
    public static final int APP_HBCU                  = 4;
    public static final int APP_RINGSIDE              = 5;
    public static final int APP_JAZZLIVE              = 6;
    public static final int APP_OHLIVE                = 7;

    /**
     * ENV_ codes returned by getBuildEnv, one per flavour and tier. The numbers follow no tier
     * pattern (RINGSIDE stage is 11 but prod is 13, while PFL prod is 5 and stage is 6). Test them
     * with isProdEnvironment or with explicit constants, never with ranges.
     */
    public static final int ENV_PROD                  = 0;
    public static final int ENV_DEV                   = 1;
    public static final int ENV_STAGE                 = 2;

    public static final int ENV_CUBETV_PROD           = 3;
    public static final int ENV_CUBETV_STAGE          = 4;

    public static final int ENV_PFL_PROD              = 5;
    public static final int ENV_PFL_STAGE             = 6;
    public static final int ENV_PFL_DEV               = 7;

    public static final int ENV_HBCU_PROD             = 8;
    public static final int ENV_HBCU_STAGE            = 9;
    public static final int ENV_HBCU_DEV              = 10;

    public static final int ENV_RINGSIDE_STAGE        = 11;
    public static final int ENV_RINGSIDE_DEV          = 12;
    public static final int ENV_RINGSIDE_PROD         = 13;

    public static final int ENV_JAZZLIVE_STAGE        = 14;
    public static final int ENV_JAZZLIVE_DEV          = 15;
    public static final int ENV_JAZZLIVE_PROD         = 16;

    public static final int ENV_OHLIVE_STAGE          = 17;
    public static final int ENV_OHLIVE_DEV            = 18;
    public static final int ENV_OHLIVE_PROD           = 19;

    //package names
    private static final String HANGTIME_PRODUCTION_BUILD = "com.welvanex.hangtime";
    /**
     * String.matches uses each of these strings as a regular expression that must match the whole
     * application ID. So the production ID never matches a .dev or .stage ID, and each unescaped
     * dot matches any one character.
     */
    private static final String HANGTIME_DEV_BUILD        = "com.welvanex.hangtime.dev";
    private static final String HANGTIME_STAGE_BUILD      = "com.welvanex.hangtime.stage";

    /**
     * getAppType checks all three CubeTv IDs, but getBuildEnv checks only the stage and production
     * ones.
     */
    private static final String CUBETV_PRODUCTION_BUILD   = "com.welvanex.hangtimeCubeTv";
    private static final String CUBETV_DEV_BUILD          = "com.welvanex.hangtimeCubeTv.dev";
    private static final String CUBETV_STAGE_BUILD        = "com.welvanex.hangtimeCubeTv.stage";

    private static final String PFL_PRODUCTION_BUILD      = "com.welvanex.pfl";
    private static final String PFL_DEV_BUILD             = "com.welvanex.pfl.dev";
    private static final String PFL_STAGE_BUILD           = "com.welvanex.pfl.stage";

    private static final String HBCU_PRODUCTION_BUILD     = "com.welvanex.hbcu";
    private static final String HBCU_DEV_BUILD            = "com.welvanex.hbcu.dev";
    private static final String HBCU_STAGE_BUILD          = "com.welvanex.hbcu.stage";

    private static final String RINGSIDE_PRODUCTION_BUILD     = "com.welvanex.ringside";
    private static final String RINGSIDE_DEV_BUILD            = "com.welvanex.ringside.dev";
    private static final String RINGSIDE_STAGE_BUILD          = "com.welvanex.ringside.stage";

    private static final String JAZZLIVE_PRODUCTION_BUILD     = "com.welvanex.jazzlive";
    private static final String JAZZLIVE_DEV_BUILD            = "com.welvanex.jazzlive.dev";
    private static final String JAZZLIVE_STAGE_BUILD          = "com.welvanex.jazzlive.stage";

    private static final String OHLIVE_PRODUCTION_BUILD     = "com.welvanex.ohlive";
    private static final String OHLIVE_DEV_BUILD            = "com.welvanex.ohlive.dev";
    private static final String OHLIVE_STAGE_BUILD          = "com.welvanex.ohlive.stage";

    /**
     * Short names returned by getAppNameToSend, one per APP_ code.
     */
    private static final String appNameToSend_HT      = "thor";
    private static final String appNameToSend_CubeTV  = "cubetv";
    private static final String appNameToSend_PFL     = "pfl";
    private static final String appNameToSend_HBCU    = "hbcu";
    private static final String appNameToSend_Ringside= "ringside";
    private static final String appNameToSend_Jazzlive= "jazzlive";
    private static final String appNameToSend_Ohlive= "ohlive";

    /**
     * These source-only annotations let lint check that ints passed to or returned from annotated
     * members are among the listed codes. They add no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({APP_HANGTIME, APP_CUBETV, APP_PFL, APP_HBCU, APP_RINGSIDE, APP_JAZZLIVE, APP_OHLIVE})
    public @interface BuildApp{}

    /**
     * Lists every ENV_ constant, so lint accepts any of them where BuildEnvironment is declared.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ENV_PROD, ENV_DEV, ENV_STAGE,
            ENV_CUBETV_PROD, ENV_CUBETV_STAGE,
            ENV_PFL_PROD, ENV_PFL_STAGE, ENV_PFL_DEV,
            ENV_HBCU_PROD, ENV_HBCU_STAGE, ENV_HBCU_DEV,
            ENV_RINGSIDE_PROD, ENV_RINGSIDE_STAGE, ENV_RINGSIDE_DEV,
            ENV_JAZZLIVE_PROD, ENV_JAZZLIVE_STAGE, ENV_JAZZLIVE_DEV,
            ENV_OHLIVE_PROD, ENV_OHLIVE_STAGE, ENV_OHLIVE_DEV,})
    public @interface BuildEnvironment{}

    /**
     * Returns build environment i.e. local, staging or production
     */
    @BuildEnvironment
    public static int getBuildEnv() {
        // Each branch returns on the first full match of APPLICATION_ID against one package
        // constant.
        if (BuildConfig.APPLICATION_ID.matches(HANGTIME_DEV_BUILD)) {
            return ENV_DEV;
        } else if (BuildConfig.APPLICATION_ID.matches(HANGTIME_STAGE_BUILD)) {
            return ENV_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(HANGTIME_PRODUCTION_BUILD)) {
            return ENV_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(CUBETV_STAGE_BUILD)) {
            return ENV_CUBETV_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(CUBETV_PRODUCTION_BUILD)) {
            return ENV_CUBETV_PROD;
        }else if (BuildConfig.APPLICATION_ID.matches(PFL_STAGE_BUILD)) {
            return ENV_PFL_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(PFL_PRODUCTION_BUILD)) {
            return ENV_PFL_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(PFL_DEV_BUILD)) {
            return ENV_PFL_DEV;
        }else if (BuildConfig.APPLICATION_ID.matches(HBCU_STAGE_BUILD)) {
            return ENV_HBCU_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(HBCU_PRODUCTION_BUILD)) {
            return ENV_HBCU_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(HBCU_DEV_BUILD)) {
            return ENV_HBCU_DEV;
        }else if (BuildConfig.APPLICATION_ID.matches(RINGSIDE_STAGE_BUILD)) {
            return ENV_RINGSIDE_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(RINGSIDE_PRODUCTION_BUILD)) {
            return ENV_RINGSIDE_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(RINGSIDE_DEV_BUILD)) {
            return ENV_RINGSIDE_DEV;
        }else if (BuildConfig.APPLICATION_ID.matches(JAZZLIVE_STAGE_BUILD)) {
            return ENV_JAZZLIVE_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(JAZZLIVE_PRODUCTION_BUILD)) {
            return ENV_JAZZLIVE_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(JAZZLIVE_DEV_BUILD)) {
            return ENV_JAZZLIVE_DEV;
        }else if (BuildConfig.APPLICATION_ID.matches(OHLIVE_STAGE_BUILD)) {
            return ENV_OHLIVE_STAGE;
        } else if (BuildConfig.APPLICATION_ID.matches(OHLIVE_PRODUCTION_BUILD)) {
            return ENV_OHLIVE_PROD;
        } else if (BuildConfig.APPLICATION_ID.matches(OHLIVE_DEV_BUILD)) {
            return ENV_OHLIVE_DEV;
        }
        // Fallback for any ID that matches none of the branches, including a CubeTv dev ID. Such a
        // build is reported as the main production environment.
        return ENV_PROD;
    }

    /**
     * Returns Application name i.e. HangTime or Anything else
     */
    @BuildApp
    public static int getAppType() {
        // The dev, stage and production IDs of a flavour all map to the same APP_ code.
        if (BuildConfig.APPLICATION_ID.matches(HANGTIME_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(HANGTIME_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(HANGTIME_DEV_BUILD)) {
            return APP_HANGTIME;
        } else if (BuildConfig.APPLICATION_ID.matches(CUBETV_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(CUBETV_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(CUBETV_DEV_BUILD)) {
            return APP_CUBETV;
        }else if (BuildConfig.APPLICATION_ID.matches(PFL_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(PFL_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(PFL_DEV_BUILD)) {
            return APP_PFL;
        }else if (BuildConfig.APPLICATION_ID.matches(HBCU_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(HBCU_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(HBCU_DEV_BUILD)) {
            return APP_HBCU;
        }else if (BuildConfig.APPLICATION_ID.matches(RINGSIDE_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(RINGSIDE_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(RINGSIDE_DEV_BUILD)) {
            return APP_RINGSIDE;
        }else if (BuildConfig.APPLICATION_ID.matches(JAZZLIVE_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(JAZZLIVE_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(JAZZLIVE_DEV_BUILD)) {
            return APP_JAZZLIVE;
        }else if (BuildConfig.APPLICATION_ID.matches(OHLIVE_PRODUCTION_BUILD)
                || BuildConfig.APPLICATION_ID.matches(OHLIVE_STAGE_BUILD)
                || BuildConfig.APPLICATION_ID.matches(OHLIVE_DEV_BUILD)) {
            return APP_OHLIVE;
        }
        // No flavour matched. -999 lies outside BuildApp, so for such an ID isWhiteLabelApp
        // returns true and getAppNameToSend returns the empty string.
        return -999;
    }

    public static boolean isWhiteLabelApp(){
        // True for every flavour except the main one, and also for the -999 result.
        return getAppType() != APP_HANGTIME;
    }

    public static boolean isCubeTvApp(){
        return getAppType() == APP_CUBETV;
    }

    public static boolean isHangtimeApp(){
        return getAppType() == APP_HANGTIME;
    }

    public static String getAppNameToSend() {
        // Each else-if calls getAppType again and re-runs its matches chain. Reaching the last
        // branch takes seven calls.
        if(getAppType() == APP_HANGTIME){
            return appNameToSend_HT;
        }else if(getAppType() == APP_CUBETV){
            return appNameToSend_CubeTV;
        }else if(getAppType() == APP_PFL){
            return appNameToSend_PFL;
        }else if(getAppType() == APP_HBCU){
            return appNameToSend_HBCU;
        }else if(getAppType() == APP_RINGSIDE){
            return appNameToSend_Ringside;
        }else if(getAppType() == APP_JAZZLIVE){
            return appNameToSend_Jazzlive;
        }else if(getAppType() == APP_OHLIVE){
            return appNameToSend_Ohlive;
        }
        // Reached only when getAppType returned -999.
        return "";
    }

    //==============================================================================================
    // FVC Server
    //==============================================================================================
    public static String getFVCServer() {
        // Only ENV_DEV gives "dev", and only ENV_STAGE or ENV_CUBETV_STAGE give "stage". Every
        // other environment gives "prod", for example ENV_PFL_STAGE (6) or ENV_HBCU_DEV (10).
        if (getBuildEnv() == ENV_DEV) {
            return "dev";
        }

        if (getBuildEnv() == ENV_STAGE || getBuildEnv() == ENV_CUBETV_STAGE) {
            return "stage";
        }

        return "prod";
    }

    //==============================================================================================
    // Miscellaneous
    //==============================================================================================
    public static boolean isProdEnvironment(@BuildEnvironment int environment) {
        // True only for the seven _PROD codes; any stage or dev code, or a code outside the set,
        // gives false. For example, isProdEnvironment(getBuildEnv()) is true for a build that fell
        // through to the ENV_PROD fallback.
        return environment == ENV_PROD || environment == ENV_CUBETV_PROD || environment == ENV_PFL_PROD ||
                environment == ENV_HBCU_PROD || environment == ENV_RINGSIDE_PROD || environment == ENV_JAZZLIVE_PROD
                || environment == ENV_OHLIVE_PROD;
    }
}
