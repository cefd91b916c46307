package com.welvanex.kmsdkcorekit.sdkinternal.internal;

/**
 * The viewer's session with the SDK's own service. Nothing in the app signs in to it, so the
 * player reports no SDK user.
 */
public class SessionManager {

    public interface Session {
        String getUsername();
    }

    private static SessionManager gInstance;

    /** Only the first call has effect. */
    public static synchronized void initialize() {
        if (gInstance == null) {
            gInstance = new SessionManager();
        }
    }

    public static SessionManager getInstance() {
        SessionManager instance = gInstance;
        if (instance == null) {
            throw new IllegalStateException("SessionManager has not been initialized yet!");
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public Session getSession() {
        return null;
    }
}
