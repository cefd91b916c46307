/*
 * Writes a ServerConfig into an Android Parcel and reads it back. writeToParcel puts a presence
 * marker and then the SDK key. CREATOR reads them in the same order, so a null config comes back
 * as null.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.api;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * The Parcelable that Parcels.wrap/unwrap find by name for ServerConfig, written by hand in place
 * of the one the Parceler annotation processor would generate (the build runs no Parceler
 * processor).
 */
public class ServerConfig$$Parcelable implements Parcelable, ParcelWrapper<ServerConfig> {

    /**
     * The wrapped config; it may be null, and a null config is written as the marker -1.
     */
    private final ServerConfig serverConfig$$0;

    public ServerConfig$$Parcelable(ServerConfig serverConfig) {
        serverConfig$$0 = serverConfig;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // The marker comes first so the reader knows whether a string follows; both sides must
        // keep the int-then-string order.
        if (serverConfig$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeString(serverConfig$$0.sdkKey);
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public ServerConfig getParcel() {
        return serverConfig$$0;
    }

    /**
     * Android finds this static field by the name CREATOR through reflection when it unparcels the
     * wrapper.
     */
    public static final Creator<ServerConfig$$Parcelable> CREATOR = new Creator<ServerConfig$$Parcelable>() {
        @Override
        public ServerConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            ServerConfig serverConfig = null;
            // Example: a config with key "k" was written as 1 then "k", so readInt gives 1 and the
            // new config gets "k". A null key is read back as null.
            if (parcel$$1.readInt() != -1) {
                serverConfig = new ServerConfig();
                serverConfig.sdkKey = parcel$$1.readString();
            }
            return new ServerConfig$$Parcelable(serverConfig);
        }

        @Override
        public ServerConfig$$Parcelable[] newArray(int size) {
            return new ServerConfig$$Parcelable[size];
        }
    };
}
