/*
 * Keeps an in-memory cache of hang categories keyed by integer, fills it from the server through a
 * Retrofit list request run on a Handler, and reports every change or failure to HangManager and
 * to the registered HangConsumer listeners. startDataLoad either serves a single category that was
 * refreshed less than 15 seconds ago or posts loadHangs, which enqueues the request and, when a
 * refresh interval is set, reposts itself after that many seconds. Create, update and delete check
 * login, name length or ownership locally, then enqueue a request whose success path notifies
 * consumers and patches the cache or reloads it. mIsLoading makes startDataLoad ignore new
 * requests while a load is pending, and pauseDataLoad/resumeDataLoad save and restore the refresh
 * interval.
 */
package com.welvanex.hangtime.provider;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HangsProvider {

    public static final String TAG = "HangsProvider";

    /**
     * These constants are both map keys into mHangsCategories and selectors for
     * getHangsListFilter; -1 asks for every category and takes no freshness shortcut.
     */
    public static final int HANG_CATEGORY_ALL = -1;
    public static final int HANG_CATEGORY_FEATURED = 0;
    public static final int HANG_CATEGORY_MEMBER = 1;
    public static final int HANG_CATEGORY_MY = 2;
    /**
     * The same -1 marks "no periodic refresh" for intervals and "all categories" when used as a
     * category, since it equals HANG_CATEGORY_ALL.
     */
    public static final int REFRESH_NONE = -1;
    public static final int ERROR_INTERNAL = -1;

    /**
     * Milliseconds, compared with System.currentTimeMillis() minus a category's last update time,
     * so a category loaded 10000 ms ago is served from cache.
     */
    public static final long CATEGORY_REFRESH_THRESHOLD = 15000;

    /**
     * A 30-character name passes validateHangName; 31 characters gives ERROR_NAME_TOO_LONG.
     */
    private static final int MAX_LEN_HANG_NAME = 30;

    // The Hangs Provider is a Singleton object
    private static HangsProvider sHangsProvider;
    /**
     * Every add, remove, clear and notification loop holds mHangConsumerListMutex; consumer
     * callbacks run with that lock held, while this list is being iterated.
     */
    private final List<HangConsumer> mHangConsumerList = new ArrayList<>();
    private final Object mHangConsumerListMutex = new Object();
    /**
     * Not synchronized; it is rewritten from Retrofit callbacks and mutated in place by the add,
     * replace and delete helpers.
     */
    private Map<Integer, HangCategory> mHangsCategories = new HashMap<>();
    /**
     * The first hang of the HANG_CATEGORY_MY category after a load; replaceHangInList swaps it,
     * deleteHangInList and a successful deleteHang clear it.
     */
    private Hang myHang = null;
    private int mTotalAppUserCount = 0;
    /**
     * Seconds between automatic reloads; loadHangs multiplies it by 1000 for postDelayed.
     */
    private int mRefreshInterval = REFRESH_NONE;
    /**
     * Set only by pauseDataLoad and cleared by every startDataLoad, so resumeDataLoad restarts a
     * paused refresh only once.
     */
    private int mRefreshIntervalBackup = REFRESH_NONE;
    /**
     * The category chosen by the last startDataLoad, read later by loadHangs, getHangsListFilter
     * and updateCachedHangListResponse when the response arrives.
     */
    private int mRefreshCategory = REFRESH_NONE;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the provider, so
     * loadHangs runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * One shared Runnable lets removeCallbacks cancel any pending post, keeping at most one
     * scheduled load queued.
     */
    private Runnable mDataLoadRunnable = new Runnable() {
        @Override
        public void run() {
            loadHangs();
        }
    };
    /**
     * Set by startDataLoad and cleared on a cache hit, when no user is logged in, or when the list
     * request responds or fails.
     */
    private boolean mIsLoading = false;
    /**
     * Sent as the hang type in every create request.
     */
    private static final String HANG_TYPE_USER_CREATED = "USER_CREATED";


    /**
     * Lazily creates the instance without synchronization; the first caller's thread determines
     * where the Handler runs loads.
     */
    public static HangsProvider getProvider() {
        if (sHangsProvider == null) {
            sHangsProvider = new HangsProvider();
        }
        return sHangsProvider;
    }

    /**
     * Replaces the instance outright: consumers, cached categories and refresh state start empty,
     * while callbacks already posted or enqueued still belong to the old instance.
     */
    public static void reset() {
        sHangsProvider = new HangsProvider();
    }

    /**
     * Local checks report the ERROR_* codes below; server rejections pass the HTTP status as
     * errorCode instead, and transport failures pass ERROR_INTERNAL.
     */
    public interface HangConsumer {
        int ERROR_NO_ERROR = 0;
        int ERROR_NO_USER = 1;
        int ERROR_EMPTY_NAME = 2;
        int ERROR_NO_HANG_CHANNEL = 3;
        int ERROR_NAME_TOO_LONG = 4;
        int ERROR_NOT_OWNER = 5;

        int ERROR_INTERNAL = -1;

        int HANG_ACTION_CREATE = 1;
        int HANG_ACTION_UPDATE = 2;
        int HANG_ACTION_DELETE = 3;

        /**
         * These annotations declare no allowed values, so they only document which int parameters
         * hold action or error codes; nothing checks them.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface HangUpdateActionType {
        }

        @Retention(RetentionPolicy.SOURCE)
        @interface HangUpdateErrorType {
        }

        /**
         * category is the refreshed category, or HANG_CATEGORY_ALL after an in-place replace or
         * delete.
         */
        void onHangsListUpdated(int category);

        void onHangsLoadError(int category, int errorCode, String errorMessage);

        void onHangUpdated(@HangUpdateActionType int actionType, Hang hang);

        void onHangUpdateError(@HangUpdateActionType int actionType, Hang hang, int errorCode, String errorMessage);
    }

    /**
     * Returns the live map, so changes made by callers alter the provider's cache directly.
     */
    public Map<Integer, HangCategory> getHangsCategories() {
        return mHangsCategories;
    }

    public int getTotalAppUserCount() {
        return mTotalAppUserCount;
    }

    /**
     * Flattens all categories into a new list; a hang listed in two categories appears twice.
     */
    public List<Hang> getHangs() {
        List<Hang> hangList = new ArrayList<>();
        for (HangCategory category : mHangsCategories.values()) {
            hangList.addAll(category.getHangs());
        }
        return hangList;
    }

    /**
     * Returns null for a category that has not been loaded.
     */
    public HangCategory getCategoryAt(int category) {
        return mHangsCategories.get(category);
    }

    /**
     * Stops at the first category containing the id, in HashMap iteration order, so a hang cached
     * in several categories may come from any of them.
     */
    public Hang getHang(String hangId) {
        Hang hang = null;
        for (HangCategory category : mHangsCategories.values()) {
            hang = category.getHang(hangId);
            if (hang != null) {
                break; // Found match. No need to continue.
            }
        }
        return hang;
    }

    /**
     * Stores the category under the given key, replacing any earlier one, and notifies consumers
     * for that key.
     */
    public void setHangCategory(int category, HangCategory hangList) {
        mHangsCategories.put(category, hangList);
        onHangsListUpdated(category);
    }

    /**
     * Adds only to a category already cached; for an unknown key it returns false and sends no
     * notification.
     */
    public boolean addHang(int category, Hang hang) {
        boolean result = false;
        HangCategory hangCategory = mHangsCategories.get(category);
        if (hangCategory != null) {
            hangCategory.addHang(hang);
            result = true;
        }
        if (result) {
            onHangsListUpdated(category);
        }
        return result;
    }

    /**
     * Replaces every cached copy with a matching id across all categories, sending one
     * HANG_CATEGORY_ALL notification if any matched; set() during the for-each changes no list
     * size, so iteration continues normally.
     */
    public boolean replaceHangInList(Hang hang) {
        boolean result = false;
        for (HangCategory category : mHangsCategories.values()) {
            List<Hang> hangList = category.getHangs();
            int i = 0;
            for (Hang h : hangList) {
                if (h.id.equals(hang.id)) {
                    hangList.set(i, hang);
                /*
                 * Update the owned hang cache if the same has been replaced
                 */
                    if (myHang != null && myHang.id.equals(hang.id)) {
                        myHang = hang;
                    }
                    result = true;
                }
                ++i;
            }
        }
        if (result) {
            onHangsListUpdated(HANG_CATEGORY_ALL);
        }
        return result;
    }

    /**
     * Removes every copy with a matching id from every category and notifies once with
     * HANG_CATEGORY_ALL; returns false if none matched.
     */
    public boolean deleteHangInList(Hang hang) {
        boolean result = false;
        // Remove Hang from the hang list
        for (HangCategory category : mHangsCategories.values()) {
            List<Hang> hangList = category.getHangs();
            int i = 0;
            // An index loop is used because removal shifts elements: for [a, x, x, b] deleting x,
            // index 1 is removed twice before b is checked, giving [a, b].
            while (i < hangList.size()) {
                if (hangList.get(i).id.equals(hang.id)) {
                    hangList.remove(i);
                /*
                 * Invalidate the owned hang cache if it has been deleted
                 */
                    if (myHang != null && myHang.id.equals(hang.id)) {
                        myHang = null;
                    }
                    result = true;
                    // The next element has shifted into index i
                    continue;
                }
                ++i;
            }
        }
        if (result) {
            onHangsListUpdated(HANG_CATEGORY_ALL);
        }
        return result;
    }

    /**
     * Every cached hang must have a non-null owner, since owner.username is read for each one;
     * copies in several categories are each counted.
     */
    public int getHangCountOwnedByUser(String username) {
        int count = 0;
        for (HangCategory category : mHangsCategories.values()) {
            List<Hang> hangList = category.getHangs();
            for (Hang hang : hangList) {
                if (hang.owner.username.equals(username)) {
                    ++count;
                }
            }
        }
        return count;
    }

    public List<Hang> getHangsOwnedByUser(String username) {
        List<Hang> userHangList = new ArrayList<>();
        for (HangCategory category : mHangsCategories.values()) {
            List<Hang> hangList = category.getHangs();
            for (Hang hang : hangList) {
                if (hang.owner.username.equals(username)) {
                    userHangList.add(hang);
                }
            }
        }
        return userHangList;
    }

    /**
     * Collects the id of every cached hang in every category with no membership test; an id cached
     * in two categories appears twice.
     */
    public List<String> getMembersOnlyHangsUserHasAccessTo() {
        List<String> memberOnlyHangList = new ArrayList<>();
        for (HangCategory category : mHangsCategories.values()) {
            List<Hang> hangList = category.getHangs();
            for (Hang hang : hangList) {
                memberOnlyHangList.add(hang.id);
            }
        }
        return memberOnlyHangList;
    }


    /**
     * The same consumer added twice is stored twice and then gets each callback twice.
     */
    public void addHangConsumer(HangConsumer consumer) {
        synchronized (mHangConsumerListMutex) {
            mHangConsumerList.add(consumer);
        }
    }

    public void removeHangConsumer(HangConsumer consumer) {
        synchronized (mHangConsumerListMutex) {
            mHangConsumerList.remove(consumer);
        }
    }

    public void clearHangConsumers() {
        synchronized (mHangConsumerListMutex) {
            mHangConsumerList.clear();
        }
    }


    /**
     * HangManager is told first, outside the lock, and then each consumer is called while the lock
     * is held.
     */
    public void onHangsListUpdated(int category) {
        //Notify HangManager consumers that hang list has changed
        HangManager.getInstance().onHangsListUpdated();

        // Notify Hang consumers of change
        synchronized (mHangConsumerListMutex) {
            for (HangConsumer consumer : mHangConsumerList) {
                consumer.onHangsListUpdated(category);
            }
        }
    }

    /**
     * Load errors go only to consumers; HangManager is not notified.
     */
    public void onHangsLoadError(int category, int errorCode, String errorMessage) {
        // Notify Hang consumers of change
        synchronized (mHangConsumerListMutex) {
            for (HangConsumer consumer : mHangConsumerList) {
                consumer.onHangsLoadError(category, errorCode, errorMessage);
            }
        }
    }

    /**
     * Successful create, update and delete all arrive here, and HangManager is notified before the
     * consumers.
     */
    public void onHangUpdated(@HangConsumer.HangUpdateActionType int actionType, Hang hang) {

        //Notify HangManager consumers that hang list has changed
        HangManager.getInstance().onHangsListUpdated();

        // Notify Hang consumers of change
        synchronized (mHangConsumerListMutex) {
            for (HangConsumer consumer : mHangConsumerList) {
                consumer.onHangUpdated(actionType, hang);
            }
        }
    }

    public void onHangUpdateError(int actionType, Hang hang, int errorCode, String errorMessage) {
        // Notify Hang consumers of change
        synchronized (mHangConsumerListMutex) {
            for (HangConsumer consumer : mHangConsumerList) {
                consumer.onHangUpdateError(actionType, hang, errorCode, errorMessage);
            }
        }
    }

    /**
     * Zeroing the timestamps makes the next single-category startDataLoad fail the 15-second check
     * and go to the network; nothing is loaded by this call itself.
     */
    public void invalidateCache() {
        for (HangCategory category : mHangsCategories.values()) {
            category.setLastUpdated(0);
        }
    }


    /**
     * Returns false when a load is already pending, true on a cache hit, otherwise whether the
     * Handler accepted the post.
     */
    public boolean startDataLoad(int category, int refreshInterval) {
        AppLog.d(TAG, String.format("(startDataLoad) - " +
                "refresh category: %1$d, refresh interval: %2$d ", category, refreshInterval));

        if (mIsLoading) {
            AppLog.d(TAG, "(startDataLoad) - A data load is active. Ignoring load request.");
            return false;
        }

        mIsLoading = true;

        // Intervals below one second, including 0, turn off periodic reloading.
        if (refreshInterval < 1) {
            mRefreshInterval = REFRESH_NONE;
        } else {
            mRefreshInterval = refreshInterval;
        }

        // An explicit start supersedes any paused interval, so a later resumeDataLoad does nothing
        // until pauseDataLoad runs again.
        mRefreshIntervalBackup = REFRESH_NONE;

        // Any category below -1 falls back to REFRESH_NONE, which is also -1 and so equals
        // HANG_CATEGORY_ALL. Every startDataLoad(REFRESH_NONE, mRefreshInterval) call in this class
        // therefore reloads all categories and keeps any periodic refresh.
        if (category < HANG_CATEGORY_ALL) {
            mRefreshCategory = REFRESH_NONE;
        } else {
            mRefreshCategory = category;
        }

        // A request for all categories never uses the cache; a single category is served from
        // cache when, for example, it was updated 10000 ms ago, since 10000 < 15000.
        if (mRefreshCategory != HANG_CATEGORY_ALL) {
            // Check if we have cached data
            HangCategory hangCategory = mHangsCategories.get(mRefreshCategory);
            if (hangCategory != null) {
                long lastUpdated = hangCategory.getLastUpdated();
                if (System.currentTimeMillis() - lastUpdated < CATEGORY_REFRESH_THRESHOLD) {
                    // Update consumers with cached data and return
                    AppLog.d(TAG, "(startDataLoad) - Using cached data");
                    onHangsListUpdated(mRefreshCategory);
                    mIsLoading = false;
                    return true;
                }
            }
        }
        // Cancelling first keeps a pending periodic run from producing a second load alongside
        // this one.
        mHandler.removeCallbacks(mDataLoadRunnable);
        return mHandler.post(mDataLoadRunnable);
    }

    /**
     * Saves the interval only when periodic refresh is active; an in-flight request still
     * completes but, seeing REFRESH_NONE, does not reschedule.
     */
    public void pauseDataLoad() {
        AppLog.d(TAG, "(pauseDataLoad)");
        if (mRefreshInterval != REFRESH_NONE) {
            mRefreshIntervalBackup = mRefreshInterval;
            stopDataLoad();
        }
    }

    /**
     * Resumes by reloading all categories, not the category that was being refreshed; a second
     * call returns false because startDataLoad cleared the backup.
     */
    public boolean resumeDataLoad() {
        AppLog.d(TAG, "(resumeDataLoad)");
        if (mRefreshIntervalBackup != REFRESH_NONE) {
            return startDataLoad(HANG_CATEGORY_ALL, mRefreshIntervalBackup);
        } else {
            return false;
        }
    }

    /**
     * Leaves mIsLoading and any enqueued request alone; that request's callback finds REFRESH_NONE
     * and schedules nothing further.
     */
    public void stopDataLoad() {
        AppLog.d(TAG, "(stopDataLoad)");
        mRefreshInterval = REFRESH_NONE;
        mHandler.removeCallbacks(mDataLoadRunnable);
    }

    /**
     * Errors are reported through onHangUpdateError rather than thrown, checking login before the
     * name; hang.channel must be non-null for the request to be built.
     */
    public void createNewHang(final Hang hang) {

        AppLog.d(TAG, String.format("(createNewHang) - Hang: %1$s, ID: %2$s", hang.name, hang.id));

        if (!AccountManager.getInstance().isLoggedIn()) {
            // If we do not have a logged in user, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_CREATE, hang,
                    HangConsumer.ERROR_NO_USER, "");
            return;
        }

        @HangConsumer.HangUpdateErrorType
        int error = validateHangName(hang.name);
        if (error != HangConsumer.ERROR_NO_ERROR) {
            // If the HangName fails validation, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_CREATE, hang, error, "");
            return;
        }


        Call<Hang> call = ThorApiClient.getClient().create(HangsApi.class)
                .createHang(new HangsApi.NewHangInfo(hang.name, HANG_TYPE_USER_CREATED, hang.channel.id));


        call.enqueue(new Callback<Hang>() {

            @Override
            public void onResponse(Call<Hang> responseCall, Response<Hang> response) {
                // On success the server's returned hang is broadcast; on failure the caller's
                // original hang is passed back with the error.
                Hang createdHang = response.body();
                if (response.isSuccessful()) {
                    onNewHangCreateSuccess(createdHang);
                } else {
                    AppLog.e(TAG, "(createNewHang) Failed to create new hang. Return code: " +
                            response.code() + ", Message: " + response.message());
                    // errorCode here is the HTTP status, such as 400, which does not overlap the
                    // local codes 0 to 5 or -1.
                    onHangUpdateError(HangConsumer.HANG_ACTION_CREATE, hang,
                            response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Hang> call, Throwable t) {
                // Placeholders cover a null Throwable; getMessage() itself may still return null.
                String message = "<null>";
                String cause = "<null>";
                if (t != null) {
                    message = t.getMessage();
                    cause = t.getCause() != null ? t.getCause().getMessage() : cause;
                }
                AppLog.e(TAG, "(createNewHang) Failed to create new hang due to internal error. " +
                        "Message: " + message + ", Cause: " + cause);
                onHangUpdateError(HangConsumer.HANG_ACTION_CREATE, hang,
                        HangConsumer.ERROR_INTERNAL, message);
            }
        });

    }

    /**
     * Checks login, then name, then description, which currently always passes; unlike create, it
     * sends the hang's id and description as well.
     */
    public void updateHang(final Hang hang, String style) {

        AppLog.d(TAG, String.format("(updateHang) - Hang: %1$s, ID: %2$s, Style: %3$s",
                hang.name, hang.id, style));

        if (!AccountManager.getInstance().isLoggedIn()) {
            // If we do not have a logged in user, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_UPDATE, hang,
                    HangConsumer.ERROR_NO_USER, "");
            return;
        }

        @HangConsumer.HangUpdateErrorType
        int error = validateHangName(hang.name);

        if (error != HangConsumer.ERROR_NO_ERROR) {
            // If the HangName fails validation, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_UPDATE, hang, error, "");
            return;
        }

        error = validateHangDesc(hang.description);
        if (error != HangConsumer.ERROR_NO_ERROR) {
            // If the description fails validation, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_UPDATE, hang, error, "");
            return;
        }

        // An empty style is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(style)) {
            style = null;
        }

        Call<Hang> call = ThorApiClient.getClient().create(HangsApi.class)
                .updateHang(new HangsApi.UpdateHangInfo(hang.id, hang.name, hang.description, style));

        call.enqueue(new Callback<Hang>() {

            @Override
            public void onResponse(Call<Hang> responseCall, Response<Hang> response) {
                Hang updatedHang = response.body();
                if (response.isSuccessful()) {
                    onHangUpdateSuccess(updatedHang);
                } else {
                    AppLog.e(TAG, "(updateNewHang) Failed to update hang. Return code: " +
                            response.code() + ", Message: " + response.message());
                    onHangUpdateError(HangConsumer.HANG_ACTION_UPDATE, hang,
                            response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Hang> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";
                if (t != null) {
                    message = t.getMessage();
                    cause = t.getCause() != null ? t.getCause().getMessage() : cause;
                }
                AppLog.e(TAG, "(updateNewHang) Failed to update hang due to internal error. " +
                        "Message: " + message + ", Cause: " + cause);
                onHangUpdateError(HangConsumer.HANG_ACTION_UPDATE, hang,
                        HangConsumer.ERROR_INTERNAL, message);
            }
        });

    }

    /**
     * Only the login and ownership checks apply here; the hang's name is not validated before a
     * delete.
     */
    public void deleteHang(final Hang hang) {

        AppLog.d(TAG, String.format("(deleteHang) - Hang: %1$s, ID: %2$s", hang.name, hang.id));

        if (!AccountManager.getInstance().isLoggedIn()) {
            // If we do not have a logged in user, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_DELETE, hang,
                    HangConsumer.ERROR_NO_USER, "");
            return;
        }

        if (!(hang.isOwner(AccountManager.getInstance().getCurrentUser()))) {
            // If the current user is not an owner of the hang, return an error
            onHangUpdateError(HangConsumer.HANG_ACTION_DELETE, hang,
                    HangConsumer.ERROR_NOT_OWNER, "");
            return;
        }

        Call<ResponseBody> call = ThorApiClient.getClient().create(HangsApi.class)
                .deleteHang(new HangsApi.HangRequestParams(hang.id, null));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Clearing here means onHangDeleteSuccess always finds myHang null and so
                    // always requests a reload of all categories, whether or not the local removal
                    // matched anything.
                    myHang = null;
                    onHangDeleteSuccess(hang);
                } else {
                    AppLog.e(TAG, "(deleteHang) Failed to delete hang. Return code: " +
                            response.code() + ", Message: " + response.message());
                    onHangUpdateError(HangConsumer.HANG_ACTION_DELETE, hang,
                            response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";
                if (t != null) {
                    message = t.getMessage();
                    cause = t.getCause() != null ? t.getCause().getMessage() : cause;
                }
                AppLog.e(TAG, "(deleteHang) Failed to delete hang due to internal error. " +
                        "Message: " + message + ", Cause: " + cause);
                onHangUpdateError(HangConsumer.HANG_ACTION_DELETE, hang,
                        HangConsumer.ERROR_INTERNAL, message);
            }
        });
    }

    /**
     * When no user is logged in, the error goes to consumers and nothing is rescheduled, so
     * periodic refresh stops until startDataLoad is called again.
     */
    private void loadHangs() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            mIsLoading = false;
            onHangsLoadError(mRefreshCategory, HangsProvider.ERROR_INTERNAL,
                    "Authentication failure ! User not logged in !");
            return;
        }

        AppLog.d(TAG, String.format("(loadHangs) - category: %1$d", mRefreshCategory));

        // The first argument is sent as null; the filter is null when all categories are
        // requested.
        Call<HangsApi.HangListResponse> call = ThorApiClient.getClient().create(HangsApi.class)
                .getHangsList(null, getHangsListFilter());
        call.enqueue(new Callback<HangsApi.HangListResponse>() {

            @Override
            public void onResponse(Call<HangsApi.HangListResponse> responseCall, Response<HangsApi.HangListResponse> response) {
                HangsApi.HangListResponse hangListResponse = response.body();
                // mIsLoading is cleared only after the cache update has notified consumers, so a
                // consumer calling startDataLoad from that callback is ignored as still loading.
                if (response.isSuccessful()) {
                    AppLog.d("pingstothor", "ending getHangsList.");
                    updateCachedHangListResponse(hangListResponse);
                } else {
                    AppLog.e(TAG, "(loadHangs) Failed to retrieve hang list. Return code: " +
                            response.code() + ", Message: " + response.message());
                    onHangsLoadError(mRefreshCategory, response.code(), response.message());
                }
                if (mRefreshInterval != REFRESH_NONE) {
                    // Seconds become milliseconds here: an interval of 30 posts the next load
                    // 30000 ms later.
                    mHandler.postDelayed(mDataLoadRunnable, mRefreshInterval * 1000);
                }
                mIsLoading = false;
            }

            @Override
            public void onFailure(Call<HangsApi.HangListResponse> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";
                if (t != null) {
                    message = t.getMessage();
                    cause = t.getCause() != null ? t.getCause().getMessage() : cause;
                }
                AppLog.e(TAG, "(loadHangs) Failed to retrieve hang list due to internal error. " +
                        "Message: " + message + ", Cause: " + cause);
                onHangsLoadError(mRefreshCategory, HangConsumer.ERROR_INTERNAL, message);
                if (mRefreshInterval != REFRESH_NONE) {
                    mHandler.postDelayed(mDataLoadRunnable, mRefreshInterval * 1000);
                }
                mIsLoading = false;
            }
        });
    }

    /**
     * Maps the three known category keys to server filter names; HANG_CATEGORY_ALL and any other
     * value give null, so the request is not filtered.
     */
    private String getHangsListFilter() {
        StringBuffer filter = new StringBuffer();
        switch (mRefreshCategory) {
            case HangsProvider.HANG_CATEGORY_FEATURED: {
                filter.append("featured_hangs");
                break;
            }
            case HangsProvider.HANG_CATEGORY_MEMBER: {
                filter.append("member_hangs");
                break;
            }
            case HangsProvider.HANG_CATEGORY_MY: {
                filter.append("my_hangs");
                break;
            }
            default:
                break;
        }

        if (filter.length() > 0) {
            return filter.toString();
        }

        return null;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty; a whitespace-only name such as "   " has
     * length 3 and passes.
     */
    private int validateHangName(String hangName) {
        if (TextUtils.isEmpty(hangName)) {
            return HangConsumer.ERROR_EMPTY_NAME;
        }
        if (hangName.length() > MAX_LEN_HANG_NAME) {
            return HangConsumer.ERROR_NAME_TOO_LONG;
        }
        return HangConsumer.ERROR_NO_ERROR;
    }

    private int validateHangDesc(String description) {
        // No validation on "Hang Description" for now
        return HangConsumer.ERROR_NO_ERROR;
    }

    /**
     * Broadcasts the server's hang, then asks for a reload of all categories while keeping the
     * interval; that reload is ignored if a load is already pending, and HangManager hears of the
     * change twice.
     */
    private void onNewHangCreateSuccess(Hang hang) {
        AppLog.d(TAG, String.format("(onNewHangCreateSuccess) - Hang: %1$s, ID: %2$s", hang.name, hang.id));
        onHangUpdated(HangConsumer.HANG_ACTION_CREATE, hang);
        startDataLoad(REFRESH_NONE, mRefreshInterval);
        //Notify HangManager consumers that hang list has changed
        HangManager.getInstance().onHangsListUpdated();
    }

    /**
     * Patches every cached copy in place; only when no cached hang has this id is a full reload
     * requested.
     */
    private void onHangUpdateSuccess(Hang hang) {
        AppLog.d(TAG, String.format("(onHangUpdateSuccess) - Hang: %1$s, ID: %2$s, Style:%3$s",
                hang.name, hang.id, hang.styleId));
        onHangUpdated(HangConsumer.HANG_ACTION_UPDATE, hang);
        if (!replaceHangInList(hang)) {
            // Replace failed. Reload the data
            startDataLoad(REFRESH_NONE, mRefreshInterval);//request async refresh
        }
    }

    /**
     * When no cached copy matched, a full reload is requested to resync the cache with the server.
     */
    private void onHangDeleteSuccess(Hang hang) {
        AppLog.d(TAG, String.format("(onHangDeleteSuccess) - Hang: %1$s, ID: %2$s", hang.name, hang.id));
        onHangUpdated(HangConsumer.HANG_ACTION_DELETE, hang);
        if (!deleteHangInList(hang)) {
            // Delete failed. Reload the data
            startDataLoad(REFRESH_NONE, mRefreshInterval);
        } else {
            if (myHang == null) {
                // Refresh the list
                startDataLoad(REFRESH_NONE, mRefreshInterval);
            }
        }
    }

    private HangsProvider() {

    }

    /**
     * Null before a load that includes a non-empty HANG_CATEGORY_MY category and after that hang
     * is deleted.
     */
    public Hang getMyHang() {
        if (myHang != null) {
            return myHang;
        }
        return null;
    }

    /**
     * Expects at least one category in the response when a single category was requested, since
     * element 0 is stored under mRefreshCategory.
     */
    private void updateCachedHangListResponse(HangsApi.HangListResponse hangListResponse) {
        AppLog.d(TAG, String.format("(updateCachedHangListResponse) - total categories: %1$d",
                hangListResponse.getHangCategoryList().size()));
        List<HangCategory> hangCategoryList = hangListResponse.getHangCategoryList();
        int totalAppUserCount = hangListResponse.getTotalAppUserCount();
        // For a full load the keys are positions in the response, so key 2, HANG_CATEGORY_MY, is
        // whichever category the server lists third.
        if (mRefreshCategory == HANG_CATEGORY_ALL) {
            mHangsCategories.clear();
            // Update all categories
            for (int i = 0; i < hangCategoryList.size(); ++i) {
                mHangsCategories.put(i, hangCategoryList.get(i));
                mHangsCategories.get(i).setLastUpdated(System.currentTimeMillis());
            }
        } else {
            // Update single category
            mHangsCategories.put(mRefreshCategory, hangCategoryList.get(0));
            mHangsCategories.get(mRefreshCategory).setLastUpdated(System.currentTimeMillis());
        }
        // Update app user count
        mTotalAppUserCount = totalAppUserCount;
        // If the owned category is present but empty, myHang keeps its earlier value rather than
        // being cleared.
        HangCategory ownedCategory = mHangsCategories.get(HANG_CATEGORY_MY);
        if (ownedCategory != null) {
            ownedCategory.setCurrentUserOwned(true);
            if (ownedCategory.mHangList != null
                    && !ownedCategory.mHangList.isEmpty()
                    && ownedCategory.mHangList.get(0) != null) {
                myHang = ownedCategory.mHangList.get(0);
            }
        }
        // Consumers hear the category that was requested, HANG_CATEGORY_ALL after a full load.
        onHangsListUpdated(mRefreshCategory);
    }

    /**
     * Gson fills the name and hang list from "category_name" and "hangs"; the owned flag and
     * timestamp are set locally after loading.
     */
    public class HangCategory {
        @SerializedName("category_name")
        private String mCategoryName;
        private boolean mCurrentUserOwned;
        @SerializedName("hangs")
        private List<Hang> mHangList;
        /**
         * Epoch milliseconds of the last successful load; 0 marks the category stale for
         * startDataLoad.
         */
        private long mLastUpdated;

        public HangCategory(String categoryName, List<Hang> hangList) {
            mCategoryName = categoryName;
            mHangList = hangList;
            mCurrentUserOwned = false;
        }

        @Override
        public String toString() {
            return String.format("Category: %1$s, Hangs: {%2$s}", mCategoryName, mHangList);
        }

        public String getCategoryName() {
            return mCategoryName;
        }

        public void setCategoryName(String categoryName) {
            this.mCategoryName = categoryName;
        }

        public List<Hang> getHangs() {
            return mHangList;
        }

        public void setHangs(List<Hang> hangList) {
            this.mHangList = hangList;
        }

        public boolean isCurrentUserOwned() {
            return mCurrentUserOwned;
        }

        public void setCurrentUserOwned(boolean currentUserOwned) {
            this.mCurrentUserOwned = currentUserOwned;
        }

        /**
         * Sums activeCount over non-null hangs, giving 0 for a null or empty list: counts 3, 5 and
         * a null entry give 8.
         */
        public int getTotalCategoryCount() {
            int totalCategoryCount = 0;
            if (mHangList != null && !mHangList.isEmpty()) {
                for (Hang hang : mHangList) {
                    if (hang != null) {
                        totalCategoryCount += hang.activeCount;
                    }
                }
            }
            return totalCategoryCount;
        }

        /**
         * Scans the whole list without stopping, so with duplicate ids the last match wins; the
         * list must be non-null.
         */
        public Hang getHang(String hangId) {
            Hang hang = null;
            for (Hang h : mHangList) {
                if (h.id.equals(hangId)) {
                    hang = h;
                }
            }
            return hang;
        }

        /**
         * Appends without checking for an existing hang with the same id; the list must be
         * non-null.
         */
        public void addHang(Hang hang) {
            mHangList.add(hang);
        }

        public long getLastUpdated() {
            return mLastUpdated;
        }

        public void setLastUpdated(long updatedTime) {
            this.mLastUpdated = updatedTime;
        }
    }
}
