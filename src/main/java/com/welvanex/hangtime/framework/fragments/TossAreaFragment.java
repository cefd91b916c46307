/*
 * Shows the list of tosses for one hang, passed in as a Parcelable argument, and keeps it in step
 * with live toss, reaction and deletion events. The adapter is shared and comes from the toss
 * manager in HangContext, so items survive this view and are only drawn here. Full lists go
 * through replaceTossList, which trims, merges, filters, sorts and refreshes them on a background
 * thread, then swaps them into the adapter on the main thread. Single tosses go through
 * addTossToAdapter, which scrolls to the bottom unless the user has scrolled up. Portrait shows a
 * scrollable list, while landscape leaves the list without a layout manager, hides the empty view
 * and shows only unexpired tosses.
 */
package com.welvanex.hangtime.framework.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.JsonArray;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TossApi;
import com.welvanex.hangtime.framework.adapters.TossAdapter;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;
import com.welvanex.hangtime.view.RecyclerViewUnscrollable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TossAreaFragment extends Fragment
{
    /**
     * Action of the local broadcast sent when the invite or share button is tapped, so receivers
     * in the same app can react to it.
     */
    public static final String BROADCAST_INVITEFRIENDS_SHAREAPP = "invitefriends_shareapp";
    public static final String EXTRA_HANG = "toss.fragment.extra_the_hang";
    public static final String TAG = "TossAreaFragment";
    /**
     * Upper bound on tosses kept from an incoming full list: for 250 tosses only the last 100 pass
     * the first step of replaceTossList.
     */
    private static final int MAX_TOSS_COUNT = 100;
    /**
     * Size that triggers trimming of old items when tosses are added one by one: trimming starts
     * once the adapter holds twice this many.
     */
    private static final int MAX_TOSS_BUFFER_COUNT = 1000;
    @BindView(R.id.toss_recyclerView)
    RecyclerViewUnscrollable mRecyclerView;
    @BindView(R.id.toss_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toss_empty)
    ViewGroup mEmptyContainer;
    @BindView(R.id.layout_offline)
    ViewGroup mOfflineContainer;
    /**
     * Nullable because the binding looks this view up without requiring it, so layouts without a
     * skip button leave it null and the show and hide helpers do nothing.
     */
    @Nullable
    @BindView(R.id.toss_skipButton)
    View mTossSkipButton;
    private TossAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Hang mHang;
    /**
     * Guards getTossHistory so that only one history request runs at a time, and both callbacks
     * set it back to false.
     */
    private boolean mIsRequesting = false;
    /**
     * True after the user scrolls up, until the last item is fully visible again, and it tells
     * onNewToss(Toss) not to jump to the bottom.
     */
    private boolean mIsScrolledUp = false;
    private ChatMessagesListener mListener;
    /**
     * Set in onCreateView from the current configuration, and it decides list setup, scrolling,
     * expiry filtering and the empty and loading views.
     */
    private boolean mIsLandscape;

    /**
     * Stores the hang in the arguments bundle, so onCreate can read it again when the fragment is
     * recreated.
     */
    public static TossAreaFragment newInstance(Hang hang)
    {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HANG, hang);

        TossAreaFragment fragment = new TossAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        AppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        getContext();
        Bundle args = getArguments();

        if(args != null)
        {
            mHang = args.getParcelable(EXTRA_HANG);

            // A hang with no id or no channel cannot be shown, so the hang is ended through
            // HangManager and the host activity is closed.
            if(!isValidHang(mHang))
            {
                HangManager.getInstance().finishHang();
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View parent = inflater.inflate(R.layout.fragment_toss_messages, container, false);
        ButterKnife.bind(this, parent);
        // Read before onViewCreated runs, because setupMessagesList and the layout toggles depend
        // on it.
        mIsLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is owned by the toss manager, so items added before this view exists are
        // already in it.
        mAdapter = HangContext.getInstance().getTossManager().getTossAdapter();

        // In landscape no layout manager is attached, so mLayoutManager stays null and
        // addTossToAdapter returns before trying to scroll.
        if(!mIsLandscape)
        {
            setupMessagesList();
        }

        hideLoadingLayout();

        if(mAdapter != null)
        {
            toggleEmptyLayout(mAdapter.isEmpty());
        }
        else
        {
            toggleEmptyLayout(true);
        }
    }

    /**
     * The progress bar is shown and hidden around the call, but replaceTossList finishes its work
     * asynchronously.
     */
    public void onNewTossList(List<Toss> tosses)
    {
        showLoadingLayout();
        replaceTossList(tosses);
        hideLoadingLayout();
    }

    @OnClick(R.id.toss_recyclerView)
    public void dismissEmotes()
    {
        mListener.backgroundTouched();
    }

    /**
     * Drops any running fling before jumping to the last item, then resets the scrolled-up state
     * so new tosses scroll into view again.
     */
    @Optional
    @OnClick(R.id.toss_skipButton)
    public void skipToLastToss()
    {
        mRecyclerView.stopScroll();
        mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
        mIsScrolledUp = false;
        hideSkipButton();
    }

    @Optional
    @Nullable
    @OnClick(R.id.invitefriends_shareapp_btn_toss)
    public void inviteFriend_shareApp_clicked()
    {
        if(isAdded())
        {
            Intent i = new Intent(BROADCAST_INVITEFRIENDS_SHAREAPP);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        }
    }

    @OnClick(R.id.layout_offline_try_again_button)
    public void reload()
    {
    }

    public void clear()
    {
        // Only portrait clears the shared adapter.
        if(mAdapter != null && !mIsLandscape)
        {
            mAdapter.clear();
        }
    }

    public void setListener(ChatMessagesListener listener)
    {
        mListener = listener;
    }

    /**
     * A toss already in the adapter is ignored, and a new one scrolls to the bottom only if the
     * user has not scrolled up.
     */
    public void onNewToss(Toss toss)
    {
        AppLog.d(TAG, "(onNewToss) - Toss: " + toss.getTossText());

        if(mAdapter.contains(toss))
        {
            AppLog.d(TAG, "(onNewToss) Toss is already in the list. Self?");
            return;
        }

        addTossToAdapter(toss, !mIsScrolledUp);
    }

    /**
     * Same duplicate check as onNewToss(Toss), but the caller decides whether to scroll.
     */
    public void onNewToss(Toss toss, boolean shouldScrollToBottom)
    {
        AppLog.d(TAG, "(onNewToss shouldScroll) - Toss: " + toss.getTossText());

        if(mAdapter.contains(toss))
        {
            AppLog.d(TAG, "(onNewToss) Toss is already in the list. Self?");
            return;
        }

        addTossToAdapter(toss, shouldScrollToBottom);
    }

    /**
     * Finds the target toss through the toss manager by its reference id and raises its like count
     * only when the reaction carries more likes. Counts never go down, so a late or repeated
     * reaction with 3 likes leaves a toss at 5 unchanged. The like is marked as the user's own
     * only when the sender is the signed-in account. The row is redrawn in every case.
     */
    public void onNewReaction(Reaction reaction)
    {
        if(reaction == null || mAdapter == null) return;

        if(!TextUtils.isEmpty(reaction.getReactionType()))
        {
            AppLog.d(TAG, "(onNewReaction) - Type: " + reaction.getReactionType());
        }

        Toss t = HangContext.getInstance().getTossManager().findToss(reaction.getRefTossID());
        int position = mAdapter.getPosition(t);

        if(t != null && t.getLikes() < reaction.getLikes())
        {
            t.setLikes(reaction.getLikes());

            if(reaction.getSenderID() != null && AccountManager.getInstance().isCurrentUserId(reaction.getSenderID()))
            {
                t.setLikedByMe(true);
            }
        }

        mAdapter.notifyItemChanged(position);
    }

    public void onTossDeleted(Toss toss)
    {
        mAdapter.remove(toss);
    }

    private void setupMessagesList()
    {
        // Vertical scrolling is turned off in landscape through both the layout manager and the
        // custom RecyclerView.
        mLayoutManager = new LinearLayoutManager(getActivity())
        {
            @Override public boolean canScrollVertically()
            {
                return !mIsLandscape;
            }
        };

        // Stacking from the end keeps a short list pinned to the bottom, as a chat view is.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setIsScrollEnabled(!mIsLandscape);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);

        if(!mIsLandscape)
        {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // A negative dy means the list moved toward older items, so the skip button
                    // appears once per scroll-up. It is hidden again only when the last adapter
                    // item becomes fully visible.
                    if(dy < 0 && !mIsScrolledUp)
                    {
                        mIsScrolledUp = true;
                        showSkipButton();
                    }
                    else if(mAdapter.getItemCount() - 1 == mLayoutManager.findLastCompletelyVisibleItemPosition() && mIsScrolledUp)

                    {
                        mIsScrolledUp = false;
                        hideSkipButton();
                    }
                }
            });
        }
    }

    private void showSkipButton()
    {
        if(mTossSkipButton != null)
        {
            LayoutUtil.fadeIn(getContext(), mTossSkipButton, true);
        }
    }

    private void hideSkipButton()
    {
        if(mTossSkipButton != null)
        {
            LayoutUtil.fadeOut(getContext(), mTossSkipButton, true);
        }
    }

    /**
     * Shows the offline view when there is no connection, and otherwise fetches history only if
     * the hang has an id.
     */
    private void loadTossesIfNetworkConnected()
    {
        if(NetworkUtil.isConnected(getContext()))
        {
            toggleOfflineLayout(false);

            if(mHang.id != null)
            {
                getTossHistory();
            }
            else
            {
                AppLog.d(TAG, "(loadTossesIfNetworkConnected): hangid is null. so can't load tosses");
                showErrorLayout();
            }
        }
        else
        {
            toggleOfflineLayout(true);
        }
    }

    private void getTossHistory()
    {
        if(mIsRequesting)
        {
            AppLog.d(TAG, "(getTossHistory) already requesting.");
            return;
        }

        AppLog.d(TAG, "(getTossHistory) from " + this.toString());
        mIsRequesting = true;
        AppLog.d(TAG, "(getTossHistory) - starting call");
        ThorApiClient.getClient().create(TossApi.class).getTosses(mHang.id).enqueue(new Callback<JsonArray>()
        {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response)
            {
                AppLog.d(TAG, "(getTossHistory) - Ending call");
                hideLoadingLayout();
                // The body is read before the success check, and either a failed status or an
                // empty body goes down the error path.
                JsonArray json = response.body();

                if(!response.isSuccessful() || json == null)
                {
                    AppLog.d(TAG, "(getTossHistory) - did not return any content");
                    showErrorLayout();
                }
                else
                {

                    // The JSON array is turned into Toss objects by the toss manager and then goes
                    // through the same pipeline as any other full list.
                    List<Toss> newTosses = HangContext.getInstance().getTossManager().createTossListFromJson(json);
                    replaceTossList(newTosses);
                }

                mIsRequesting = false;
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t)
            {
                hideLoadingLayout();
                toggleOfflineLayout(true);

                mIsRequesting = false;
                AppLog.e(TAG, "(getTossHistory): Error - ", t);
            }
        });
    }

    public void replaceTossList(List<Toss> tosses)
    {
        AppLog.d(TAG, String.format("(replaceTossList)  - Toss count: %1$d", tosses == null ? 0 : tosses.size()));

        // After the fragment is detached its views and resources cannot be used, so the list is
        // dropped.
        if(!isAdded()) return;

        if(tosses != null && !tosses.isEmpty())
        {
            toggleEmptyLayout(false);
            PublishSubject<List<Toss>> tossPublish = PublishSubject.create();

            // The subject is subscribed before onNext is called, so the single list is not lost.
            // After observeOn every map step runs on a new thread, and the result comes back on
            // the main thread for the adapter.
            tossPublish
                .observeOn(Schedulers.newThread())
                .map(new Function<List<Toss>, List<Toss>>()
                {
                    @Override
                    public List<Toss> apply(@NonNull List<Toss> tosses) throws Exception
                    {
                        // Keeps only the newest MAX_TOSS_COUNT tosses, by list order: from 250
                        // items, subList(150, 250).
                        if(tosses.size() > MAX_TOSS_COUNT)
                        {
                            return tosses.subList(tosses.size() - MAX_TOSS_COUNT, tosses.size());
                        }
                        else
                        {
                            return tosses;
                        }
                    }
                })
                .map(new Function<List<Toss>, List<Toss>>()
                {
                    @Override
                    public List<Toss> apply(@NonNull List<Toss> tosses) throws Exception
                    {
                        // Merges in tosses that are already shown and missing from the new list,
                        // found with contains and so with Toss.equals, so live tosses are kept
                        // when history arrives.
                        for(Toss t : mAdapter.getAllItems())
                        {
                            if(!tosses.contains(t))
                            {
                                tosses.add(t);
                            }
                        }

                        return tosses;
                    }
                })
                .map(new Function<List<Toss>, List<Toss>>()
                {
                    @Override
                    public List<Toss> apply(@NonNull List<Toss> tosses) throws Exception
                    {
                        List<Toss> adjustedTosses;

                        // Only landscape drops expired tosses, and portrait keeps the whole list.
                        if(mIsLandscape)
                        {
                            adjustedTosses = new ArrayList<>();

                            for(Toss t : tosses)
                            {
                                if(!t.isExpired())
                                {
                                    adjustedTosses.add(t);
                                }
                            }
                        }
                        else
                        {
                            adjustedTosses = tosses;
                        }

                        return adjustedTosses;
                    }
                })
                .map(new Function<List<Toss>, List<Toss>>()
                {
                    @Override
                    public List<Toss> apply(@NonNull List<Toss> tosses) throws Exception
                    {
                        // Order comes from Toss's own compareTo.
                        Collections.sort(tosses);
                        return tosses;
                    }
                })
                .map(new Function<List<Toss>, List<Toss>>()
                {
                    @Override
                    public List<Toss> apply(List<Toss> tosses) throws Exception
                    {
                        for(Toss t : tosses)
                        {
                            // Each toss refreshes its fields from a cache before it is shown.
                            t.updateFromCache();
                        }

                        return tosses;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Toss>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(List<Toss> tosses)
                    {
                        AppLog.d("hcaflow", "TossAreaFragment: onNext. clearing then displaying the new tosses");
                        // Clearing first makes the adapter hold exactly the processed list, merged
                        // items included.
                        mAdapter.clear();
                        mAdapter.addAll(tosses);
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });

            tossPublish.onNext(tosses);
        }
        else
        {
            toggleEmptyLayout(true);
        }
    }

    private void addTossToAdapter(Toss t, boolean shouldScrollToBottom)
    {
        if(t == null) return;

        // Adding to an empty adapter is the moment the empty view must be hidden.
        if(mAdapter.isEmpty())
        {
            toggleEmptyLayout(false);
        }

        int index = mAdapter.add(t);

        // The adapter's returned index is stored on the toss itself.
        t.setPosition(index);

        if(shouldScrollToBottom)
        {
            // Trimming happens only on the scroll-to-bottom path. At 2000 items the call is
            // remove(0, 999), and index is then pointed back at the last remaining item.
            if(mAdapter.getItemCount() >= MAX_TOSS_BUFFER_COUNT * 2)
            {
                mAdapter.remove(0, mAdapter.getItemCount() - MAX_TOSS_BUFFER_COUNT - 1);
                index = mAdapter.getItemCount() - 1;
            }

            // On API 24 and 25 the list is scrolled with smoothScrollToPosition, and other
            // versions jump with scrollToPosition.
            boolean isAndroid7bug = (Build.VERSION.SDK_INT == 24) || (Build.VERSION.SDK_INT == 25);

            if(mLayoutManager == null) return;

            if(isAndroid7bug)
            {
                mLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), index);
            }
            else
            {
                mLayoutManager.scrollToPosition(index);
            }
        }
    }

    private void showLoadingLayout()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoadingLayout()
    {
        mProgressBar.setVisibility(View.GONE);
    }

    private void toggleOfflineLayout(boolean shouldDisplay)
    {
        mOfflineContainer.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(shouldDisplay ? View.GONE : View.VISIBLE);
        // The progress bar is visible only when online and in portrait, and going offline hides
        // both the list and the progress bar.
        mProgressBar.setVisibility(mIsLandscape || shouldDisplay ? View.GONE : View.VISIBLE);
    }

    private void showErrorLayout()
    {
        if(!isAdded())
        {
            return;
        }
    }

    private void toggleEmptyLayout(boolean isEmpty)
    {
        // The empty view is never shown in landscape, whatever isEmpty says.
        mEmptyContainer.setVisibility(!mIsLandscape && isEmpty ? View.VISIBLE : View.GONE);

        if(isEmpty)
        {
            // Raised above its siblings so the empty view is drawn over the list instead of behind
            // it.
            mEmptyContainer.bringToFront();
        }
    }

    /**
     * Checks in order for a null hang, a null id and a null channel, and any one of them makes the
     * hang invalid.
     */
    private boolean isValidHang(Hang hang)
    {
        if(hang == null)
        {
            return false;
        }
        else if(hang.id == null)
        {
            return false;
        }
        else if(hang.channel == null)
        {
            return false;
        }

        return true;
    }

    /**
     * Implemented by the host to hear taps on the list background, and it must be set before the
     * list can be tapped.
     */
    public interface ChatMessagesListener
    {
        void backgroundTouched();
    }
}
