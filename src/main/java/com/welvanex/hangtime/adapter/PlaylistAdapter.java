/*
 * Shows a hang's playlist in a RecyclerView: a header row describing the hang, followed by one row
 * per guide program. Adapter position 0 is the header, and any position p above 0 is program p -
 * 1. So getItemCount adds one to the base count, and binding subtracts one before reading the
 * list. The header holder builds styled text from the hang's owner and description. Program rows
 * bind a PlaylistRowViewModel that carries the listener and the program's list index.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemHangChannelListInfoBinding;
import com.welvanex.hangtime.databinding.ViewItemPlaylistRowBinding;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;

import java.util.List;

/**
 * A backed array adapter for the recycler view.
 */
public class PlaylistAdapter extends ArrayRecyclerAdapter<GuideProgram, RecyclerView.ViewHolder> {
    // PRIVATE STATIC PROPERTY(IES) //

    private static final String TAG = "PlaylistAdapter";

    // PRIVATE CONSTANT(S) //

    private static final int VIEW_TYPE_HANG_INFO = 0x0001;
    /**
     * Only these two view types exist, and getItemViewType decides between them from the position
     * alone.
     */
    private static final int VIEW_TYPE_CHANNEL_INFO = 0x0002;

    // PRIVATE PROPERTY(IES) //

    private Context mContext;

    /**
     * Shown only in the header row; every header bind uses this same object.
     */
    private Hang mHang;

    private PlaylistRowViewModel.PlaylistRowViewModelListener mListener;

    // CONSTRUCTOR(S) //

    /**
     * @param programs The series information array of the guide program.
     * @param hang The hang information.
     * @param context The context.
     * @param listener The channel callback listener.
     */
    public PlaylistAdapter(List<GuideProgram> programs, Hang hang, Context context,
            PlaylistRowViewModel.PlaylistRowViewModelListener listener) {
        // The programs list becomes the base backing array and holds no header entry, so list
        // indices are one less than adapter positions.
        super(programs);
        this.mContext = context;
        this.mHang = hang;
        this.mListener = listener;
    }


    // OVERRIDE METHOD(S) //

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that is neither constant, which is logged below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HANG_INFO:
                ListItemHangChannelListInfoBinding hangBinding = DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.list_item_hang_channel_list_info,
                        parent, false);
                viewHolder = new HangInfoBindingHolder(hangBinding);
                break;
            case VIEW_TYPE_CHANNEL_INFO:
                ViewItemPlaylistRowBinding rowBinding = DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.view_item_playlist_row,
                        parent, false);
                viewHolder = new ChannelInfoBindingHolder(rowBinding);
                break;

            default:
                AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type depends on the position alone, so a holder built for position 0 is always
        // a HangInfoBindingHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HANG_INFO:
                HangInfoBindingHolder hangHolder = (HangInfoBindingHolder) holder;
                hangHolder.bind(mHang);
                break;
            case VIEW_TYPE_CHANNEL_INFO:
                ChannelInfoBindingHolder rowHolder = (ChannelInfoBindingHolder) holder;

                // The base bind listener receives the program index rather than the adapter
                // position; for example, adapter position 3 reports index 2.
                super.onBindViewHolder(rowHolder, (position - 1));

                // Bind the PlaylistRowViewModel to the view.
                rowHolder.binding
                        .setViewModel(new PlaylistRowViewModel(mContext, mListener,
                                this.getItem((position - 1)), (position - 1)));
                break;
        }
    }

    /**
     * Five programs give six rows, and an empty list still gives one row for the header.
     */
    @Override
    public int getItemCount() {
        // Need to account for the extra info row at the start of the programs array.
        return (super.getItemCount() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? VIEW_TYPE_HANG_INFO : VIEW_TYPE_CHANNEL_INFO);
    }


    // SUB-CLASS(ES) //

    /**
     * @class ChannelInfoBindingHolder
     *
     * Used to display a program row of the playlist.
     */
    class ChannelInfoBindingHolder extends RecyclerView.ViewHolder {

        /**
         * Set once in the constructor and reused each time the holder is rebound.
         */
        private ViewItemPlaylistRowBinding binding;

        ChannelInfoBindingHolder(ViewItemPlaylistRowBinding binding) {
            super(binding.playlistRowContainer);
            this.binding = binding;
        }

    }


    /**
     * @class HangInfoBindingHolder
     *
     * Used to display the information for a "hang".
     */
    class HangInfoBindingHolder extends RecyclerView.ViewHolder {

        private ListItemHangChannelListInfoBinding mBinding;
        private Hang mHang;

        /**
         * @param binding The view's binding.
         */
        HangInfoBindingHolder(ListItemHangChannelListInfoBinding binding) {
            // The root view of the inflated header layout serves as this holder's itemView.
            super(binding.getRoot());

            mBinding = binding;
        }

        public void bind(Hang hang) {
            mHang = hang;

            // The styled text is rebuilt on every bind, so it always reflects the hang's current
            // fields.
            mBinding.hangChannelInfo.setText(getHangInfoDetails(hang));
        }

        /*
         * Returns the SpannableStringBuilder for the hang information.
         */
        private SpannableStringBuilder getHangInfoDetails(Hang hang) {
            SpannableStringBuilder description = new SpannableStringBuilder("");
            AppLog.d(TAG, String.format("(getHangInfoDetails) - Hang: %1$s, Owner: %2$s",
                    hang.name, hang.owner));

            // The host line is added only when the owner's username is non-empty and
            // displayHangHost is true. hang.owner must be non-null here, as it is also read in the
            // log line above.
            if (!TextUtils.isEmpty(hang.owner.username) && hang.displayHangHost) {
                description = addNameValue(description, AndroidUtils
                        .getStringResources(mContext, R.string.hang_hosted_by), hang.owner.username);
            }

            if (!TextUtils.isEmpty(hang.description)) {
                description = addNameValue(description, AndroidUtils
                        .getStringResources(mContext, R.string.hang_description), hang.description);
            }

            // Each addNameValue call ends with "\n", so the last newline is removed. For example,
            // two pairs give "AB\nCD\n", which becomes "AB\nCD". With no pairs the length is 0 and
            // nothing is deleted.
            if (description.length() > 0) {
                description.delete((description.length() - 1), description.length());
            }

            return description;
        }

        /*
         * Appends a name/value pair to the SpannableStringBuilder object.
         */
        private SpannableStringBuilder addNameValue(SpannableStringBuilder description,
                String name, String value) {
            //-----------------------------------
            // Name element
            //-----------------------------------
            int nameStart = description.length();
            description.append(name);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the name's colour from spreading to the value
            // appended right after it.
            description.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent3)),
                    nameStart,
                    (nameStart + name.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //-----------------------------------
            // Value element
            //-----------------------------------
            int valueStart = description.length();
            description.append(value);
            // The value gets its own colour, covering exactly the characters of value.
            description.setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.defaultTextColor)),
                    valueStart, (valueStart + value.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Keep the "value" in the normal style and size.
            description.setSpan(new StyleSpan(Typeface.NORMAL), valueStart,
                    (valueStart + value.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setSpan(new RelativeSizeSpan(1f), valueStart,
                    (valueStart + value.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The newline comes after every span's end and, because the spans are exclusive, picks
            // up none of their styling.
            description.append("\n");

            // The builder is changed in place and returned, so reassigning it at the call site
            // keeps the same object.
            return description;
        }

    }

}
