/*
 * Connects TossAreaFragment to its inflated layout. The constructor finds each view, writes it
 * into the matching fragment field and attaches debounced click listeners that call the fragment's
 * handlers. Views that are required fail fast when absent, while the skip and share buttons may be
 * missing and are then left unwired. unbind reverses everything and may run only once.
 */
package com.welvanex.hangtime.framework.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.RecyclerViewUnscrollable;

public class TossAreaFragment_ViewBinding implements Unbinder
{
    private TossAreaFragment target;

    private View viewRecyclerView;
    private View viewSkipButton;
    private View viewTryAgainButton;
    private View viewShareButton;

    @UiThread
    public TossAreaFragment_ViewBinding(final TossAreaFragment target, View source)
    {
        this.target = target;

        View view;

        // The recycler view is required, and a missing id or wrong type fails with the named field
        // and method in the message.
        view = Utils.findRequiredView(source, R.id.toss_recyclerView, "field 'mRecyclerView' and method 'dismissEmotes'");
        target.mRecyclerView = Utils.castView(view, R.id.toss_recyclerView, "field 'mRecyclerView'", RecyclerViewUnscrollable.class);
        viewRecyclerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.dismissEmotes();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.toss_progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.toss_empty, "field 'mEmptyContainer'", ViewGroup.class);
        target.mOfflineContainer = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'mOfflineContainer'", ViewGroup.class);
        // Looked up with plain findViewById, so a layout without this id leaves the field null and
        // no listener is attached.
        view = source.findViewById(R.id.toss_skipButton);
        target.mTossSkipButton = view;

        if(view != null)
        {
            viewSkipButton = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.skipToLastToss();
                }
            });
        }

        // Only the listener is kept for this button, since no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.layout_offline_try_again_button, "method 'reload'");
        viewTryAgainButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.reload();
            }
        });

        view = source.findViewById(R.id.invitefriends_shareapp_btn_toss);

        if(view != null)
        {
            viewShareButton = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.inviteFriend_shareApp_clicked();
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind()
    {
        TossAreaFragment target = this.target;

        // A second call finds target already null and throws, which makes unbinding one-shot.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Fragment fields are nulled so the fragment no longer holds views after unbind.
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mEmptyContainer = null;
        target.mOfflineContainer = null;
        target.mTossSkipButton = null;

        viewRecyclerView.setOnClickListener(null);
        viewRecyclerView = null;

        // Optional views are cleared only if they were found during binding.
        if(viewSkipButton != null)
        {
            viewSkipButton.setOnClickListener(null);
            viewSkipButton = null;
        }

        viewTryAgainButton.setOnClickListener(null);
        viewTryAgainButton = null;

        if(viewShareButton != null)
        {
            viewShareButton.setOnClickListener(null);
            viewShareButton = null;
        }
    }
}
