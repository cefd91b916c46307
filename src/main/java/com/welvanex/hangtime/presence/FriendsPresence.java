/*
 * Keeps an in-memory map of the current user's online friends from PubNub presence on the channel
 * group "friendsof-" plus the user id. startStatusTracking subscribes to the "-pnpres" form of
 * that group. On connect, while the list is not yet ready, a hereNow query on the plain group
 * fills the map with each occupant's state. After that, join, state-change, leave and timeout
 * events edit the map and notify registered listeners. The map and the listener list each have
 * their own lock; updateFriendIdsCache separately keeps a set of friend ids for checkIsFriend.
 */
package com.welvanex.hangtime.presence;

import com.google.gson.JsonElement;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult;
import com.pubnub.api.models.consumer.presence.PNHereNowChannelData;
import com.pubnub.api.models.consumer.presence.PNHereNowOccupantData;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FriendsPresence {

    /**
     * onFriendStatusUpdate receives one friend marked "online" or "offline";
     * onOnlineFriendsListReady receives a fresh copy of the whole online list.
     */
    public interface OnFriendsPresenceListener {
        void onFriendStatusUpdate(User friend);
        void onOnlineFriendsListReady(List<User> friends);
    }

    private static final String TAG = "FriendsPresence";
    private static final String PUBNUB_FRIENDS_OF_PREFIX = "friendsof-";

    private static FriendsPresence gInstance;

    /**
     * Listener callbacks run while this lock is held. When they need the map, this lock is taken
     * first and mOnlineFriendsMutex second.
     */
    private final Object mFriendsListenersMutex = new Object();
    private final Object mOnlineFriendsMutex = new Object();
    private final List<OnFriendsPresenceListener> mFriendsListeners = new ArrayList<>();


    /**
     * Keyed by the presence uuid; each value is the User parsed from that occupant's state.
     */
    private final Map<String, User> mOnlineFriends = new HashMap<>();
    /**
     * Filled only from updateFriendIdsCache, independent of presence, and read without a lock.
     */
    private final HashSet<String> mFriendsIds = new HashSet<>();
    /**
     * Set before the hereNow request and cleared in its callback, so checkOnlineFriends never
     * starts a second query while one is pending.
     */
    private boolean isRequestingHereNow = false;
    /**
     * Set by every hereNow result, even a failed one, and reset by stopStatusTracking so the next
     * connect queries again.
     */
    private boolean isFriendListReady = false;

    private FriendsPresence() { }

    public static FriendsPresence getInstance() {
        if (gInstance == null) gInstance = new FriendsPresence();
        return gInstance;
    }

    public void startStatusTracking() {
        // The "-pnpres" group carries presence events; if no user is signed in the group name is
        // null.
        PubNubHelper.getInstance().subscribeGroup(getPubNubGroup(true), new FriendsPubNubListener());
        AppLog.d("pubnubgr","starting friends tracking");
    }

    /**
     * Clearing the map and the ready flag makes the next connect rebuild the list from a new
     * hereNow.
     */
    public void stopStatusTracking() {
        PubNubHelper.getInstance().unsubscribeGroup(getPubNubGroup(true));
        synchronized (mOnlineFriendsMutex) { mOnlineFriends.clear(); }
        isFriendListReady = false;

        AppLog.d("pubnubgr","stopping friends tracking");
    }

    /**
     * Does nothing while a hereNow request is still pending.
     */
    public void refreshOnlineFriends() {
        checkOnlineFriends();
    }

    public boolean isFriendOnline(User friend) {
        if (friend == null) return false;
        return isFriendOnline(friend.id);
    }

    /**
     * Linear scan over a snapshot, matched on User.id rather than the map key. Friends that left
     * are removed from the map, so an unknown id returns false.
     */
    public boolean isFriendOnline(String friendId) {
        if (friendId == null) return false;
        List<User> friends = getKnownOnlineFriends();
        for (User friend : friends) {
            if (friend.id.equals(friendId)) {
                return friend.getStatus().equals("online");
            }
        }
        return false;
    }

    /**
     * Returns null when no online friend has that id.
     */
    public User getOnlineFriendWithId(String friendId) {
        List<User> friends = getKnownOnlineFriends();
        for (User friend : friends) {
            if (friend.id.equals(friendId)) {
                return friend;
            }
        }
        return null;
    }

    /**
     * Clears first, so a null or empty list leaves the cache empty; null users or ids are skipped
     * and duplicate ids collapse into one entry.
     */
    public void updateFriendIdsCache(List<User> friends) {
        mFriendsIds.clear();
        if (friends == null || friends.size() == 0) return;
        for (User friend : friends) {
            if (friend == null || friend.id == null) continue;
            mFriendsIds.add(friend.id);
        }
    }

    public boolean checkIsFriend(String userId) {
        return userId != null && mFriendsIds.contains(userId);
    }

    public boolean isFriendsListReady() {
        return this.isFriendListReady;
    }

    public boolean isFriendsListRefreshing() {
        return this.isRequestingHereNow;
    }

    public List<User> getKnownOnlineFriends() {
        synchronized (mOnlineFriendsMutex) {
            // Returns a copy so callers can iterate without holding the lock.
            return new ArrayList<>(mOnlineFriends.values());
        }
    }

    public void addFriendsPresenceListener(OnFriendsPresenceListener listener) {
        synchronized (mFriendsListenersMutex) {
            mFriendsListeners.add(listener);
        }
    }

    public void removeFriendsPresenceListener(OnFriendsPresenceListener listener) {
        synchronized (mFriendsListenersMutex) {
            mFriendsListeners.remove(listener);
        }
    }

    /**
     * Marks the list ready and rebuilds the map from the given states, dropping any state that
     * does not parse into a User. Each listener then gets its own snapshot. After an error it
     * receives an empty map, so the list is ready but holds no friends.
     */
    private void onFriendsListReady(Map<String,JsonElement> friendStates) {
        this.isFriendListReady = true;
        synchronized (mOnlineFriendsMutex) {
            mOnlineFriends.clear();
            for (String friendId : friendStates.keySet()) {
                User friend = User.fromJson(friendStates.get(friendId));
                if(friend != null) {
                    friend.status = "online";
                    friend.isFriendOfCurrentUser = true;
                    mOnlineFriends.put(friendId, friend);
                }
            }
        }
        synchronized (mFriendsListenersMutex) {
            for (int i=0; i<mFriendsListeners.size(); i++) {
                mFriendsListeners.get(i).onOnlineFriendsListReady(getKnownOnlineFriends());
            }
        }
    }

    /**
     * Adds a friend only if the uuid is not yet in the map. A join for a known uuid neither
     * replaces its state nor notifies listeners; state-change events handle updates.
     */
    private void onFriendJoined(String friendId, JsonElement friendState) {
        User friend = User.fromJson(friendState);

        if(friend != null && friendId != null) {
            friend.status = "online";
            friend.isFriendOfCurrentUser = true;

            boolean containsFriend;
            synchronized (mOnlineFriendsMutex) {
                containsFriend = mOnlineFriends.containsKey(friendId);
            }
            if (!containsFriend) {
                synchronized (mOnlineFriendsMutex) {
                    mOnlineFriends.put(friendId, friend);
                }
                synchronized (mFriendsListenersMutex) {
                    for (int i = 0; i < mFriendsListeners.size(); i++) {
                        if(mFriendsListeners.get(i) != null) {
                            mFriendsListeners.get(i).onFriendStatusUpdate(friend);
                        }
                    }
                }
            }
        }
        else{
            AppLog.d(TAG, "(joined) Friend is NULL! "+(friendState!=null? friendState.toString() : null));
        }
    }

    /**
     * Unlike a join, this replaces or inserts the entry and notifies listeners every time the
     * state parses.
     */
    private void onFriendStatusUpdate(String friendId, JsonElement friendState) {
        User friend = User.fromJson(friendState);

        if(friend != null && friendId != null) {
            friend.status = "online";
            friend.isFriendOfCurrentUser = true;
            synchronized (mOnlineFriendsMutex) {
                if (mOnlineFriends.containsKey(friendId)) {
                    mOnlineFriends.remove(friendId);
                }
                mOnlineFriends.put(friendId, friend);
            }
            synchronized (mFriendsListenersMutex) {
                for (int i = 0; i < mFriendsListeners.size(); i++) {
                    if(mFriendsListeners.get(i) != null) {
                        mFriendsListeners.get(i).onFriendStatusUpdate(friend);
                    }
                }
            }
        }
        else{
            AppLog.d(TAG, "(status-update) Friend is NULL! "+(friendState!=null? friendState.toString() : null));
        }

    }

    /**
     * Removes the entry and notifies listeners with the stored User now marked "offline"; an
     * unknown uuid produces no callback.
     */
    private void onFriendLeft(String friendId) {
        boolean containsFriend;
        synchronized (mOnlineFriendsMutex) {
            containsFriend = mOnlineFriends.containsKey(friendId);
        }
        if (containsFriend) {
            User friend;
            synchronized (mOnlineFriendsMutex) {
                friend = mOnlineFriends.remove(friendId);
            }
            // The entry may have been removed between the two locked blocks, in which case nothing
            // is reported.
            if (friend == null) return;
            friend.status = "offline";
            friend.isFriendOfCurrentUser = true;
            synchronized (mFriendsListenersMutex) {
                for (int i = 0; i < mFriendsListeners.size(); i++) {
                    if(mFriendsListeners.get(i) != null) {
                        mFriendsListeners.get(i).onFriendStatusUpdate(friend);
                    }
                }
            }
        }
    }

    /**
     * Issues a channel-list request whose answer is ignored, then a hereNow on the plain group
     * with state and uuids. The callback maps each occupant uuid to its state, skipping occupants
     * without state.
     */
    private void checkOnlineFriends() {
        if (isRequestingHereNow) return;

        // Retrieve list of channels of this group.
        PubNubHelper.getInstance().getClient()
                .listChannelsForChannelGroup()
                .channelGroup(getPubNubGroup(false))
                .async(new PNCallback<PNChannelGroupsAllChannelsResult>() {
                    @Override
                    public void onResponse(PNChannelGroupsAllChannelsResult response, PNStatus status) {
                        // the response is not used
                    }
                });

        // Set after the channel-list request is sent, just before the hereNow request.
        isRequestingHereNow = true;
        PubNubHelper.getInstance().getClient()
                .hereNow()
                .channelGroups(Arrays.asList(getPubNubGroup(false)))
                .includeState(true)
                .includeUUIDs(true)
                .async(new PNCallback<PNHereNowResult>() {
                    @Override
                    public void onResponse(PNHereNowResult response, PNStatus status) {
                        // Cleared at the start of the callback, on error and success alike.
                        isRequestingHereNow = false;
                        Map<String,JsonElement> friendStates = new HashMap<>();
                        if (status.isError()) {
                            AppLog.e(TAG, "Could not get FRIENDS OF HereNow! " + status.getErrorData().getThrowable());
                            onFriendsListReady(friendStates);
                            return;
                        }
                        // An occupant present in several channels of the group keeps the state of
                        // the last channel visited.
                        for (PNHereNowChannelData channelData: response.getChannels().values()) {
                            for (PNHereNowOccupantData occupantData : channelData.getOccupants()) {
                                JsonElement state = occupantData.getState();
                                AppLog.d(TAG, "channel: " + channelData.getChannelName() + " user: " + occupantData.getUuid() + " state: " + (state != null ? state.toString() : null));
                                if (state != null) {
                                    friendStates.put(occupantData.getUuid(), state);
                                }
                            }

                        }

                        onFriendsListReady(friendStates);
                    }
                });
    }

    /**
     * For user id "42" this gives "friendsof-42", or "friendsof-42-pnpres" when pnpres is true;
     * with no signed-in user it gives null.
     */
    private String getPubNubGroup(boolean pnpres) {
        User user = AccountManager.getInstance().getCurrentUser();
        return user != null ? (PUBNUB_FRIENDS_OF_PREFIX + user.getId()) + (pnpres ? "-pnpres" : "") : null;
    }

    private class FriendsPubNubListener implements PubNubHelper.PubNubListener {

        private static final String TAG = "PubNubListener_FRIENDS_STATUS";

        @Override
        public void onStatus(PNStatus pnStatus) {
            // Connected and reconnected statuses trigger a hereNow only while the list is not
            // ready, so reconnecting after a ready list does not refresh it; other categories are
            // only logged or ignored.
            switch (pnStatus.getCategory())
            {
                case PNReconnectedCategory:
                case PNConnectedCategory: {
                    AppLog.d(TAG, "Connected... checking online friends.");
                    if(!isFriendListReady) {
                        checkOnlineFriends();
                    }
                    break;
                }
                case PNUnexpectedDisconnectCategory: {
                    AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
                    break;
                }

            }
        }


        @Override
        public void onMessage(String channel, JsonElement message,long unixTimetoke) {
            AppLog.d(TAG, channel + " - message: " + message.toString());
        }

        @Override
        public void onPresence(String uuid, String presenceEvent, JsonElement state, int occupancy) {
            AppLog.d(TAG, uuid + " - channel: " + presenceEvent + " - state: " + (state != null ? state.toString() : null));
            // Any event string other than the four handled ones keeps HERE_NOW (-1) and matches no
            // case below.
            int HERE_NOW = -1;
            int JOIN = 0;
            int LEAVE = 1;
            int TIMEOUT = 2;
            int STATE_CHANGE = 3;
            int event = HERE_NOW;
            switch (presenceEvent) {
                case "join":
                    event = JOIN;
                    break;
                case "leave":
                    event = LEAVE;
                    break;
                case "state-change":
                    event = STATE_CHANGE;
                    break;
                case "timeout":
                    event = TIMEOUT;
            }

            // The numeric cases match JOIN, LEAVE, TIMEOUT and STATE_CHANGE above.
            switch (event) {
                case 0: {
                    onFriendJoined(uuid, state);
                    break;
                }
                case 1: {
                    onFriendLeft(uuid);
                    break;
                }
                // A timeout is handled exactly like a leave.
                case 2: {
                    onFriendLeft(uuid);
                    break;
                }
                case 3: {
                    onFriendStatusUpdate(uuid, state);
                    break;
                }
            }
        }
    }

}
