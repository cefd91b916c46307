package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The session of a signed-in user, as the backend issues it. Its auth token goes into the
 * "Authorization: Token <auth token>" header of every backend request.
 */
public class Token implements Serializable {

    @SerializedName("token")
    private String mAuthToken;

    public Token(String authToken) {
        mAuthToken = authToken;
    }

    public String getAuthToken() {
        return mAuthToken;
    }
}
