/*
 * Shows the current user's points totals and a paginated list of their points transactions.
 * onCreate builds one PointsTransactionProvider for the current user, registers the fragment as
 * its consumer and gives the same provider to the adapter, so the adapter reads counts and rows
 * straight from the provider. The first page is requested when the view is created; the provider
 * answers through the consumer callbacks, which switch the visible panel and forward row changes
 * to the adapter. A scroll listener asks for the next page when the end of the list is reached and
 * no load is running, and the adapter adds one trailing loading or "no records" row.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentPointsHistoryBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.PointsTransaction;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.PointsTransactionProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PointsHistoryFragment extends Fragment implements PointsTransactionProvider.PointsTransactionConsumer {

    private static final String TAG = "PointsHistoryFragment";

    private FragmentPointsHistoryBinding mDataBinding;
    /**
     * Shared with the adapter and the scroll listener; created in onCreate and released in
     * onDestroy, so it outlives any single view of this fragment.
     */
    private PointsTransactionProvider mPointsTransactionProvider;
    private PointsHistoryAdapter mPointsHistoryAdapter;

    /**
     * Kept as a field because the scroll listener asks it for the last completely visible
     * position.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * View types returned by getItemViewType; SOURCE retention means the annotation only guides
     * lint and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_POINTS_TRANSACTION, TYPE_NO_RECORDS, TYPE_LOADING})
    private @interface PointsRecordType {
    }

    private static final int TYPE_POINTS_TRANSACTION = 1;
    private static final int TYPE_NO_RECORDS = 2;
    private static final int TYPE_LOADING = 3;

    public static PointsHistoryFragment newInstance() {
        return new PointsHistoryFragment();
    }

    public PointsHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is bound to whichever user is signed in at creation time, and the consumer
        // is set before any page request so no callback is lost.
        mPointsTransactionProvider = new PointsTransactionProvider(AccountManager.getInstance().getCurrentUser());
        mPointsTransactionProvider.setPointsTransactionConsumer(this);
        // Built here rather than in onViewCreated, so the same adapter and provider are reattached
        // if the view is destroyed and recreated.
        mPointsHistoryAdapter = new PointsHistoryAdapter(mPointsTransactionProvider);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_points_history, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDataBinding.ptsHistoryRecycleview.setLayoutManager(mLinearLayoutManager);
        mDataBinding.ptsHistoryRecycleview.setAdapter(mPointsHistoryAdapter);
        // Drives pagination; see mPaginationScrollListener.
        mDataBinding.ptsHistoryRecycleview.addOnScrollListener(mPaginationScrollListener);
        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mDataBinding.ptsHistoryRecycleview);

        // Totals come from the cached user, not from the provider, so they are shown without
        // waiting for the first page.
        updateUserInfo();
        // Hides the list behind the progress bar until the provider reports back.
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the provider's creation in onCreate rather than with the view lifecycle.
        mPointsTransactionProvider.cleanUp();
    }

    @Override
    public void onTransactionInserted(int position, int numRowsInserted) {
        // Makes the list visible and re-enabled before rows are announced, ending the first-load
        // progress state.
        showHistory();
        mPointsHistoryAdapter.onTransactionInserted(position, numRowsInserted);
    }

    @Override
    public void onTransactionLoadError(int httpStatusCode, String errorMsg) {
        // Any load error hides the whole list, including pages already shown, and shows the error
        // message instead.
        showHistoryLoadError();
    }

    @Override
    public void onTransactionsCleared() {
        showHistory();
        // A clear can change every row, so the adapter rebinds everything instead of notifying a
        // range.
        mPointsHistoryAdapter.notifyDataSetChanged();
    }

    private void updateUserInfo() {
        User user = AccountManager.getInstance().getCurrentUser();
        if (user != null) {
            // "%,d" inserts the default locale's grouping separator, e.g. 12345 becomes "12,345"
            // in an English locale.
            mDataBinding.ptsEarned.setText(String.format("%,d", user.getTotalPoints()));
            mDataBinding.ptsAvailable.setText(String.format("%,d", user.getPointsAvailable()));
        } else {
            // With no signed-in user both totals are blanked rather than left with stale values.
            mDataBinding.ptsEarned.setText("");
            mDataBinding.ptsAvailable.setText("");
        }
    }

    private void showProgressbar() {
        // INVISIBLE keeps the list's layout space, so showing it later does not shift the screen.
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.VISIBLE);
    }

    private void showProgressbarWithHistory() {
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryRecycleview.setEnabled(false);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.VISIBLE);
    }

    private void showHistory() {
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryRecycleview.setEnabled(true);
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.VISIBLE);
    }

    private void showHistoryLoadError() {
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.VISIBLE);
    }

    //
    //    ---     Pagination method     ---
    //

    private RecyclerView.OnScrollListener mPaginationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Returns -1 when no item is completely visible.
            int lastVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            int totalItemCount = mPointsTransactionProvider.getTransactionCount();

            // Zero when the last loaded transaction is completely visible, -1 when the loading row
            // after it is; then the next page is loaded.
            int countUntilLastItem = totalItemCount - lastVisiblePosition - 1;
            // onScrolled fires many times per gesture, so the isLoading check keeps one page
            // request in flight. Example: 20 transactions with the loading row at 20 fully visible
            // gives 20 - 20 - 1 = -1 and loads; with nothing visible on an empty list, 0 - (-1) -
            // 1 = 0 also loads.
            if (!mPointsTransactionProvider.isLoading() &&
                    (countUntilLastItem <= 0)) {
                loadNextPage();
            }
        }
    };

    private void loadFirstPage() {
        // Called before the request so the progress bar is up even if the provider answers at
        // once.
        showProgressbar();
        mPointsTransactionProvider.getFirstPage();
    }

    private void loadNextPage() {
        mPointsTransactionProvider.getTransactionCount();
        mPointsTransactionProvider.getNextPage();
    }

    //
    //    ---     ViewHolder class     ---
    //

    public class PointsTransactionHolder extends RecyclerView.ViewHolder {
        /**
         * Both formats use the default locale for month names; each holder keeps its own
         * instances.
         */
        private SimpleDateFormat dateFormatNoyear = new SimpleDateFormat("MMM dd");
        private SimpleDateFormat dateFormatWithYear = new SimpleDateFormat("MMM dd yyyy");
        /**
         * Date.getYear counts years since 1900, the same base used for the transaction date below,
         * so the comparison is consistent.
         */
        private int thisYear = new Date().getYear();

        @BindView(R.id.history_item_date)
        TextView mDate;

        @BindView(R.id.history_item_title)
        TextView mTitle;

        @BindView(R.id.history_item_change_icon)
        ImageView mTranType;

        @BindView(R.id.history_item_points)
        TextView mPoints;

        public PointsTransactionHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bind(PointsTransaction pt) {
            // Only earlier years get the year appended; dates in the current or a later year use
            // the short format.
            if (pt.getDate().getYear() < thisYear) {
                mDate.setText(dateFormatWithYear.format(pt.getDate()));
            } else {
                mDate.setText(dateFormatNoyear.format(pt.getDate()));
            }
            mTitle.setText(pt.getTitle());

            // Zero counts as an increase and gets the green icon.
            if (pt.getPoints() >= 0) {
                mTranType.setImageDrawable(getResources().getDrawable(R.drawable.ic_increase_green));
            } else {
                mTranType.setImageDrawable(getResources().getDrawable(R.drawable.ic_decrease_red));
            }
            // Negative values keep their sign, e.g. -1500 is shown as "-1,500".
            mPoints.setText(String.format("%,d", pt.getPoints()));
        }
    }

    public class PointsTransactionNoRecordHolder extends RecyclerView.ViewHolder {
        public PointsTransactionNoRecordHolder(View view) {
            super(view);
        }
    }

    public class PointsTransactionLoadingHolder extends RecyclerView.ViewHolder {
        public PointsTransactionLoadingHolder(View view) {
            super(view);
        }
    }

    //
    //    ---     Adapter class     ---
    //

    public class PointsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Data source
        private PointsTransactionProvider mTransactionProvider;

        // Constructor
        public PointsHistoryAdapter(PointsTransactionProvider transactionProvider) {
            super();
            mTransactionProvider = transactionProvider;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_POINTS_TRANSACTION:  // Points transaction view
                    View view = inflater.inflate(R.layout.list_item_points_transaction, parent, false);
                    viewHolder = new PointsTransactionHolder(view);
                    break;

                case TYPE_NO_RECORDS:  // "No records" view
                    view = inflater.inflate(R.layout.list_item_no_points_transaction, parent, false);
                    viewHolder = new PointsTransactionNoRecordHolder(view);
                    break;

                case TYPE_LOADING:  // Loading view
                    view = inflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    viewHolder = new PointsTransactionLoadingHolder(view);
                    break;

                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The type is recomputed from the provider's current state, so it matches what
            // getItemViewType reported for this position.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_POINTS_TRANSACTION:
                    // Only positions below the transaction count reach this case, so the lookup
                    // stays within loaded data.
                    PointsTransaction transaction = mTransactionProvider.getTransactionAt(position);
                    ((PointsTransactionHolder) viewHolder).bind(transaction);
                    break;

                case TYPE_NO_RECORDS:  // No need to bind data
                    break;

                case TYPE_LOADING:  // No need to bind data
                    break;

                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
                    break;
            }
        }

        @Override
        @PointsRecordType
        public int getItemViewType(int position) {
            // The position just past the last transaction is the single trailing row; whether more
            // pages remain decides which view it shows.
            if (position == mTransactionProvider.getTransactionCount()) {  // reaching the end of the list
                return mTransactionProvider.hasMorePages() ? TYPE_LOADING : TYPE_NO_RECORDS;
            } else {
                return TYPE_POINTS_TRANSACTION;
            }
        }

        public int getItemCount() {
            int countToReturn = 0;
            // An empty list always yields exactly one row, which getItemViewType turns into the
            // loading view or the "no records" view.
            if (mTransactionProvider.getTransactionCount() == 0) {  // Empty list
                if (mTransactionProvider.isLoading() || (! mTransactionProvider.hasMorePages())) {
                    // A single row, which is either the loading view or the "no records" view.
                    countToReturn = 1;
                } else {
                    countToReturn = 1;
                }
            } else {
                // Example: 20 transactions with more pages gives 21 rows, the last being the
                // loading row; with no more pages it gives 20 and no trailing row.
                countToReturn = mTransactionProvider.hasMorePages() ?
                        mTransactionProvider.getTransactionCount() + 1 :
                        mTransactionProvider.getTransactionCount();
            }
            return countToReturn;
        }

        /**
         * Treats position as the slot of the trailing row: that row is removed, the new rows are
         * inserted there, and a new trailing loading row follows them. Example: 20 rows plus
         * loading at 20, a page of 10 with position 20 removes row 20, inserts 20 to 29 and adds
         * loading at 30.
         */
        public void onTransactionInserted(int position, int numRowsInserted) {
            // Remove the "progress bar view"
            notifyItemRemoved(position);

            // Insert the records
            if (numRowsInserted > 0) {
                notifyItemRangeInserted(position, numRowsInserted);
            } else if ((mTransactionProvider.getTransactionCount() == 0) && (!mTransactionProvider.hasMorePages())) {
                // An empty final result replaces the removed row with the single "no records" row
                // at position 0.
                notifyItemInserted(0);  // The inserted row is the "no records" view
            } else {
                AppLog.e(TAG, "(onTransactionInserted) Unexpected state. Zero rows returned from points history API call");
            }

            // Add the new trailing loading row when more pages remain
            if (mTransactionProvider.hasMorePages()) {
                // Its position equals the new transaction count, matching the index
                // getItemViewType treats as the trailing row.
                notifyItemInserted(mTransactionProvider.getTransactionCount());
            }
        }
    }
}
