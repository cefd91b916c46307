/*
 * Feeds a sectioned RecyclerView with two user sections, recommendations and search results, each
 * under a header row with its own title. Callers fill a section with addData or empty it with
 * clear, and each change refreshes the whole list. Each item row gets a new UserListItemViewModel
 * that shares one listener. Search results are first swapped for the matching online friend from
 * FriendsPresence when one is found, and an optional OnBindItemListener is told about each bound
 * item.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemUserBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserSearchAdapter extends SectionedRecyclerViewAdapter<UserSearchAdapter.BindingHolder> {

    /**
     * Called after every item row is bound, with the section, the position inside that section and
     * the absolute adapter position; header rows do not trigger it.
     */
    public interface OnBindItemListener {
        void onBoundItem(int section, int relativePosition, int absolutePosition);
    }

    /**
     * These section indices are the keys of every switch here, and getSectionCount reports two to
     * match them.
     */
    public static final int SECTION_RECOMMENDATIONS = 0;
    public static final int SECTION_SEARCH_RESULTS = 1;


    /**
     * One holder type serves both row kinds: a header holder has sectionTitle set and binding
     * null, and an item holder is the reverse, so onCreateViewHolder must pick the constructor by
     * view type.
     */
    class BindingHolder extends SectionedViewHolder {
        private ViewItemUserBinding binding;
        private TextView sectionTitle;

        BindingHolder(ViewItemUserBinding binding) {
            super(binding.userItemContainer);
            this.binding = binding;
        }

        BindingHolder(View view) {
            super(view);
            sectionTitle = view.findViewById(R.id.title);
        }
    }

    private Context mContext;
    private UserListItemViewModel.UserViewModelListener mListener;
    private List<User> mRecommendations;
    private List<User> mSearchResults;

    public UserSearchAdapter(Context context, UserListItemViewModel.UserViewModelListener listener) {
        mContext = context;
        mListener = listener;
        mRecommendations = new ArrayList<>();
        mSearchResults = new ArrayList<>();
    }

    private OnBindItemListener mOnBindItemListener;

    public void setOnBindItemListener(OnBindItemListener listener) {
        mOnBindItemListener = listener;
    }

    /**
     * Appends to the chosen section instead of replacing it, so a repeated user appears twice; a
     * section value other than the two constants is ignored and nothing is refreshed.
     */
    public void addData(List<User> friends, int section) {
        switch (section) {
            case SECTION_RECOMMENDATIONS:
                mRecommendations.addAll(friends);
                notifyDataSetChanged();
                break;
            case SECTION_SEARCH_RESULTS:
                mSearchResults.addAll(friends);
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Counts only user items, so header rows alone never make the adapter non-empty.
     */
    public boolean isEmpty() {
        return (getItemCount(SECTION_RECOMMENDATIONS) + getItemCount(SECTION_SEARCH_RESULTS) == 0);
    }

    public void clear(int section) {
        switch (section) {
            case SECTION_RECOMMENDATIONS:
                mRecommendations.clear();
                notifyDataSetChanged();
                break;
            case SECTION_SEARCH_RESULTS:
                mSearchResults.clear();
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingHolder holder;
        // VIEW_TYPE_HEADER comes from the sectioned base adapter; every other view type gets the
        // data-bound user row.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_header, parent, false);
            holder = new BindingHolder(view);
        } else {
            ViewItemUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_item_user, parent, false);
            holder = new BindingHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemCount(int section) {
        // An unknown section falls back to the search results count, which matches the default
        // title in onBindHeaderViewHolder.
        switch (section) {
            case SECTION_RECOMMENDATIONS:
                return mRecommendations.size();
            case SECTION_SEARCH_RESULTS:
                return mSearchResults.size();
        }
        return mSearchResults.size();
    }

    @Override
    public void onBindHeaderViewHolder(BindingHolder holder, int section, boolean expanded) {
        String title;
        switch (section) {
            case SECTION_RECOMMENDATIONS:
                title = mContext.getString(R.string.search_recommendations);
                break;
            case SECTION_SEARCH_RESULTS:
                title = mContext.getString(R.string.search_results);
                break;
            default:
                title = mContext.getString(R.string.search_results);
        }
        holder.sectionTitle.setText(title);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int section, final int position, final int absolutePosition) {
        switch (section) {
            case SECTION_RECOMMENDATIONS:
                holder.binding.setViewModel(new UserListItemViewModel(mContext, mListener, mRecommendations.get(position)));
                break;
            case SECTION_SEARCH_RESULTS:
                User user = mSearchResults.get(position);
                // The online copy is used only for display. If FriendsPresence is not set up, the
                // user is null, or no online friend has the same id, the stored user is bound, and
                // mSearchResults itself is never changed.
                if (FriendsPresence.getInstance() != null && user != null) {
                    User onlineUser = FriendsPresence.getInstance().getOnlineFriendWithId(user.id);
                    user = onlineUser != null ? onlineUser : user;
                }
                holder.binding.setViewModel(new UserListItemViewModel(mContext, mListener, user));
                break;
        }

        // Runs after the view model is set, so the listener sees a fully bound row.
        if (mOnBindItemListener != null) {
            mOnBindItemListener.onBoundItem(section, position, absolutePosition);
        }
    }

    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public void onBindFooterViewHolder(BindingHolder holder, int position) {

    }
}
