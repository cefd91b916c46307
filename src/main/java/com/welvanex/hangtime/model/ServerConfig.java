package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Where the backend of one environment lives and which keys go with it. When the system
 * property "hangtime.server" holds a base URL (e.g. http://127.0.0.1:41234), that URL replaces
 * the scheme, host and port of both the API and the data server.
 */
public class ServerConfig implements Parcelable {

    private static final String PROPERTY_SERVER = "hangtime.server";
    private static final int PORT_HTTPS = 443;

    private int mEnv;
    private String mApiServer;
    private String mDataServer;
    private int mPort;
    private String mSdkKey;
    private String mPubKey;
    private String mSubKey;

    public ServerConfig(int env, String apiServer, String dataServer, int port, String sdkKey, String pubKey, String subKey) {
        mEnv = env;
        mApiServer = apiServer;
        mDataServer = dataServer;
        mPort = port;
        mSdkKey = sdkKey;
        mPubKey = pubKey;
        mSubKey = subKey;
    }

    /**
     * Base URL of the API server, ending in "/" as Retrofit requires.
     */
    public String getFullApiServer() {
        return getFullServer(mApiServer);
    }

    /**
     * Base URL of the data server, ending in "/".
     */
    public String getFullDataServer() {
        return getFullServer(mDataServer);
    }

    /**
     * The token a client without a session sends as "Guest <token>": the app's key for this
     * environment.
     */
    public String getGuestToken() {
        return mSdkKey;
    }

    public String getPubKey() {
        return mPubKey;
    }

    public String getSubKey() {
        return mSubKey;
    }

    /**
     * The base URL of the "hangtime.server" property, ending in "/", or null when it is unset.
     */
    public static String getServerOverride() {
        String server = System.getProperty(PROPERTY_SERVER);
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    private String getFullServer(String host) {
        String override = getServerOverride();
        if (override != null) {
            return override;
        }
        if (mPort == PORT_HTTPS) {
            return "https://" + host + "/";
        }
        return "http://" + host + ":" + mPort + "/";
    }

    @Override
    public String toString() {
        return "ServerConfig{env=" + mEnv + ", api=" + getFullApiServer() + ", data=" + getFullDataServer() + "}";
    }

    // -------------- Parcelable -------------------------------------------

    private ServerConfig(Parcel in) {
        mEnv = in.readInt();
        mApiServer = in.readString();
        mDataServer = in.readString();
        mPort = in.readInt();
        mSdkKey = in.readString();
        mPubKey = in.readString();
        mSubKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnv);
        dest.writeString(mApiServer);
        dest.writeString(mDataServer);
        dest.writeInt(mPort);
        dest.writeString(mSdkKey);
        dest.writeString(mPubKey);
        dest.writeString(mSubKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServerConfig> CREATOR = new Parcelable.Creator<ServerConfig>() {
        public ServerConfig createFromParcel(Parcel in) {
            return new ServerConfig(in);
        }

        public ServerConfig[] newArray(int size) {
            return new ServerConfig[size];
        }
    };
}
