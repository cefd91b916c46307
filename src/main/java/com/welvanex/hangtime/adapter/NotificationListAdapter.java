/*
 * Shows a list of notifications in a RecyclerView, picking one of three item layouts from each
 * notification's type string. getItemViewType maps the type to a view-type constant, and
 * onCreateViewHolder inflates the matching data-binding layout into a BindingHolder that keeps
 * only that one binding. onBindViewHolder works out the same view type again to choose which
 * binding to fill. It creates a fresh view model from the item, then gives the avatar a tinted
 * placeholder when the relevant user has no avatar of any size. List storage, filtering and the
 * bind listener come from ArrayRecyclerAdapter, whose onBindViewHolder runs first.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendAcceptedBinding;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendRequestBinding;
import com.welvanex.hangtime.databinding.ViewItemNotifHangBinding;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.NotifViewModel;

import java.util.List;

/**
 * A backed array adapter for the recycler view.
 */
public class NotificationListAdapter
        extends ArrayRecyclerAdapter<Notification, NotificationListAdapter.BindingHolder> {
    // PRIVATE CONSTANT(S) //

    private static final int VIEW_TYPE_FRIEND_REQUEST = 0;

    /**
     * The three constants only need to be distinct; they are the view types RecyclerView uses to
     * pool and reuse holders.
     */
    private static final int VIEW_TYPE_FRIEND_ACCEPT = 1;

    private static final int VIEW_TYPE_HANG_INVITE = 2;

    // PRIVATE PROPERTY(IES) //

    private Context mContext;

    /**
     * Passed unchanged into every notification view model created during binding.
     */
    private NotifViewModel.NotifViewListener mListener;

    // CONSTRUCTOR(S) //

    public NotificationListAdapter(List<Notification> notifications, Context context,
            NotifViewModel.NotifViewListener listener) {
        // The list becomes the base class's backing array, so items added or removed through the
        // base class reach the view by its notify calls.
        super(notifications);
        mContext = context;
        mListener = listener;
    }

    // OVERRIDE METHOD(S) //

    @Override
    public int getItemViewType(int position) {
        // A null item gets the friend request layout, the same as an unknown type.
        Notification notification = getItem(position);
        if (notification == null) {
            return VIEW_TYPE_FRIEND_REQUEST;
        }
        switch (notification.type) {
            // The type strings are matched exactly and case-sensitively, so "Friend_Request" would
            // fall through to the default branch.
            case "friend_request":
                return VIEW_TYPE_FRIEND_REQUEST;

            case "friend_accepted":
                return VIEW_TYPE_FRIEND_ACCEPT;

            case "invited to hang":
                return VIEW_TYPE_HANG_INVITE;

            // Any unrecognised type is shown with the friend request layout rather than rejected.
            default:
                return VIEW_TYPE_FRIEND_REQUEST;
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch is grouped with friend request, so every view type gets a holder and
        // this method never returns null.
        switch (viewType) {
            case VIEW_TYPE_FRIEND_REQUEST:
            default:
                ViewItemNotifFriendRequestBinding requestBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.getContext()),
                                R.layout.view_item_notif_friend_request,
                                parent, false);

                // This holder sets only requestBinding and leaves the other two binding fields
                // null. Binding must therefore read the field that matches the same view type.
                return new BindingHolder(requestBinding);

            case VIEW_TYPE_FRIEND_ACCEPT:
                ViewItemNotifFriendAcceptedBinding acceptBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_notif_friend_accepted,
                        parent, false);

                return new BindingHolder(acceptBinding);

            case VIEW_TYPE_HANG_INVITE:
                ViewItemNotifHangBinding hangBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_notif_hang,
                        parent, false);

                return new BindingHolder(hangBinding);
        }
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The base class calls the OnBindItemListener here, before this row's view model is set.
        super.onBindViewHolder(holder, position);

        // RecyclerView only hands back a holder that was created for this same view type. That is
        // why the binding field read in each branch is the one that was filled.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_FRIEND_REQUEST:
            default:
                // Bind the FriendRequestNotifViewModel to the view.
                holder.requestBinding.setViewModel(
                        new FriendRequestNotifViewModel(mContext, mListener, getItem(position)));

                if (holder == null || holder.requestBinding == null
                        || holder.requestBinding.friendRequestItemAvatar == null) {
                    return;
                }

                // Later reads use the bind argument position.
                if (getItem(position).friendRequest == null
                        || getItem(position).friendRequest.sender == null) {
                    // Without a sender, the avatar's image and colour filter are left as they were
                    // when the holder was bound before.
                    return;
                }

                // The placeholder is used only when all three sizes are empty, and
                // TextUtils.isEmpty counts both null and "" as empty. For example, medium "",
                // small null and orig "" give the placeholder, while a non-empty small alone skips
                // it.
                if (TextUtils
                        .isEmpty(getItem(position).friendRequest
                                .sender.avatarMedium)
                        && TextUtils
                        .isEmpty(getItem(position).friendRequest
                                .sender.avatarSmall)
                        && TextUtils
                        .isEmpty(getItem(position).friendRequest
                                .sender.avatarOrig)) {
                    holder.requestBinding.friendRequestItemAvatar
                            .setImageResource(R.drawable.ic_avatar_icon);
                    // The tint comes from the sender id through UserUtil.getTintColor, and DARKEN
                    // mixes it into the placeholder icon.
                    holder.requestBinding.friendRequestItemAvatar.setColorFilter(
                            UserUtil.getTintColor(getItem(position)
                                    .friendRequest.sender.id),
                            PorterDuff.Mode.DARKEN);
                } else {
                    // Clears any tint a recycled holder kept from an earlier placeholder row.
                    holder.requestBinding.friendRequestItemAvatar.setColorFilter(null);
                }
                break;

            case VIEW_TYPE_FRIEND_ACCEPT:
                // Bind the FriendAcceptedNotifViewModel to the view.
                holder.acceptedBinding.setViewModel(
                        new FriendAcceptedNotifViewModel(mContext, mListener, getItem(position)));

                if (holder == null || holder.acceptedBinding == null
                        || holder.acceptedBinding.friendAcceptedItemAvatar == null) {
                    return;
                }

                // Accepted notifications take the avatar from the recipient of
                // historicalFriendRequest, not from a sender.
                if (getItem(position).historicalFriendRequest == null
                        || getItem(position)
                        .historicalFriendRequest.recipient == null) {
                    return;
                }

                if (TextUtils.isEmpty(getItem(position)
                        .historicalFriendRequest.recipient.avatarMedium)
                        && TextUtils
                        .isEmpty(getItem(position)
                                .historicalFriendRequest.recipient.avatarSmall)
                        && TextUtils
                        .isEmpty(getItem(position)
                                .historicalFriendRequest.recipient.avatarOrig)) {
                    holder.acceptedBinding.friendAcceptedItemAvatar
                            .setImageResource(R.drawable.ic_avatar_icon);
                    holder.acceptedBinding.friendAcceptedItemAvatar.setColorFilter(UserUtil
                                    .getTintColor(getItem(position)
                                            .historicalFriendRequest.recipient.id),
                            PorterDuff.Mode.DARKEN);
                } else {
                    holder.acceptedBinding.friendAcceptedItemAvatar.setColorFilter(null);
                }
                break;

            case VIEW_TYPE_HANG_INVITE:
                // Bind the HangNotifViewModel to the view.
                holder.hangBinding.setViewModel(
                        new HangNotifViewModel(mContext, mListener, getItem(position)));

                if (holder == null || holder.hangBinding == null
                        || holder.hangBinding.hangItemAvatar == null) {
                    return;
                }

                // Hang invites read the sender directly on the notification.
                if (getItem(position).sender == null) {
                    return;
                }

                if (TextUtils.isEmpty(getItem(position).sender.avatarMedium)
                        && TextUtils
                        .isEmpty(getItem(position).sender.avatarSmall)
                        && TextUtils
                        .isEmpty(getItem(position).sender.avatarOrig)) {
                    holder.hangBinding.hangItemAvatar.setImageResource(R.drawable.ic_avatar_icon);
                    holder.hangBinding.hangItemAvatar.setColorFilter(
                            UserUtil.getTintColor(getItem(position).sender.id),
                            PorterDuff.Mode.DARKEN);
                } else {
                    holder.hangBinding.hangItemAvatar.setColorFilter(null);
                }
                break;
        }
    }


    // SUB-CLASS(ES) //

    class BindingHolder extends RecyclerView.ViewHolder {

        /**
         * Exactly one of these three fields is non-null, set by whichever constructor built the
         * holder.
         */
        private ViewItemNotifFriendRequestBinding requestBinding;

        private ViewItemNotifFriendAcceptedBinding acceptedBinding;

        private ViewItemNotifHangBinding hangBinding;

        /**
         * Each constructor uses its layout's container view as the holder's itemView.
         */
        BindingHolder(ViewItemNotifFriendRequestBinding binding) {
            super(binding.friendRequestItemContainer);
            this.requestBinding = binding;
        }

        BindingHolder(ViewItemNotifFriendAcceptedBinding binding) {
            super(binding.friendAcceptedItemContainer);
            this.acceptedBinding = binding;
        }

        BindingHolder(ViewItemNotifHangBinding binding) {
            super(binding.hangItemContainer);
            this.hangBinding = binding;
        }

    }
}
