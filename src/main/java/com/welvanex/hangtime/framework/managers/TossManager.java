/*
 * Turns toss JSON into Toss objects, keeps the adapter list behind the toss area, tracks which
 * toss is being replied to, and holds a per-toss info cache. The info cache is kept as a map in
 * memory and mirrored to the default preferences as a JSON array; entries older than two days are
 * dropped when it is loaded. replaceTossInTossAdapter runs a new list through a background
 * pipeline: keep the last 100, drop expired tosses in landscape, sort, refresh each toss from the
 * cache, then swap the adapter contents on the main thread. The single instance is created on
 * first use, and its constructor loads the cache. Most public methods do nothing, or return null
 * or false, until isCreated() is true.
 */
package com.welvanex.hangtime.framework.managers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemBaseTossNewBinding;
import com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBinding;
import com.welvanex.hangtime.framework.adapters.TossAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.AppLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TossManager extends HangFrameworkComponent {

    private static final String TAG = TossManager.class.getSimpleName();
    private static final String TOSS_MEMBER_TOSS_TYPE = "toss_type";
    /**
     * Upper bound on how many tosses the adapter receives from replaceTossInTossAdapter; the last
     * entries of the incoming list are kept, before sorting.
     */
    private static final int MAX_TOSS_COUNT = 100;
    private static final int MAX_TOSS_BUFFER_COUNT = 1000;
    /**
     * Kept in seconds and multiplied by 1000 when compared with millisecond timestamps: 172,800 s
     * becomes 172,800,000 ms.
     */
    private static final long TOSS_INFO_CACHE_LIFE = 2 * 24 * 60 * 60; // This is 2 days in seconds


    private TossAdapter mTossAdapter;
    public static final String PREF_TOSS_INFO_CACHE = "toss_info_cache";
    /**
     * Set by startReplyToToss, and cleared by clearReplyToToss or when clearTossFromTossArea
     * removes a toss with the same ID.
     */
    private Toss mReplyToToss;
    /**
     * Created lazily by getInstance; building it also loads the info cache from preferences.
     */
    private static TossManager sTossManager;
    /**
     * Keyed by toss ID, so caching a second TossInfo with the same ID replaces the first;
     * saveTossInfoCache writes the whole map's values.
     */
    private Map<String, TossInfo> mLocalTossCache = new HashMap<>();

    public static final TossManager getInstance() {
        if (sTossManager == null) {
            sTossManager = new TossManager();
        }

        return sTossManager;
    }


    /**
     * The toss_type member picks the plugin registered under that type. Types with no plugin fall
     * back to HangPlugin.chatTossFromJson, and JSON with no type is logged and yields null.
     */
    public Toss createTossFromJson(@NonNull JsonObject tossJson) {
        if (!isCreated()){
            return null;
        }
        Toss toss = null;
        String tossType = "";

        if (tossJson.has(TOSS_MEMBER_TOSS_TYPE)) {
            tossType = tossJson.get(TOSS_MEMBER_TOSS_TYPE).getAsString();

            HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(tossType);

            if (plugin == null) {
                toss = HangPlugin.chatTossFromJson(tossJson);
            } else {
                toss = plugin.tossFromJson(tossJson);
            }

        } else {
            AppLog.e(TAG, String.format("(createTossFromJson) - Cannot create Toss. No type found. Json: %1$s", tossJson.toString()));
        }

        return toss;
    }


    /**
     * Each element must be a JSON object, since getAsJsonObject throws for anything else. Elements
     * that yield a null toss are skipped, so the result can be shorter than the array; an empty
     * array gives an empty list.
     */
    public List<Toss> createTossListFromJson(@NonNull JsonArray tossesArray) {
        if (!isCreated()){
            return null;
        }
        List<Toss> tossList = new ArrayList<>();
        JsonElement jsonElement = null;

        for (JsonElement jsonElem : tossesArray) {
            jsonElement = jsonElem.getAsJsonObject();

            Toss toss = createTossFromJson(jsonElement.getAsJsonObject());
            if (toss != null) {
                tossList.add(toss);
            }
        }

        return tossList;
    }


    /**
     * Forwards to the current context activity and only logs an error when none is attached.
     */
    public void showInTossArea(Toss toss) {
        if (!isCreated()){
            return;
        }
        HangContextActivity activity = HangContext.getInstance().getContextActivity();
        if (activity != null) {
            activity.showInTossArea(toss);
        } else {
            AppLog.e(TAG, "(showInTossArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showInTossArea(List<Toss> tossList) {
        if (!isCreated()){
            return;
        }
        HangContextActivity activity = HangContext.getInstance().getContextActivity();
        if (activity != null) {
            activity.showInTossArea(tossList);
        } else {
            AppLog.e(TAG, "(showInTossArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    /**
     * The adapter is searched with a placeholder that carries nothing but the ID, so the match has
     * to be made on the ID alone.
     */
    public Toss findToss(String id) {
        AppLog.d(TAG, String.format("(findToss) - Key: %1$s", id));
        if (!isCreated()){
            return null;
        }
        Toss toss = null;

        // Placeholder toss used only as a lookup key in the adapter
        Toss tempToss = new ChatToss();
        tempToss.setTossID(id);

        toss = mTossAdapter.find(tempToss);


        AppLog.d(TAG, String.format("(findToss) - Found Toss: %1$s", toss));
        return toss;
    }


    /**
     * Built-in view types are answered directly. Any other value is offered to each registered
     * plugin in turn, and the first non-null answer wins. For example, a type no plugin claims
     * leaves isReply null, which becomes false.
     */
    public boolean isReplyViewType(int viewType) {
        if (!isCreated()){
            return false;
        }
        Boolean isReply = null;

        switch (viewType) {
            case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY:
                isReply = Boolean.TRUE;
                break;
            case Toss.VIEW_TYPE_TOSS_DEFAULT_NEW:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
                isReply = Boolean.FALSE;
                break;
            case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY:
                isReply = Boolean.TRUE;
                break;
            case ChatToss.VIEW_TYPE_CHAT_NEW:
                isReply = Boolean.FALSE;
                break;
            case ChatToss.VIEW_TYPE_CHAT_REPLY:
                isReply = Boolean.TRUE;
                break;
            default:
                for (HangPlugin plugin : HangContext.getInstance().getHangPluginManager().getRegisteredPlugins()) {
                    isReply = plugin.isReplyViewType(viewType);
                    if (isReply != null) {
                        break;
                    }
                }

        }

        return isReply != null ? isReply.booleanValue() : false;
    }

    /**
     * A null toss is ignored; otherwise the toss is remembered as the reply target before the
     * activity opens its reply palette.
     */
    public void startReplyToToss(Toss toss) {
        if (!isCreated()){
            return;
        }
        if (toss != null) {
            mReplyToToss = toss;
            HangContext.getInstance().getContextActivity().openReplyActionPalette(toss);
        }
    }


    public void clearReplyToToss() {
        if (!isCreated()){
            return;
        }
        mReplyToToss = null;
    }


    public Toss getReplyToToss() {
        if (!isCreated()){
            return null;
        }
        return mReplyToToss;
    }


    /**
     * Every call rewrites the whole cache to preferences, not just the new entry.
     */
    public void cacheTossInfo(TossInfo tossInfo) {
        if (!isCreated()){
            return;
        }
        if (tossInfo != null) {
            mLocalTossCache.put(tossInfo.getTossID(), tossInfo);
            saveTossInfoCache();
        } else {
            AppLog.e(TAG, "(cacheTossInfo) - Cannot persist null Toss");
        }

    }


    /**
     * Loads Cached Toss infos
     */
    public void loadLocalCacheToss() {
        if (!isCreated()){
            return;
        }
        // Cleared first so a reload replaces the in-memory cache instead of merging into it.
        mLocalTossCache.clear();
        String tossCacheString = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).getString(TossManager.PREF_TOSS_INFO_CACHE, null);
        AppLog.d(TAG, String.format("(loadLocalCacheToss) - Loaded toss cache: %1$s .", tossCacheString));
        if (!TextUtils.isEmpty(tossCacheString)) {
            JsonParser parser = new JsonParser();
            // The stored value is expected to be the JSON array written by saveTossInfoCache.
            JsonArray jsonArray = (JsonArray) parser.parse(tossCacheString);

            AppLog.d(TAG, String.format("(loadLocalCacheToss) -  Loaded %1$d tosses from pref.", jsonArray.size()));

            Gson gson = new Gson();
            for (int i=0; i < jsonArray.size(); i++) {
                TossInfo tossInfo = gson.fromJson(jsonArray.get(i), TossInfo.class);
                AppLog.d(TAG, String.format("Cur time: %1$d, tossUpdate: %2$d, Diff: %3$d, Threshold: %4$d", System.currentTimeMillis(), tossInfo.getLastUpdateTime(), System.currentTimeMillis() - tossInfo.getLastUpdateTime(), TossManager.TOSS_INFO_CACHE_LIFE));
                // Update times are in milliseconds, the cache life is in seconds
                if (tossInfo != null && System.currentTimeMillis() - tossInfo.getLastUpdateTime() < TossManager.TOSS_INFO_CACHE_LIFE * 1000) {
                    mLocalTossCache.put(tossInfo.getTossID(), tossInfo);
                }
            }
            // Save the cache back without the expired entries
            saveTossInfoCache();
        } else {
            AppLog.d(TAG, "(loadLocalCacheToss) - No cache found on local device");
        }


    }

    /**
     * Returns null for an ID that is not cached or has expired.
     */
    public TossInfo getTossInfoFromLocalCache(String tossID){
        if (!isCreated()){
            return null;
        }
        return mLocalTossCache.get(tossID);
    }


    public TossAdapter getTossAdapter() {
        if (!isCreated()){
            return null;
        }
        return mTossAdapter;
    }


    /**
     * A null or empty list clears the adapter at once on the calling thread. Any other list goes
     * through the asynchronous pipeline, so the adapter changes only after this method returns.
     */
    public void replaceTossInTossAdapter(List<Toss> tossList) {
        AppLog.d(TAG, String.format("(replaceTossList)  - Toss count: %1$d", tossList == null ? 0 : tossList.size()));
        if (!isCreated()){
            return;
        }

        if (tossList != null && !tossList.isEmpty()){
            // A PublishSubject hands items only to observers already subscribed, so the chain must
            // be subscribed before onNext below; emitting first would lose the list.
            PublishSubject<List<Toss>> tossObservable = PublishSubject.create();


            // The mapping steps below run on a new thread rather than the caller's.
            tossObservable.observeOn(Schedulers.newThread())
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(@NonNull List<Toss> tossList) throws Exception {
                            // Truncate tosses based on max toss count
                            List<Toss> newTossList = tossList;

                            if (tossList.size() > MAX_TOSS_COUNT) {
                                // Example: with 150 tosses this keeps indices 50 to 149, the last
                                // 100. subList is a view backed by the caller's list, not a copy.
                                newTossList = tossList.subList(tossList.size() - MAX_TOSS_COUNT, tossList.size());
                            }

                            return newTossList;
                        }
                    })
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(@NonNull List<Toss> tossList) throws Exception {
                            // Remove "Expired" tosses on landscape mode so they don't
                            // show in the full screen.
                            List<Toss> newTossList = tossList;

                            // In portrait the list passes through unchanged; only landscape builds
                            // a filtered copy.
                            if (HangContext.getInstance().isLandscape()) {


                                newTossList = new ArrayList<Toss>();

                                for (Toss toss : tossList) {
                                    if (!toss.isExpired()) {
                                        newTossList.add(toss);
                                    }
                                }
                            }

                            return newTossList;
                        }
                    })
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(@NonNull List<Toss> tossList) throws Exception {
                            // Sort the tossList
                            Collections.sort(tossList);
                            return tossList;
                        }
                    })
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(List<Toss> tossList) throws Exception {
                            // Update the TossInfo for the toss from local cache if it exists

                            for (Toss toss : tossList) {
                                // Runs on the background thread, before the adapter is touched on
                                // the main thread.
                                toss.updateFromCache();
                            }

                            return tossList;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Toss>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Toss> tossList) {
                            AppLog.d(TAG, String.format("(replaceTossInTossAdapter): onNext. Clearing and adding: %1$d tosses", tossList.size()));
                            // Clear, addAll and notify all run on the main thread after observeOn,
                            // so the adapter is replaced as a whole.
                            mTossAdapter.clear();
                            mTossAdapter.addAll(tossList);
                            mTossAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the adapter is emptied rather than left showing the old
                            // list.
                            AppLog.e(TAG, String.format("(replaceTossInTossAdapter): onError. Toss list not replaced: %1$s", e));
                            mTossAdapter.clear();
                            mTossAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // The list is emitted once and the subject is never completed.
            tossObservable.onNext(tossList);
        }
        else {
            mTossAdapter.clear();
            mTossAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Template types are inflated with data binding from built-in layouts. Default and chat toss
     * types leave the holder null. Any other type is offered to each registered plugin, and the
     * first non-null holder is returned.
     */
    public TossViewHolder createTossViewHolder(ViewGroup parent, int viewType) {
        if (!isCreated()){
            return null;
        }
        TossViewHolder viewHolder = null;

        switch (viewType) {
            case Toss.VIEW_TYPE_DEFAULT_NEW:
            case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY: {

            }
            // These types produce no holder here, so null is returned.
            break;

            case Toss.VIEW_TYPE_TOSS_TEMPLATE_REPLY: {
                // Inflated without attaching to the parent, leaving it to the caller to add the
                // view.
                ViewItemBaseTossReplyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_item_base_toss_reply, parent, false);
                viewHolder = new TossBaseViewHolderReply(binding, null, R.layout.view_item_base_toss_reply);
            }
            break;

            case Toss.VIEW_TYPE_TOSS_TEMPLATE_NEW: {
                ViewItemBaseTossNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_item_base_toss_new, parent, false);
                viewHolder = new TossBaseViewHolderNew(binding, null, R.layout.view_item_base_toss_new);
            }
            break;

            case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY: {

            }
            break;

            default: {
                for (HangPlugin plugin : HangContext.getInstance().getHangPluginManager().getRegisteredPlugins()) {
                    viewHolder = plugin.createTossAreaViewHolder(parent, viewType);
                    if (viewHolder != null) {
                        return viewHolder;
                    }
                }
            }


        }
        return viewHolder;
    }


    /**
     * This will hide the toss if found in the view.
     * @param tossID The TossID of the Toss you want to hide/clear.
     */
    public void clearTossFromTossArea(String tossID) {
        AppLog.d(TAG, String.format("(clearTossFromTossArea) - Key: %1$s", tossID));
        if (!isCreated()){
            return;
        }
        // A null or empty ID does nothing. The reply target is cleared on a matching ID even if
        // the toss was not found in the adapter.
        if (!TextUtils.isEmpty(tossID)) {
            Toss tempToss = findToss(tossID);
            if (tempToss != null) {
                mTossAdapter.remove(tempToss);

            }
            if (mReplyToToss != null && mReplyToToss.getTossID().equals(tossID)) {
                clearReplyToToss();
            }
        }
    }


    /**
     * Serializes every cached TossInfo as one JSON array under PREF_TOSS_INFO_CACHE. apply()
     * writes asynchronously, so the in-memory map is updated first.
     */
    private void saveTossInfoCache() {
        Collection<TossInfo> tossInfoCollection = mLocalTossCache.values();

        Gson gson = new Gson();
        String tossInfoJson = gson.toJson(tossInfoCollection);

        AppLog.d(TAG, String.format("(saveTossInfoCache) - Toss cache: %1$s .", tossInfoJson));
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit().putString(TossManager.PREF_TOSS_INFO_CACHE, tossInfoJson).apply();
    }

    private TossManager() {
        // The adapter starts empty; only replaceTossInTossAdapter or clearTossFromTossArea change
        // its contents here.
        mTossAdapter = new TossAdapter(new ArrayList<Toss>());

        loadLocalCacheToss();
    }


    /**
     * Per-toss state serialized with Gson, which takes the JSON keys from the field names, so
     * renaming a field changes the stored format.
     */
    public static class TossInfo {

        String mTossID;
        boolean mIsLikedByMe;
        /**
         * Milliseconds since epoch, set only by setLikedByMe; loadLocalCacheToss uses it to expire
         * entries.
         */
        long mLastUpdateTime;

        public TossInfo(String tossID) {
            mTossID = tossID;
        }

        public String getTossID() {
            return mTossID;
        }

        public boolean isLikedByMe() {
            return mIsLikedByMe;
        }

        /**
         * Also stamps the current time, which restarts the two-day lifetime for this entry.
         */
        public void setLikedByMe(boolean mIsLikedByMe) {
            this.mIsLikedByMe = mIsLikedByMe;

            mLastUpdateTime = System.currentTimeMillis();
        }

        /**
         * @return time of the last update, in milliseconds since epoch.
         */
        public long getLastUpdateTime() {
            return mLastUpdateTime;
        }
    }
}
