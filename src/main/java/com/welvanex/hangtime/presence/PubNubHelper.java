package com.welvanex.hangtime.presence;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton owner of the app's PubNub client. Each subscribed channel or channel group has one
 * listener, which gets the messages and presence events of that subscription; every listener
 * gets the client's status events. Callbacks arrive on PubNub's threads.
 * <p/>
 * The client's uuid is the signed-in user's id. Keys come from the server config. When the system
 * property "hangtime.server" holds a base URL, PubNub is reached at its host and port without TLS.
 */
public class PubNubHelper {

    public interface PubNubListener {
        /**
         * timetoken is PubNub's publish time in units of 100 ns.
         */
        void onMessage(String channel, JsonElement message, long timetoken);

        /**
         * event is "join", "leave", "timeout", "state-change" or "interval"; state is the uuid's
         * presence state, if any.
         */
        void onPresence(String uuid, String event, JsonElement state, int occupancy);

        void onStatus(PNStatus status);
    }

    private static final String TAG = "PubNubHelper";
    private static final String PRESENCE_SUFFIX = "-pnpres";

    private static PubNubHelper gInstance = null;

    /**
     * Created on first use with the user signed in at that time.
     */
    public static synchronized PubNubHelper getInstance() {
        if (gInstance == null) {
            gInstance = new PubNubHelper();
        }
        return gInstance;
    }

    /**
     * Drops every subscription and shuts the client down; the next getInstance builds a new one.
     */
    public static synchronized void obliterateInstance() {
        if (gInstance != null) {
            gInstance.mPubNub.removeListener(gInstance.mSubscribeCallback);
            gInstance.mPubNub.unsubscribeAll();
            gInstance.mPubNub.destroy();
            gInstance = null;
        }
    }

    /**
     * A user's PubNub uuid is the user id, so the uuids of presence events are user ids.
     */
    public static String getUuidForUserId(String userId) {
        return userId;
    }

    private final PubNub mPubNub;
    private final Map<String, PubNubListener> mChannelListeners = new HashMap<>();
    private final Map<String, PubNubListener> mGroupListeners = new HashMap<>();
    private final SubscribeCallback mSubscribeCallback = new Dispatcher();

    private PubNubHelper() {
        ServerConfig serverConfig = ServerConfigManager.getInstance().getConfig();

        PNConfiguration configuration = new PNConfiguration();
        configuration.setPublishKey(serverConfig.getPubKey());
        configuration.setSubscribeKey(serverConfig.getSubKey());

        User user = AccountManager.getInstance().getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            configuration.setUuid(getUuidForUserId(user.getId()));
        }

        String server = ServerConfig.getServerOverride();
        if (server != null) {
            URI serverUri = URI.create(server);
            configuration.setOrigin(serverUri.getPort() != -1 ? serverUri.getHost() + ":" + serverUri.getPort() : serverUri.getHost());
            configuration.setSecure(false);
        }

        mPubNub = new PubNub(configuration);
        mPubNub.addListener(mSubscribeCallback);

        AppLog.d(TAG, "(PubNubHelper) uuid: " + configuration.getUuid() + " origin: " + mPubNub.getBaseUrl());
    }

    public PubNub getClient() {
        return mPubNub;
    }

    public String getUuid() {
        return mPubNub.getConfiguration().getUuid();
    }

    /**
     * Subscribes to the channel with its presence. A null channel is ignored.
     */
    public void subscribeChannel(String channel, @NonNull PubNubListener listener) {
        if (channel == null) {
            AppLog.w(TAG, "(subscribeChannel) No channel");
            return;
        }
        synchronized (this) {
            mChannelListeners.put(channel, listener);
        }
        mPubNub.subscribe()
                .channels(Collections.singletonList(channel))
                .withPresence()
                .execute();
    }

    public void unsubscribeChannel(String channel) {
        if (channel == null) {
            return;
        }
        synchronized (this) {
            mChannelListeners.remove(channel);
        }
        mPubNub.unsubscribe()
                .channels(Collections.singletonList(channel))
                .execute();
    }

    /**
     * Subscribes to the channel group as named. A name ending in "-pnpres" is the presence of the
     * group: it brings the presence events of the group's channels, and this client does not
     * become an occupant of them. A null group is ignored.
     */
    public void subscribeGroup(String group, @NonNull PubNubListener listener) {
        if (group == null) {
            AppLog.w(TAG, "(subscribeGroup) No group");
            return;
        }
        synchronized (this) {
            mGroupListeners.put(group, listener);
        }
        mPubNub.subscribe()
                .channelGroups(Collections.singletonList(group))
                .execute();
    }

    public void unsubscribeGroup(String group) {
        if (group == null) {
            return;
        }
        synchronized (this) {
            mGroupListeners.remove(group);
        }
        mPubNub.unsubscribe()
                .channelGroups(Collections.singletonList(group))
                .execute();
    }

    /**
     * PubNub reports the subscription a message came through (the group, or null for a channel
     * subscribed directly) and the channel it was sent on, both without the "-pnpres" suffix for
     * presence events.
     */
    private synchronized PubNubListener findListener(String subscription, String channel, boolean presence) {
        if (subscription != null) {
            PubNubListener listener = mGroupListeners.get(presence ? subscription + PRESENCE_SUFFIX : subscription);
            if (listener == null) {
                listener = mGroupListeners.get(subscription);
            }
            if (listener != null) {
                return listener;
            }
        }
        return mChannelListeners.get(channel);
    }

    private synchronized List<PubNubListener> getAllListeners() {
        List<PubNubListener> listeners = new ArrayList<>(mChannelListeners.values());
        listeners.addAll(mGroupListeners.values());
        return listeners;
    }

    private class Dispatcher extends SubscribeCallback {

        @Override
        public void status(@NonNull PubNub pubnub, @NonNull PNStatus status) {
            AppLog.d(TAG, "(status) " + status.getCategory());
            for (PubNubListener listener : getAllListeners()) {
                listener.onStatus(status);
            }
        }

        @Override
        public void message(@NonNull PubNub pubnub, @NonNull PNMessageResult message) {
            PubNubListener listener = findListener(message.getSubscription(), message.getChannel(), false);
            if (listener == null) {
                AppLog.w(TAG, "(message) No listener for " + message.getChannel());
                return;
            }
            Long timetoken = message.getTimetoken();
            listener.onMessage(message.getChannel(), message.getMessage(), timetoken != null ? timetoken : 0);
        }

        @Override
        public void presence(@NonNull PubNub pubnub, @NonNull PNPresenceEventResult presence) {
            PubNubListener listener = findListener(presence.getSubscription(), presence.getChannel(), true);
            if (listener == null) {
                AppLog.w(TAG, "(presence) No listener for " + presence.getChannel());
                return;
            }
            Integer occupancy = presence.getOccupancy();
            listener.onPresence(presence.getUuid(), presence.getEvent(), presence.getState(), occupancy != null ? occupancy : 0);
        }

        @Override
        public void signal(@NonNull PubNub pubnub, @NonNull PNSignalResult signal) {
        }

        @Override
        public void user(@NonNull PubNub pubnub, @NonNull PNUserResult user) {
        }

        @Override
        public void space(@NonNull PubNub pubnub, @NonNull PNSpaceResult space) {
        }

        @Override
        public void membership(@NonNull PubNub pubnub, @NonNull PNMembershipResult membership) {
        }

        @Override
        public void messageAction(@NonNull PubNub pubnub, @NonNull PNMessageActionResult messageAction) {
        }
    }
}
