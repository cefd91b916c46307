package com.welvanex.kmsdkcorekit.sdkinternal.api;

import org.parceler.Parcel;

/**
 * The SDK's configuration for one app: the SDK key it was initialized with. Handed to each player
 * fragment in its arguments through Parcels.
 */
@Parcel
public class ServerConfig {

    String sdkKey;

    public ServerConfig() {
    }

    public ServerConfig(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getSdkKey() {
        return sdkKey;
    }
}
