package com.welvanex.hangtime;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.NotificationManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.kmsdkcorekit.KMSDKCoreKit;
import com.welvanex.kmsdkcorekit.sdkinternal.util.LocaleManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

/**
 * Sets up the app's singletons, in the order they depend on each other, and the third-party
 * SDKs the app uses.
 */
public class HangtimeApplication extends Application {

    private static final String TAG = "HangtimeApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // NotificationManager subscribes a signed-in user to the FCM topic, which needs the
        // default FirebaseApp.
        FirebaseApp.initializeApp(this);

        readFeatureConfig();

        PreferencesManager.initialize(this);
        ServerConfigManager.initialize(this);
        AccountManager.initialize(this);
        NotificationManager.initialize(this);
        HangManager.initialize(this);
        // Its dispatch timer needs the main thread's Looper.
        HTStatsTracker.initialize(this);

        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        KMSDKCoreKit.initialize(this, ServerConfigManager.getInstance().getSdkKey());
        LocaleManager.initialize(this);

        initBranch();
    }

    /**
     * Sets FeatureUtil's switches from assets/feature.config, one "name=value" a line, the names
     * as FeatureUtil's fields; a name FeatureUtil has no setter for is logged and skipped.
     */
    private void readFeatureConfig() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("feature.config"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split("=", 2);
                Method setter = null;
                for (Method method : FeatureUtil.class.getMethods()) {
                    if (pair.length == 2 && method.getName().equalsIgnoreCase("set" + pair[0].trim())) {
                        setter = method;
                    }
                }
                if (setter == null) {
                    AppLog.w(TAG, "(readFeatureConfig) no switch: " + line);
                    continue;
                }
                setter.invoke(null, Boolean.parseBoolean(pair[1].trim()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            AppLog.e(TAG, "(readFeatureConfig) " + e);
        }
    }

    /**
     * Branch starts a session for every activity that starts. With the "hangtime.server" property,
     * read on each request as the server config does, its API is reached at "<server>/branch/".
     */
    private void initBranch() {
        // Referrable sessions keep the first link's data as the first referring params, which the
        // registration event reads the referrer from (DeepLinkApi.fireRegistrationComplete).
        Branch branch = Branch.getAutoInstance(this, true);
        branch.setBranchRemoteInterface(new ServerBranchRemoteInterface(BranchRemoteInterface.getDefaultBranchRemoteInterface(this)));

        String server = ServerConfig.getServerOverride();
        if (server != null) {
            // Branch fetches its url skip list over https only, so with an http base it is not
            // fetched at all.
            Branch.setCDNBaseUrl(server + "branch/cdn/");
        }
    }

    /**
     * Without the "hangtime.server" property Branch's own connection is used. With it, requests go
     * over plain http to the same path under "<server>/branch": Branch ignores an API URL that is
     * not https (Branch.setAPIUrl) and its own connection is https only.
     */
    private static class ServerBranchRemoteInterface extends BranchRemoteInterface {

        private static final int TIMEOUT_MS = 10000;

        private final BranchRemoteInterface mDefault;

        ServerBranchRemoteInterface(BranchRemoteInterface defaultInterface) {
            mDefault = defaultInterface;
        }

        @Override
        public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
            String server = ServerConfig.getServerOverride();
            return server == null ? mDefault.doRestfulGet(url) : request(server, url, null);
        }

        @Override
        public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
            String server = ServerConfig.getServerOverride();
            return server == null ? mDefault.doRestfulPost(url, payload) : request(server, url, payload);
        }

        private BranchResponse request(String server, String url, JSONObject payload) throws BranchRemoteException {
            URI uri = URI.create(url);
            String target = server + "branch" + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestProperty("Accept", "application/json");
                if (payload != null) {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                return new BranchResponse(read(in), code);
            } catch (IOException e) {
                AppLog.e(TAG, "(request) " + target + " failed: " + e.getMessage());
                throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
