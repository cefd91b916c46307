/*
 * Tracks live presence and messages in hang rooms over PubNub, one channel per hang, and passes
 * events to listeners registered per hang. Adding the first listener for a hang creates its user
 * and color caches and subscribes a HangPubNubListener to its channel; removing the last one
 * unsubscribes and drops those caches. Incoming presence events update the cached user list and
 * occupancy, and messages are parsed into tosses, reactions, clears, superchats, emotes or player
 * syncs before dispatch. Outgoing emotes pass through an Rx pipeline that rate-limits and batches
 * them before publishing. The three per-hang maps are guarded by the listener map's monitor.
 */
package com.welvanex.hangtime.presence;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.listener.OnOperationCallback;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.Superchat;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.EmoteUtil;
import com.welvanex.hangtime.util.MyOwnFreakingOptionalLong;
import com.welvanex.hangtime.util.UserUtil;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.presence.PNHereNowChannelData;
import com.pubnub.api.models.consumer.presence.PNHereNowOccupantData;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HangPresence {

    private static final String TAG = "HangPresence";
    /**
     * Prepended to the hang's pubnub_for_hang value to form the channel name, so a hang whose
     * pubnub_for_hang is "abc" uses channel "hang-abc".
     */
    private static final String PUBNUB_HANG_CHANNEL_PREFIX = "hang-";

    private static HangPresence gInstance = null;

    /**
     * Listeners keyed by hang id; this map's monitor also guards the two maps below, and a hang
     * id's entry is removed once its last listener is removed.
     */
    private final Map<String, List<HangPresenceListener>> mHangListenersMap = new HashMap<>();
    /**
     * Hang id to PubNub uuid to User; an entry exists only while the hang is tracked, and the
     * presence handlers ignore hangs without one.
     */
    private final Map<String, Map<String, User>> mHangUsersCacheMap = new HashMap<>();
    /**
     * Hang id to PubNub uuid to color int, created and dropped together with the user cache; a
     * color once assigned is kept until tracking stops, so a user keeps one color across list
     * refreshes.
     */
    private final Map<String, Map<String, Integer>> mHangColorMap = new HashMap<>();

    /**
     * Entry point of the emote batching pipeline built in setupEmoteThrottle; each item carries
     * the hang it targets.
     */
    private PublishSubject<Pair<Hang, Emote>> mEmoteSenderThrottle;
    /**
     * Shared by all hangs: it holds the count from whichever hang reported last.
     */
    private int mLastOccupancy;

    /**
     * Callbacks registered per hang; dispatch happens while the listener map's monitor is held, on
     * whatever thread delivered the PubNub event.
     */
    public interface HangPresenceListener {
        void onUserListReady(List<User> joinedUsers);

        void onUserJoined(User user);

        void onUserLeft(User user);

        void onOccupancyCountUpdated(int occupancy);

        void onNewToss(Toss toss);

        void onNewReaction(Reaction reaction);

        void onClearToss(Toss.ClearToss clearToss);

        void onTossDeleted(Toss toss);

        void onNewSuperchat(Superchat superchat);

        void onNewEmotes(List<Emote> emotes);

        void onNewPlayerSync(PlayerSync playerSync);
    }

    /**
     * Local broadcast action for player syncs, which carry the PlayerSync under the extra
     * "player_sync".
     */
    public static final String BROADCAST_HANG_PRESENCE_PLAYER_SYNC = "hang_player_sync";

    /**
     * The pipeline is wired once here, so accumulateEmote can feed it from the first call.
     */
    private HangPresence() {
        setupEmoteThrottle();
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static HangPresence getInstance() {
        if (gInstance == null) {
            gInstance = new HangPresence();
        }
        return gInstance;
    }

    public int getLastReportedOccupancy() {
        // Just return ONE if for some reason we get an occupancy of 0 or less.
        return mLastOccupancy <= 0 ? 1 : mLastOccupancy;
    }

    /**
     * Registers a listener under hang.id; a null hang is ignored. The first registration for a
     * hang creates its caches and subscribes to its channel, later ones only append, so the same
     * listener added twice gets every callback twice.
     */
    public void addHangPresenceListener(Hang hang, HangPresenceListener listener) {
        if (hang == null) {
            return;
        }

        synchronized (mHangListenersMap) {
            if (!mHangListenersMap.containsKey(hang.id)) {
                mHangListenersMap.put(hang.id, new ArrayList<>());
            }

            mHangListenersMap.get(hang.id).add(listener);

            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                mHangUsersCacheMap.put(hang.id, new HashMap<>());
                mHangColorMap.put(hang.id, new HashMap<>());

                startStatusTracking(hang);
            }
        }
    }

    /**
     * Removes one occurrence of the listener; when the hang's list becomes empty the entry is
     * dropped and stopStatusTracking unsubscribes and clears the caches. An unknown hang changes
     * nothing.
     */
    public void removeHangPresenceListener(Hang hang, HangPresenceListener listener) {
        if (hang == null) {
            return;
        }

        synchronized (mHangListenersMap) {
            if (mHangListenersMap.containsKey(hang.id)) {

                mHangListenersMap.get(hang.id).remove(listener);

                if (mHangListenersMap.get(hang.id).isEmpty()) {
                    mHangListenersMap.remove(hang.id);

                    stopStatusTracking(hang);
                }
            }
        }
    }

    /**
     * Publishes the signed-in user's state map to the hang's channel so other clients see it in
     * join and state-change events. The map is built for HangManager's current hang, not for the
     * hang argument; the outcome is only logged.
     */
    public void sendCurrentState(Hang hang) {
        PubNubHelper.getInstance().getClient().setPresenceState()
                .channels(Collections.singletonList(getPubNubChannel(hang))) // channels to set state on.
                .state(buildStateMap())
                .async(new PNCallback<PNSetStateResult>() {
                    @Override
                    public void onResponse(PNSetStateResult result, PNStatus status) {
                        if (status.isError()) {
                            AppLog.e(TAG, "Could not set USER STATE! " + status.getCategory().name() + " " + status.getErrorData().getInformation());
                        } else {
                            AppLog.d(TAG, "State set: " + result.getState().toString());
                        }
                    }
                });
    }


    /**
     * Queues an emote for batched publishing; a null hang or emote is dropped. Sending happens
     * later on the pipeline's thread, not in this call.
     */
    public void accumulateEmote(Hang hang, Emote emote) {
        if (emote != null && hang != null) {
            mEmoteSenderThrottle.onNext(new Pair<>(hang, emote));
        }
    }

    /**
     * Returns the color stored for the user's PubNub uuid in this hang, assigning one on first
     * request: the signed-in user gets the default color, others a random one. Returns -1 when the
     * hang id is empty, the uuid can't be resolved, or the hang isn't tracked.
     */
    @ColorInt
    public int getUserColor(String hangId, String userId) {
        String uuid = PubNubHelper.getUuidForUserId(userId);
        synchronized (mHangListenersMap) {
            if (TextUtils.isEmpty(hangId) || uuid == null || !mHangColorMap.containsKey(hangId)) {
                return -1;
            }

            if (!mHangColorMap.get(hangId).containsKey(uuid)) {
                int color;
                if (AccountManager.getInstance().isCurrentUserId(userId)) {
                    color = UserUtil.getDefaultColor();
                } else {
                    color = UserUtil.getRandomUserColor();
                }
                mHangColorMap.get(hangId).put(uuid, color);
            }
            return mHangColorMap.get(hangId).get(uuid);
        }
    }

    /**
     * Asks PubNub who is in the hang's channel together with their state, then rebuilds the user
     * cache from the reply.
     */
    public void checkOnlineUsers(Hang hang) {
        PubNubHelper.getInstance().getClient().hereNow()
                .channels(Collections.singletonList(getPubNubChannel(hang))) // channels to get data from.
                .includeState(true) // indicate that we want state information.
                .includeUUIDs(true) // indicate that we want occupant UUID information.
                .async(new PNCallback<PNHereNowResult>() {
                    @Override
                    public void onResponse(PNHereNowResult result, PNStatus status) {
                        if (status.isError()) {
                            AppLog.e(TAG, "Could not get FRIENDS OF HereNow! " +
                                    status.getErrorData().getThrowable());
                        } else {
                            // Occupants with no state are left out; the local user is added back
                            // in onUsersListReady from the account.
                            Map<String, JsonElement> userDataMap = new HashMap<>();
                            for (PNHereNowChannelData data : result.getChannels().values()) {
                                for (PNHereNowOccupantData occupantData : data.getOccupants()) {
                                    JsonElement state = occupantData.getState();
                                    AppLog.d(TAG, "channel: " + data.getChannelName() + " user: " + occupantData.getUuid() +
                                            " state: " + (state != null ? state.toString() : null));
                                    if (state != null) {
                                        userDataMap.put(occupantData.getUuid(), state);
                                    }
                                }
                            }
                            onUsersListReady(hang, userDataMap);
                        }
                    }
                });
    }

    //
    //
    //    Helpers
    //
    //

    private void startStatusTracking(Hang hang) {
        // A null hang subscribes nothing.
        if (hang == null) {
            return;
        }

        // The PubNub channel is built from the hang's `pubnub_for_hang` id, not from its `id`.

        AppLog.d(TAG, "(startStatusTracking) Hang: " + hang);
        // One HangPubNubListener per subscription, bound to this hang so its callbacks reach this
        // hang's listeners.
        PubNubHelper.getInstance().subscribeChannel(getPubNubChannel(hang),
                new HangPubNubListener(hang));

        AppLog.d("pubnubgr", "starting hang tracking: " + hang.name);
    }

    /**
     * Unsubscribes and drops the user and color caches; once the cache is gone, late presence
     * events for the hang are ignored by the handlers that check it.
     */
    private void stopStatusTracking(Hang hang) {
        if (hang == null) {
            return;
        }

        AppLog.d(TAG, "(stopStatusTracking) Hang: " + hang);
        PubNubHelper.getInstance().unsubscribeChannel(getPubNubChannel(hang));

        mHangUsersCacheMap.remove(hang.id);
        mHangColorMap.remove(hang.id);

        AppLog.d("pubnubgr", "stopping hang tracking: " + hang.name);
    }

    /**
     * Returns the signed-in user's state map for the current hang, or null when nobody is signed
     * in, in which case the PubNub call receives a null state.
     */
    private HashMap<String, Object> buildStateMap() {
        User currentUser = AccountManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            // if we aren't signed in... this is not good :(
            return null;
        }

        return currentUser.getStateMap(HangManager.getInstance().currentHang());
    }

    private String getPubNubChannel(Hang hang) {
        return hang != null ? PUBNUB_HANG_CHANNEL_PREFIX + hang.pubnub_for_hang : null;
    }

    /**
     * Receives PubNub status, message and presence callbacks for one hang's channel and routes
     * them to the outer handlers with that hang.
     */
    private class HangPubNubListener implements PubNubHelper.PubNubListener {

        /**
         * Shadows the outer TAG so these logs carry their own tag.
         */
        private static final String TAG = "PubNubListener_ROOM_STATUS";

        private Hang mHang;

        HangPubNubListener(Hang hang) {
            mHang = hang;
        }

        @Override
        public void onStatus(PNStatus status) {
            // Connect and reconnect trigger a fresh occupancy lookup; other statuses, including an
            // unexpected disconnect, change nothing.
            switch (status.getCategory()) {

                case PNConnectedCategory:
                case PNReconnectedCategory:
                    AppLog.d(TAG, "Connected... checking occupancy.");
                    updateRoomOccupancy(mHang);
                    break;

                case PNUnexpectedDisconnectCategory:
                    AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onMessage(String channel, JsonElement message, long timetoken) {
            // Only JSON objects are handled; anything else, including null, is dropped.
            if (message == null || !message.isJsonObject()) {
                return;
            }
            AppLog.d(TAG, channel + " - message: " + message.toString());

            JsonObject jsonObject = message.getAsJsonObject();

            // Keys form two independent chains: "toss" or "reaction" first, then one of
            // "clear_toss", "super_chat", "emote" or "player_sync", so a message with both "toss"
            // and "clear_toss" fires both callbacks.
            if (jsonObject.has("toss")) {

                JsonObject tossObject = jsonObject.get("toss").getAsJsonObject();
                // Parsing is delegated to the toss manager; a null result dispatches nothing.
                Toss newToss = HangContext.getInstance().getTossManager().createTossFromJson(tossObject);
                if (newToss != null) {
                    onTossReceived(mHang, newToss);
                }

            } else if (jsonObject.has("reaction")) {
                Reaction reaction = HangPlugin.reactionFromJson(jsonObject.get("reaction").getAsJsonObject());
                if (reaction != null) {
                    onReactionReceived(mHang, reaction);
                }
            }

            if (jsonObject.has("clear_toss")) {
                Toss.ClearToss clearToss = new Gson().fromJson(jsonObject.get("clear_toss"), Toss.ClearToss.class);
                if (clearToss != null) {
                    onClearTossReceived(mHang, clearToss);
                }
            } else if (jsonObject.has("super_chat")) {
                Superchat superchat = new Gson().fromJson(jsonObject.get("super_chat"), Superchat.class);
                if (superchat != null) {
                    onSuperchatReceived(mHang, superchat);
                }
            }
            else if (jsonObject.has("emote")) {
                JsonObject emote = jsonObject.getAsJsonObject("emote");
                if (!emote.has("emotes")) {
                    return;
                }
                // Emotes whose author equals the signed-in user are dropped, so the sender doesn't
                // replay its own published batch.
                User emoteAuthor = new Gson().fromJson(emote.get("author"), User.class);
                if (emoteAuthor == null || AccountManager.getInstance().getCurrentUser().equals(emoteAuthor)) {
                    return;
                }
                List<Emote> emotes = new ArrayList<>();
                try {
                    JsonArray emotesArray = emote.getAsJsonArray("emotes");
                    // Non-object entries are skipped; each "emote" string is looked up through
                    // EmoteUtil, and names it doesn't resolve are left out.
                    for (JsonElement element : emotesArray) {
                        if (!element.isJsonObject()) {
                            continue;
                        }
                        JsonObject object = element.getAsJsonObject();
                        if (!object.has("emote")) {
                            return;
                        }
                        Emote receivedEmote = EmoteUtil.get(object.get("emote").getAsString());
                        if (receivedEmote != null) {
                            emotes.add(receivedEmote);
                        }
                    }
                } catch (UnsupportedOperationException e) {
                    AppLog.w(TAG, "Received bad json");
                }

                // An empty list is still dispatched when no name resolved.
                onEmoteListReceived(mHang, emotes);
            }
            else if (jsonObject.has("player_sync")) {
                PlayerSync playerSync = new Gson().fromJson(jsonObject.get("player_sync"), PlayerSync.class);
                if (playerSync != null) {
                    onPlayerSyncReceived(mHang, playerSync);
                }
            }
        }

        @Override
        public void onPresence(String pnuuid, String event, JsonElement state, int occupancy) {
            AppLog.d(TAG, pnuuid + " - channel: " + event + " - state: " + (state != null ? state.toString() : null));
            onRoomOccupancyUpdate(mHang, occupancy);

            User joinedUser;

            // Unknown events fall through and nothing is done.
            switch (event) {
                // A join needs both a uuid and a state that parses into a User; otherwise it is
                // only logged.
                case "join":
                    joinedUser = User.fromJson(state);
                    if (joinedUser != null && pnuuid != null) {
                        onUserJoined(mHang, pnuuid, joinedUser);
                    } else {
                        AppLog.d(TAG, "(joined) Friend is NULL! " + (state != null ? state.toString() : null));
                    }
                    break;

                // Leave and timeout are handled alike; only a uuid already in the cache produces a
                // callback.
                case "leave":
                case "timeout":
                    onUserLeft(mHang, pnuuid);
                    break;

                case "interval":
                    break;

                // A state change is routed by whether this hang is the current one, see
                // onUserChanged.
                case "state-change":
                    User userWhoChangedState = User.fromJson(state);
                    if (userWhoChangedState != null && pnuuid != null) {
                        onUserChanged(mHang, pnuuid, userWhoChangedState);
                    } else {
                        AppLog.d(TAG, "(joined) Friend is NULL! " + (state != null ? state.toString() : null));
                    }
                    break;
            }
        }
    }

    /**
     * Publishes one message shaped {"emote": {"author": {id, username}, "emotes": [{"emote":
     * name}, ...]}}, the shape onMessage parses on the receiving side. A null hang or empty list
     * sends nothing.
     */
    private void sendAccumulatedEmotes(Hang hang, List<Emote> emotes) {
        if (hang == null || emotes == null || emotes.isEmpty()) {
            return;
        }
        JsonObject object = new JsonObject();
        JsonObject emoteItemsObject = new JsonObject();
        JsonObject authorObject = new JsonObject();
        // Reads the signed-in user; the author lets receivers drop their own echoes.
        authorObject.addProperty("id", AccountManager.getInstance().getCurrentUser().id);
        authorObject.addProperty("username", AccountManager.getInstance().getCurrentUser().username);

        object.add("author", authorObject);

        JsonArray emotesArray = new JsonArray();
        for (Emote emote : emotes) {
            JsonObject emoteObject = new JsonObject();
            emoteObject.addProperty("emote", EmoteUtil.getEmoteNameFor(emote.image));
            emotesArray.add(emoteObject);
        }

        object.add("emotes", emotesArray);

        emoteItemsObject.add("emote", object);

        PubNubHelper.getInstance().getClient().publish()
                .message(emoteItemsObject)
                .channel(getPubNubChannel(hang))
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            AppLog.d(TAG, "(sendAccumulatedEmotes) error:" + status.toString());
                        } else {
                            AppLog.d(TAG, "(sendAccumulatedEmotes) OK");
                        }
                    }
                });

        // Counted as soon as the publish is queued, whatever its later outcome.
        HTStatsTracker.getInstance().increaseEmoteCount(emotes.size());
    }

    /**
     * Builds the emote pipeline: a rate filter, then a time-and-count buffer, then a send of each
     * non-empty batch.
     */
    private void setupEmoteThrottle() {
        // Holds the last accepted emote time and is read and written only by the rate filter
        // below.
        final MyOwnFreakingOptionalLong lastEmoteTime = new MyOwnFreakingOptionalLong();
        mEmoteSenderThrottle = PublishSubject.create();
        // observeOn moves all downstream work off the caller's thread, so accumulateEmote returns
        // at once.
        mEmoteSenderThrottle.observeOn(Schedulers.newThread())
                .filter(new Predicate<Pair<Hang, Emote>>() {
                    @Override
                    public boolean test(@NonNull Pair<Hang, Emote> emote) throws Exception {
                        long now = System.currentTimeMillis();
                        // Drops an emote arriving 150 ms or less after the last accepted one: taps
                        // at 0, 100 and 200 ms keep 0 and 200, since 100 − 0 = 100 is not above
                        // 150 while 200 − 0 = 200 is.
                        boolean result = (now - lastEmoteTime.value > 150); // 150ms
                        if (result) {
                            lastEmoteTime.value = now;
                        }
                        return result;
                    }
                })
                .buffer(1000L, TimeUnit.MILLISECONDS, 10)
                .filter(new Predicate<List<Pair<Hang, Emote>>>() {
                    @Override
                    public boolean test(@NonNull List<Pair<Hang, Emote>> pairs) throws Exception {
                        return pairs != null && !pairs.isEmpty();
                    }
                })
                .subscribe(new Consumer<List<Pair<Hang, Emote>>>() {
                    @Override
                    public void accept(@NonNull List<Pair<Hang, Emote>> pairs) throws Exception {
                        // Every emote in the batch goes to the hang of the last pair, so a batch
                        // spanning two hangs is sent entirely to the later one.
                        List<Emote> emotes = new ArrayList<>();
                        Hang hang = null;
                        for (Pair<Hang, Emote> pair : pairs) {
                            hang = pair.first;
                            emotes.add(pair.second);
                        }
                        sendAccumulatedEmotes(hang, emotes);
                    }
                });
    }

    //
    //
    //    Callback Methods
    //
    //

    private void onTossReceived(Hang hang, Toss toss) {
        // Dispatches a parsed toss to the hang's listeners; nothing happens without a non-empty
        // hang id and a registered list.
        AppLog.d(TAG, String.format("(onTossReceived) Toss: %1$s", new Gson().toJson(toss)));

        synchronized (mHangListenersMap) {
            // Let the listeners know we have received a new Toss.
            if (hang != null && !TextUtils.isEmpty(hang.id)) {
                if (mHangListenersMap != null && mHangListenersMap.size() > 0
                    && mHangListenersMap.containsKey(hang.id)) {

                    for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                        mHangListenersMap.get(hang.id).get(i).onNewToss(toss);
                    }
                }
            }
        }
    }

    /**
     * Same guarded dispatch as onTossReceived, for reactions.
     */
    private void onReactionReceived(Hang hang, Reaction reaction) {
        AppLog.d(TAG, String.format("(onReactionReceived) Reaction: %1$s", reaction.getReactionType()));

        synchronized (mHangListenersMap) {
            if (hang != null && !TextUtils.isEmpty(hang.id)) {
                if (mHangListenersMap != null && mHangListenersMap.size() > 0
                        && mHangListenersMap.containsKey(hang.id)) {

                    for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                        mHangListenersMap.get(hang.id).get(i).onNewReaction(reaction);
                    }
                }
            }
        }
    }

    /**
     * Same guarded dispatch, for clear-toss messages.
     */
    private void onClearTossReceived(Hang hang, Toss.ClearToss clearToss) {
        AppLog.d(TAG, String.format("(onCleartossReceived) ClearToss: %1$s", clearToss));

        synchronized (mHangListenersMap) {
            if (hang != null && !TextUtils.isEmpty(hang.id)) {
                if (mHangListenersMap != null && mHangListenersMap.size() > 0
                        && mHangListenersMap.containsKey(hang.id)) {

                    for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                        mHangListenersMap.get(hang.id).get(i).onClearToss(clearToss);
                    }
                }
            }
        }
    }

    /**
     * Same guarded dispatch for superchats; the log shows the superchat's message text.
     */
    private void onSuperchatReceived(Hang hang, Superchat superchat) {
        AppLog.d(TAG, String.format("(onSuperchatReceived) Toss: %1$s", superchat.message));

        synchronized (mHangListenersMap) {
            if (hang != null && !TextUtils.isEmpty(hang.id)) {
                if (mHangListenersMap != null && mHangListenersMap.size() > 0
                        && mHangListenersMap.containsKey(hang.id)) {

                    for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                        mHangListenersMap.get(hang.id).get(i).onNewSuperchat(superchat);
                    }
                }
            }
        }
    }

    private void onTossDeleted(Hang hang, Toss removeToss) {
        synchronized (mHangListenersMap) {
            if (mHangListenersMap.containsKey(hang.id)) {
                for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                    mHangListenersMap.get(hang.id).get(i).onTossDeleted(removeToss);
                }
            }
        }
    }



    /**
     * Stores the count in the shared mLastOccupancy before notifying this hang's listeners.
     */
    private void onRoomOccupancyUpdate(Hang hang, int count) {
        mLastOccupancy = count;

        synchronized (mHangListenersMap) {
            if (mHangListenersMap.containsKey(hang.id)) {
                for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                    mHangListenersMap.get(hang.id).get(i).onOccupancyCountUpdated(count);
                }
            }
        }
    }

    /**
     * Delivers received emotes, possibly an empty list, to the hang's listeners.
     */
    private void onEmoteListReceived(Hang hang, List<Emote> emotes) {
        synchronized (mHangListenersMap) {
            if (mHangListenersMap.containsKey(hang.id)) {
                for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                    mHangListenersMap.get(hang.id).get(i).onNewEmotes(emotes);
                }
            }
        }
    }

    /**
     * Player syncs go out as a local broadcast rather than through listeners, and are dropped when
     * HangManager has no current context.
     */
    private void onPlayerSyncReceived(Hang hang, PlayerSync playerSync) {
        // Broadcast the player sync locally.
        if (HangManager.getInstance().getCurrentContext() != null) {
            Intent intent = new Intent(BROADCAST_HANG_PRESENCE_PLAYER_SYNC);
            intent.putExtra("player_sync", playerSync);
            LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(intent);
        }
    }

    /**
     * Rebuilds the hang's user cache from a hereNow reply: the cache is cleared, the local uuid is
     * added with no state, and each uuid is mapped to a User, the local one from the account and
     * the rest from their state; uuids whose state doesn't parse are skipped. Colors go only to
     * uuids without one. Nothing happens when logged out or when the hang is no longer tracked.
     */
    private void onUsersListReady(Hang hang, Map<String, JsonElement> usersStateDataMap) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        synchronized (mHangListenersMap) {
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                return;
            }

            mHangUsersCacheMap.get(hang.id).clear();

            // Add ourselves too.
            usersStateDataMap.put(PubNubHelper.getInstance().getUuid(),
                    null);

            for (String uuid : usersStateDataMap.keySet()) {
                // For ourselves, use the current account info instead of the PubNub state.
                User friend;
                if (uuid != null && uuid.equals(PubNubHelper.getInstance().getUuid())) {
                    friend = AccountManager.getInstance().getCurrentUser();
                }
                else {
                    friend = User.fromJson(usersStateDataMap.get(uuid));
                }

                if (friend == null) {
                    continue;
                }

                mHangUsersCacheMap.get(hang.id).put(uuid, friend);

                // Add the user color, if haven't already.
                if (!mHangColorMap.get(hang.id).containsKey(uuid)) {
                    int userColor;

                    if (AccountManager.getInstance().isCurrentUserId(friend.id)) {
                        userColor = UserUtil.getDefaultColor();
                    } else {
                        userColor = UserUtil.getRandomUserColor();
                    }

                    mHangColorMap.get(hang.id).put(uuid, userColor);
                }
            }
        }

        // Each listener gets its own copy of the cached users.
        synchronized (mHangListenersMap) {
            if (mHangListenersMap.containsKey(hang.id)) {
                for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                    mHangListenersMap.get(hang.id).get(i).onUserListReady(getKnownOnlineUsers(hang));
                }
            }
        }
    }

    /**
     * Returns a copy, so listeners can't alter the cache; an untracked hang gives an empty list.
     */
    private List<User> getKnownOnlineUsers(Hang hang) {
        if (!mHangUsersCacheMap.containsKey(hang.id)) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(mHangUsersCacheMap.get(hang.id).values());
        }
    }

    /**
     * Adds a joined user to the cache and notifies listeners. A uuid already cached is ignored
     * with no callback, so a repeated join, or a state change routed here, doesn't replace the
     * stored User.
     */
    private void onUserJoined(Hang hang, String uuid, User friend) {
        synchronized (mHangListenersMap) {
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                return;
            }

            // The color map is recreated if missing so the color step below can't hit a null map.
            if (!mHangColorMap.containsKey(hang.id)) {
                mHangColorMap.put(hang.id, new HashMap<>());
            }

            if (!mHangUsersCacheMap.get(hang.id).containsKey(uuid)) {
                mHangUsersCacheMap.get(hang.id).put(uuid, friend);

                // Add the user color, if haven't already.
                if (!mHangColorMap.get(hang.id).containsKey(uuid)) {
                    int userColor;

                    if (AccountManager.getInstance().isCurrentUserId(friend.id)) {
                        userColor = UserUtil.getDefaultColor();
                    } else {
                        userColor = UserUtil.getRandomUserColor();
                    }

                    mHangColorMap.get(hang.id).put(uuid, userColor);
                }

                synchronized (mHangListenersMap) {
                    if (mHangListenersMap.containsKey(hang.id)) {
                        for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                            mHangListenersMap.get(hang.id).get(i).onUserJoined(friend);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes a cached user and passes the removed User to listeners; a uuid not in the cache, or
     * an untracked hang, produces no callback.
     */
    private void onUserLeft(Hang hang, String uuid) {
        synchronized (mHangListenersMap) {
            if (mHangUsersCacheMap.containsKey(hang.id)
                && mHangUsersCacheMap.get(hang.id).containsKey(uuid)) {
                User friend = mHangUsersCacheMap.get(hang.id).remove(uuid);

                synchronized (mHangListenersMap) {
                    if (mHangListenersMap != null && mHangListenersMap.containsKey(hang.id)
                        && mHangListenersMap.get(hang.id) != null
                        && mHangListenersMap.get(hang.id).size() > 0) {

                        for (int i = 0; i < mHangListenersMap.get(hang.id).size(); i++) {
                            mHangListenersMap.get(hang.id).get(i).onUserLeft(friend);
                        }
                    }
                }
            }
        }
    }

    /**
     * A state change in the current hang counts as a join, which adds the user only if not already
     * cached; in any other hang it counts as a leave and removes them.
     */
    private void onUserChanged(Hang hang, String uuid, User friend) {
        if (hang.id.equals(HangManager.getInstance().currentHangId())) {
            onUserJoined(hang, uuid, friend);
        } else {
            onUserLeft(hang, uuid);
        }
    }

    /**
     * Fetches the occupancy and forwards it only on success, so a failed lookup keeps the last
     * value and notifies no one.
     */
    private void updateRoomOccupancy(Hang hang) {
        internalRetrieveRoomOccupancy(hang,
                new OnOperationCallback<Integer>() {
                    @Override
                    public void onCompleted(@Nullable Exception e, Integer result) {
                        if (e == null && result != null) {
                            onRoomOccupancyUpdate(hang, result);
                        }
                    }
                });

    }

    /**
     * Asks hereNow for the total occupancy only, without uuids or state. The callback gets 0 plus
     * an exception for a hang with no id or for a failed or empty reply, and the total with no
     * exception otherwise.
     */
    private void internalRetrieveRoomOccupancy(Hang hang,
                                               final OnOperationCallback<Integer> callback) {
        if (hang != null && !TextUtils.isEmpty(hang.id)) {
            PubNubHelper.getInstance().getClient().hereNow()
                    .channels(Collections.singletonList(getPubNubChannel(hang))) // channels to get data from.
                    .includeState(false) // no state information needed.
                    .includeUUIDs(false) // no occupant UUID information needed.
                    .async(new PNCallback<PNHereNowResult>() {
                        @Override
                        public void onResponse(PNHereNowResult result, PNStatus status) {
                            if (status.isError() || result == null) {
                                AppLog.e(TAG, "Could not get ROOM HereNow! " + status.getErrorData().getInformation());
                                callback.onCompleted(new Exception("Could not get occupancy"), 0);
                            } else {
                                callback.onCompleted(null, result.getTotalOccupancy());
                            }
                        }
                    });
        } else {
            callback.onCompleted(new Exception("Invalid hang"), 0);
        }
    }
}
