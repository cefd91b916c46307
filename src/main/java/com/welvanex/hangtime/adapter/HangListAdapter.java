package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemHangBinding;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.viewmodel.HangViewModel;

import java.util.Comparator;
import java.util.List;

/**
 * A backed array adapter for the recycler view.
 */
public class HangListAdapter extends ArrayRecyclerAdapter<Hang, HangListAdapter.BindingHolder> {
    // PRIVATE PROPERTY(IES) //

    private Context mContext;

    private HangViewModel.HangVMListener mListener;

    // CONSTRUCTOR(S) //

    /**
     * @param hangs The hangs to show.
     * @param context The context.
     * @param listener The hang view model listener.
     */
    public HangListAdapter(List<Hang> hangs, Context context, HangViewModel.HangVMListener listener) {
        super(hangs);
        mContext = context;
        mListener = listener;
    }

    // OVERRIDE METHOD(S) //


    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemHangBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_item_hang,
                parent, false);

        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        // Must run first under @CallSuper. It reports the bind to the optional listener.
        super.onBindViewHolder(holder, position);

        // Bind the HangVM to the view.
        holder.binding.setViewModel(new HangViewModel(mContext, getItem(position), mListener));
    }


    // PUBLIC METHOD(S) //

    /**
     * @return True if the hang exists in the hang list; otherwise, false.
     */
    public boolean contains(Hang hang) {
        return contains(hang, new Comparator<Hang>() {
            @Override
            public int compare(Hang hang1, Hang hang2) {
                // Hangs match only by equal non-null ids. Any null or a differing id counts as not
                // equal. Returning 1 is enough because contains only tests for 0.
                if (hang1 == null || hang2 == null
                        || hang1.id == null || !hang1.id.equals(hang2.id)) {
                    return 1;
                }

                return 0;
            }
        });
    }

    // SUB-CLASS(ES) //

    class BindingHolder extends RecyclerView.ViewHolder {

        private ViewItemHangBinding binding;

        BindingHolder(ViewItemHangBinding binding) {
            // The container view from the binding is the row's item view.
            super(binding.hangItemContainer);
            this.binding = binding;
        }

    }
}
