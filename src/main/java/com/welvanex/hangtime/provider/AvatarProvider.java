/*
 * Pages through the active users of one hang and appends each returned page to an in-memory list.
 * It tells a single AvatarConsumer which range was inserted, that a load failed, or that the list
 * was cleared. getFirstPage resets the paging state and calls getNextPage, which requests page
 * mCurrentPage + 1. That request is skipped when no pages remain, a request is already pending, or
 * the hang captured at construction is featured. ResponseDelegate applies a result only when it
 * belongs to the latest request held in mCall, so resetting mCall discards replies to older
 * requests. SimulateGuideLoad appends randomly generated users after a short delay, without using
 * the network.
 */
package com.welvanex.hangtime.provider;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarProvider {
    public static final String TAG = AvatarProvider.class.getSimpleName();

    /**
     * mPageSize is sent with each request, beside the page number.
     */
    private static final int DEF_PAGE_SIZE = 20;
    /**
     * Each callback is invoked only when a consumer is set. positionStart and itemCount describe
     * the block just appended to the list.
     */
    public interface AvatarConsumer {
        void onAvatarListUpdated(int positionStart, int itemCount);
        void onAvatarListLoadError(int errorId, String errorMsg);
        void onAvatarListCleared();
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_AVATAR, TYPE_NO_RECORDS, TYPE_LOADING})
    private @interface AvatarRecordType { }
    private static final int TYPE_AVATAR = 1;
    private static final int TYPE_NO_RECORDS = 2;
    private static final int TYPE_LOADING = 3;
    /**
     * Passed as errorId for transport failures, where there is no HTTP status; HTTP errors pass
     * the status code instead.
     */
    public static final int ERROR_INTERNAL = -1;

    private String mHangId;
    /**
     * Counts the pages appended so far. The next request asks for this value plus one, so a fresh
     * provider asks for page 1.
     */
    private int mCurrentPage;
    private boolean mHasMorePages;
    private AvatarConsumer mAvatarConsumer;
    private List<User> mAvatars;
    private boolean mIsLoading;
    /**
     * Identity of the latest request; the callbacks compare against it by reference and drop
     * anything else.
     */
    private Call<HangsApi.ActiveUsersPage> mCall;

    private int mPageSize;
    /**
     * Read once from HangManager's current hang in the constructor; it stays false when there is
     * no current hang.
     */
    private boolean ismHangFeatured;


    public AvatarProvider(String hangId){
        this(hangId, DEF_PAGE_SIZE);
    }

    public AvatarProvider(String hangId, int pageSize)
    {
        AppLog.d(TAG, "avatarProvider()");
        mHangId = hangId;
        if(HangManager.getInstance().currentHang()!=null){
            ismHangFeatured = HangManager.getInstance().currentHang().isFeatured;
        }

        mCurrentPage = 0;
        mHasMorePages = true;
        mAvatarConsumer = null;
        mAvatars = new ArrayList<>();
        mIsLoading = false;
        mPageSize = pageSize;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }


    public AvatarConsumer getAvatarConsumer() {
        return mAvatarConsumer;
    }

    public void setAvatarConsumer(AvatarConsumer avatarConsumer) {
        mAvatarConsumer = avatarConsumer;
    }

    public User getAvatarAt(int position) {
        return mAvatars.get(position);
    }

    public int getAvatarCount() {
        return mAvatars.size();
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Nulling mCall makes any reply to a still-pending request be dropped, and the consumer is
     * told the list is now empty. The hang id and the consumer are kept.
     */
    public void cleanUp() {
        AppLog.d(TAG, "cleanUp()");
        mAvatars.clear();
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        mCall = null;
        if (mAvatarConsumer != null) {
            mAvatarConsumer.onAvatarListCleared();
        }
    }

    /**
     * Unlike cleanUp, this does not call onAvatarListCleared, so the consumer next hears about the
     * new first page as an update starting at position 0. Forcing mIsLoading to false lets the
     * following getNextPage go ahead even if an older request is still pending.
     */
    public void getFirstPage() {
        AppLog.d(TAG, "getFirstPage()");
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        mCall = null;
        if( mAvatars != null) {
            mAvatars.clear();
        }
        else{
            mAvatars = new ArrayList<>();
        }
        getNextPage();
    }

    public void getNextPage() {
        AppLog.d(TAG, "getNextPage(). making network call");

        if(! hasMorePages() ) {
            return;
        }

        if(mIsLoading) {
            return;
        }
        if(ismHangFeatured){
            AppLog.e(TAG, "currentHang not featured. not making active users call");
            return;
        }
        // Set before enqueueing, so a second getNextPage before the reply returns early. Requests
        // cannot overlap until the reply arrives or getFirstPage resets the flag.
        mIsLoading = true;


        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        Call<HangsApi.ActiveUsersPage> call = hangsApi.getActiveUserList(mHangId, mCurrentPage + 1, mPageSize);
        mCall = call;
        call.enqueue(new ResponseDelegate());
    }


    private class ResponseDelegate implements Callback<HangsApi.ActiveUsersPage> {
        @Override
        public void onResponse(@NonNull Call<HangsApi.ActiveUsersPage> call, @NonNull Response<HangsApi.ActiveUsersPage> response) {
            AppLog.d(TAG, "onResponse()");
            if (call != mCall) {
                return;
            }

            // A response to a superseded call is dropped. One that arrives while mIsLoading is
            // false is logged, but its data is still processed and appended.
            if (! mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            }
            else {
                mIsLoading = false;
            }

            if (response.isSuccessful()) {
                HangsApi.ActiveUsersPage page = response.body();
                // mCurrentPage advances only on success, so after an error the next getNextPage
                // asks for the same page again.
                mCurrentPage++;
                // A null or empty nextPageUrl marks the last page. After it, getNextPage does
                // nothing until getFirstPage or cleanUp is called.
                mHasMorePages = !TextUtils.isEmpty(page.nextPageUrl);
                List<User> userList = page.userList;
                // With 20 users already held and a page of 20 returned, the consumer receives
                // onAvatarListUpdated(20, 20).
                int posStart = mAvatars.size();
                int userCount = userList.size();
                mAvatars.addAll(userList);
                if (mAvatarConsumer != null) {
                    mAvatarConsumer.onAvatarListUpdated(posStart, userCount);
                }
            }
            else {
                AppLog.e(TAG, "(getNextPage) Encountered error in response while retrieving more avatars. " +
                        "Return code: " + response.code() + ", Message: " + response.message());
                // The consumer gets the HTTP status code and message. mIsLoading has already been
                // cleared, so a retry can go ahead.
                int code = response.code();
                String msg = response.message();
                if (mAvatarConsumer != null) {
                    mAvatarConsumer.onAvatarListLoadError(code, msg);
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<HangsApi.ActiveUsersPage> call, @NonNull Throwable t) {
            AppLog.d(TAG, "onFailure()");
            // Uses the same stale-call check and loading-flag handling as onResponse, so a failure
            // of a superseded request is ignored.
            if (call != mCall) {
                return;
            }

            if (! mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            }
            else {
                mIsLoading = false;
            }

            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, "(getNextPage) Encountered error while retrieving more avatars. Message: " + message + ". Cause: " + cause);
            if (mAvatarConsumer != null) {
                mAvatarConsumer.onAvatarListLoadError(ERROR_INTERNAL, message);
            }
        }
    }

    public class SimulateGuideLoad extends AsyncTask<Void, Void, List< User> > {
        private int pageNum = 0;

        @Override
        protected List<User> doInBackground(Void... voids) {
            List<User> userList = new ArrayList<>();
            // The sleep lasts 500 to 999 milliseconds. An interruption during it returns an empty
            // list and leaves pageNum unchanged.
            try {
                // Create a random number generator for user ids and levels
                Random random = new Random();

                // Simulate a delay for network activity
                Thread.sleep(500 + random.nextInt(500)); // milliseconds

                // Builds 20 users with ids from 0 to 999, names such as user_417 for id 417, and
                // levels from 0 to 59; ids can repeat within and across pages.
                for (int i = 0; i < 20; i++) {
                    // Build a user
                    int userNum = random.nextInt(1000);
                    String userName = String.format("user_%1$d", userNum);
                    int userLevel = random.nextInt(60);
                    User user = new User();
                    user.id = String.valueOf(userNum);
                    user.currentLevel = userLevel;
                    user.username = userName;
                    userList.add(user);
                }
                pageNum = pageNum + 1;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }

            return userList;
        }

        @Override
        protected void onPostExecute(List< User> userList) {
            // Runs on the main thread after the background work ends. It overwrites mCurrentPage
            // with this task's counter, keeps mHasMorePages true and leaves mIsLoading and mCall
            // unchanged.
            mCurrentPage = pageNum;
            mHasMorePages = true;
            int positionStart = mAvatars.size();
            int itemCount = userList.size();
            mAvatars.addAll(userList);

            if (mAvatarConsumer != null) {
                mAvatarConsumer.onAvatarListUpdated(positionStart, itemCount);
            }
        }
    }
}
