/*
 * Pages through a program guide from `ChannelApi`, keeps every program received in one growing
 * list, and reports additions, clears and errors to a single `ScheduleConsumer`. `getFirstPage`
 * resets the paging state and calls `getNextPage`, which asks for page `mCurrentPage + 1` and
 * hands the reply to a `ResponseDelegate`. The delegate acts only on the call stored in
 * `mPendingCall`. It appends the programs, advances the page counter and derives `mHasMorePages`
 * from the reply's `next` field. `SimulateGuideLoad` fills the same list with random programs in
 * the background and notifies the consumer in the same way.
 */
package com.welvanex.hangtime.provider;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ScheduleProgram;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleProvider {

    public static final String TAG = ScheduleProvider.class.getSimpleName();

    /**
     * Error code sent to `onScheduleLoadError` when the request failed without an HTTP response,
     * so it cannot be confused with an HTTP status.
     */
    public static final int ERROR_INTERNAL = -1;

    /**
     * Page size used by the no-argument constructor.
     */
    private static final int DEF_PAGE_SIZE = 5;

    private int mPageSize;

    /**
     * Number of pages received so far. Zero means none yet, and requests ask for the next page, so
     * the first request is for page 1.
     */
    private int mCurrentPage   = 0;
    /**
     * Starts true and turns false once a reply carries an empty `next`; after that `getNextPage`
     * does nothing until the state is reset.
     */
    private boolean mHasMorePages = true;

    private ScheduleConsumer mScheduleConsumer = null;
    private List<ScheduleProgram> mPrograms = new ArrayList<>();

    /**
     * Set while a request is in flight so that repeated `getNextPage` calls do not start
     * overlapping requests.
     */
    private boolean mIsLoading = false;

    /**
     * Identity of the request whose reply is wanted. Both callbacks compare the call they receive
     * against it, so setting it to null makes any reply still in flight be ignored.
     */
    private Call<ChannelApi.ScheduleGuidePage> mPendingCall = null;

    public interface ScheduleConsumer {

        /**
         * itemCount receives the number of items added, not an end index. With 5 programs already
         * held and a page of 5 arriving, the call is (5, 5).
         */
        void onScheduleUpdated(int indexFrom, int itemCount);

        void onScheduleCleared();

        void onScheduleLoadError(int code, @Nullable String message);

    }

    public ScheduleProvider() {
        this(DEF_PAGE_SIZE);
    }

    public ScheduleProvider(int pageSize) {
        mPageSize = pageSize;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    public ScheduleConsumer getScheduleConsumer() {
        return mScheduleConsumer;
    }

    public void setScheduleConsumer(ScheduleConsumer scheduleConsumer) {
        mScheduleConsumer = scheduleConsumer;
    }

    @NonNull
    public ScheduleProgram getProgramAt(int index) {
        return mPrograms.get(index);
    }

    public int getProgramCount() {
        return mPrograms.size();
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Resets paging and drops the pending call, so a reply that arrives later fails the identity
     * check and is discarded. Unlike `getFirstPage`, it tells the consumer the list was cleared
     * and starts no new load.
     */
    public void cleanUp() {
        mPrograms.clear();
        mCurrentPage    = 0;
        mHasMorePages   = true;
        mIsLoading      = false;
        mPendingCall    = null;

        if (mScheduleConsumer != null) {
            mScheduleConsumer.onScheduleCleared();
        }
    }

    /**
     * Clearing `mIsLoading` and `mPendingCall` lets a new first-page request start even while an
     * older one is in flight; the older reply is then ignored. The consumer gets no clear notice
     * here, only the update for the new page.
     */
    public void getFirstPage() {
        mCurrentPage    = 0;
        mHasMorePages   = true;
        mIsLoading      = false;
        mPendingCall    = null;

        if (mPrograms != null) {
            mPrograms.clear();

        } else {
            mPrograms = new ArrayList<>();
        }

        getNextPage();
    }

    public void getNextPage() {
        if (!hasMorePages()) {
            return;
        }

        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // Asks for the page after the last one received. For example, after two pages it requests
        // page 3 with `mPageSize` items.
        mPendingCall = ThorApiClient
                .getClient()
                .create(ChannelApi.class)
                .getProgramGuide(null, mCurrentPage + 1, mPageSize);
        mPendingCall.enqueue(new ResponseDelegate());
    }

    private class ResponseDelegate implements Callback<ChannelApi.ScheduleGuidePage> {

        @Override
        public void onResponse(@NonNull Call<ChannelApi.ScheduleGuidePage> call,
                               @NonNull Response<ChannelApi.ScheduleGuidePage> response) {
            // A reply to a call that is no longer pending, after `cleanUp` or `getFirstPage`, is
            // dropped without touching any state.
            if (call != mPendingCall) {
                return;
            }
            mPendingCall = null;

            // A reply to the pending request clears the flag. An unexpected response is only
            // logged, and its data is still applied below.
            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");

            } else {
                mIsLoading = false;
            }

            if (response.isSuccessful()) {
                ChannelApi.ScheduleGuidePage body = response.body();

                // The counter advances only on success. `TextUtils.isEmpty` treats a null `next`
                // as empty, so both null and "" end the paging.
                mCurrentPage++;
                mHasMorePages = !TextUtils.isEmpty(body.next);

                // We are assuming that `ScheduleGuidePage.channelGuideList` list always contains only one item.
                List<ScheduleProgram> scheduleList = body.channelGuideList.get(0).programList;

                // A mismatch is only logged. The number of programs actually present is what gets
                // appended and reported.
                if (body.count != scheduleList.size()) {
                    AppLog.e(TAG, String.format("Inconsistent result. Announced count=%1$d, found=%2$d ",
                            body.count, scheduleList.size()));
                }

                // `prevSize` is the index of the first new item. On a first page of 5 the consumer
                // receives (0, 5).
                int prevSize = mPrograms.size();
                int addCount = scheduleList.size();

                mPrograms.addAll(scheduleList);

                if (mScheduleConsumer != null) {
                    mScheduleConsumer.onScheduleUpdated(prevSize, addCount);
                }

            } else {
                // On an HTTP error the page counter stays unchanged and `mIsLoading` has been
                // cleared, so the next `getNextPage` asks for the same page again.
                AppLog.e(TAG, "(getNextPage) Encountered error in response while retrieving more programs. " +
                        "Return code: " + response.code() + ", Message: " + response.message());

                if (mScheduleConsumer != null) {
                    mScheduleConsumer.onScheduleLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<ChannelApi.ScheduleGuidePage> call, @NonNull Throwable t) {
            // Same stale-call check as in `onResponse`, so an ignored call cannot clear
            // `mIsLoading` for a newer request.
            if (call != mPendingCall) {
                return;
            }
            mPendingCall = null;

            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");

            } else {
                mIsLoading = false;
            }

            // These placeholders appear in the log only when there is no throwable or no cause.
            // `getMessage()` itself may still return null.
            String message  = "<null>";
            String cause    = "<null>";

            if (t != null) {
                message = t.getMessage();

                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }

            AppLog.e(TAG, "(getNextPage) Encountered error while retrieving more programs. " +
                    "Message: " + message + ". Cause: " + cause);

            if (mScheduleConsumer != null) {
                mScheduleConsumer.onScheduleLoadError(ERROR_INTERNAL, message);
            }
        }

    }

    /**
     * Produces ten random programs after a delay of 500 to 999 ms on a background thread, then
     * appends them on the main thread in `onPostExecute`. It does not use `mIsLoading` or
     * `mPendingCall`, and `pageNum` belongs to each task instance.
     */
    public class SimulateGuideLoad extends AsyncTask<Void, Void, List<ScheduleProgram>> {

        private int pageNum = 0;

        @Override
        protected List<ScheduleProgram> doInBackground(Void... voids) {
            List<ScheduleProgram> list = new ArrayList<>();

            try {
                Random rnd = new Random();

                int randMs = rnd.nextInt(500) + 500;

                Thread.sleep(randMs); // Simulate download by sleeping up to 0.5 to 1 seconds.

                for (int i = 0; i < 10; i++) {
                    int val = rnd.nextInt(100);
                    String title = String.format("ScheduleProgram %1$d", val);
                    String desc  = String.format("Info for ScheduleProgram %1$d", val);

                    // The start time falls 5 to 4324 minutes after the current time.
                    Date startTime = new Date(System.currentTimeMillis() + ((5 + rnd.nextInt(4320)) * 1000 * 60));
                    Date endTime   = null;

                    int hangTimeSeconds = rnd.nextInt(60);
                    // Produces 100,000 to 499,000 in steps of 1,000, formatted with the locale's
                    // grouping separator, e.g. "250,000 points".
                    String points = String.format("%1$,d points", ((100 + rnd.nextInt(400)) * 1000));

                    String backUrl = "";
                    // Values 0 and 1 choose one of two background URLs; 2 leaves the URL empty.
                    val = rnd.nextInt(3);

                    if (val == 0) {
                        backUrl = "http://images.example/catalog-images/None/Hangs-background-image.png";

                    } else if (val == 1) {
                        backUrl = "http://images.example/catalog-images/None/General-Hang-background-image.png";
                    }

                    boolean canStart    = true;
                    boolean canJoin     = true;
                    boolean canView     = true;
                    boolean trendingEvt = false;

                    // A program with a background cannot be started, and joining and viewing are
                    // chosen at random. A program without one keeps all three flags true.
                    if (!TextUtils.isEmpty(backUrl)) {
                        canStart = false;
                        canJoin  = rnd.nextBoolean();
                        canView  = rnd.nextBoolean();
                    }

                    ScheduleProgram prog = new ScheduleProgram(0, title, null, desc, startTime, endTime, null,
                            hangTimeSeconds, points, backUrl, canStart, canJoin, canView, trendingEvt);
                    list.add(prog);
                }


                // The counter is reached only if the sleep was not interrupted. An interrupted
                // task returns an empty list.
                pageNum++;

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<ScheduleProgram> scheduleList) {
            // Overwrites the real page counter with this task's count and forces `mHasMorePages`
            // true whatever was loaded.
            mCurrentPage  = pageNum;
            mHasMorePages = true;

            int prevSize = mPrograms.size();
            int addCount = scheduleList.size();

            mPrograms.addAll(scheduleList);

            if (mScheduleConsumer != null) {
                mScheduleConsumer.onScheduleUpdated(prevSize, addCount);
            }
        }

    }

}
