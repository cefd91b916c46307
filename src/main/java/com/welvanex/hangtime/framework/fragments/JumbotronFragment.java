/*
 * Displays one toss at large size in a container and tells the host activity when to show or hide
 * that area. It observes the activity-scoped JumbotronViewModel: each non-null current toss is
 * rendered by showTossInJumbotron, and each region change calls the host's Callbacks to show at
 * that region or hide. Rendering takes a template holder and plugin holders from the jumbotron
 * manager's cache, nests the plugin holders in the template, moves callback routing from the
 * tosses they showed before to the new ones, and puts the template's view in the container. The
 * host must implement Callbacks, which onAttach checks.
 */
package com.welvanex.hangtime.framework.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentJumbotronBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.Objects;

public class JumbotronFragment extends Fragment {
	public static final String TAG = JumbotronFragment.class.getSimpleName();

	/**
	 * The host activity, set in onAttach; the region observer calls it.
	 */
	private Callbacks mCallbacks;
	private JumbotronViewModel mJumbotronViewModel;
	private FragmentJumbotronBinding mViewBinding;

	/**
	 * Required interface for hosting activities.
	 */
	public interface Callbacks {
        void showJumbotron(int jumbotronLocation);
        void hideJumbotron();
	}

	public JumbotronFragment() {
	}

	public static JumbotronFragment newInstance() {
		return new JumbotronFragment();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_jumbotron, container, false);
		mViewBinding.setLifecycleOwner(this);

		return mViewBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//get our (activity level) viewModel
		mJumbotronViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(JumbotronViewModel.class);

		// Observers are bound to the view lifecycle and stop with the view; a null toss is ignored
		// and leaves the previous content shown.
		mJumbotronViewModel.getCurrentTossLive().observe(getViewLifecycleOwner(), (toss) -> {
			AppLog.d(TAG, "(observe jumbotron) - jumbotron toss: " + (toss != null ? toss.getTossID() : "null"));

			if (toss != null) {
				showTossInJumbotron(toss);
			}
		});

		// Any region other than NOT_SHOWN is passed to the host unchanged as the location to show.
		mJumbotronViewModel.getRegionLive().observe(getViewLifecycleOwner(), region -> {
            AppLog.d(TAG, String.format("(observe jumbotron) - jumbotron location: %1$s", region));
            // -1 means no jumbotron region
            if (region.intValue() == JumbotronViewModel.NOT_SHOWN) {
				mCallbacks.hideJumbotron();
			} else {
				mCallbacks.showJumbotron(region);
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		AppLog.d(TAG, "onAttach()");

		// Fails fast on attach when the host cannot receive show and hide calls.
		if (!(context instanceof Callbacks)) {
			throw new RuntimeException(context.toString()
					+ " must implement JumbotronFragment.Callbacks interface");
		}

		mCallbacks = (Callbacks) context;
	}

	private void showTossInJumbotron(Toss jumbotronToss) {
        AppLog.d(TAG, "Jumbotron:" + jumbotronToss.toString());

        if (jumbotronToss != null) {
            boolean hasReply = false;
            Toss repliedToToss = null;
            // A toss with a non-empty reference ID counts as a reply; if the referenced toss is
            // not found, the new-toss layout below is used instead.
            if (!TextUtils.isEmpty(jumbotronToss.getRefTossID())) {
                hasReply = true;
                repliedToToss = HangContext.getInstance().getTossManager().findToss(jumbotronToss.getRefTossID());
            }

            AppLog.d(TAG, String.format("(showTossInJumbotron) - hasReply: %1$b, repliedToToss: %2$s", hasReply, repliedToToss));

            if (hasReply && repliedToToss != null) {
                // The cache returns holders by view type, so the reply template type yields a
                // reply template holder.
                JumbotronBaseViewHolderReply viewHolder = (JumbotronBaseViewHolderReply) HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY);

                // The reply's own content uses getViewTypeForJumbotron(true, false) and the
                // original uses (true, true); when the cache has no holder for a type, the default
                // reply holders are used.
                JumbotronViewHolder jumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, jumbotronToss.getViewTypeForJumbotron(true, false));
                if (jumbotronPluginViewHolder == null) {
                    jumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW);
                }

                JumbotronViewHolder repliedJumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, repliedToToss.getViewTypeForJumbotron(true, true));
                if (repliedJumbotronPluginViewHolder == null) {
                    repliedJumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG);
                }

                viewHolder.setPluginViewHolder(jumbotronPluginViewHolder);
                viewHolder.setRepliedToPluginViewHolder(repliedJumbotronPluginViewHolder);

                // Cached holders may still be routing callbacks of the tosses they last showed;
                // clearing each first keeps those tosses from driving holders that now show other
                // content.
                Toss boundToss = viewHolder.getBoundToss();
                if (boundToss != null) {
                    boundToss.setTossCallbacks(null);
                }

                boundToss = jumbotronPluginViewHolder.getBoundToss();
                if (boundToss != null) {
                    boundToss.setTossCallbacks(null);
                }

                boundToss = repliedJumbotronPluginViewHolder.getBoundToss();
                if (boundToss != null) {
                    boundToss.setTossCallbacks(null);
                }

                viewHolder.bind(jumbotronToss, repliedToToss);
                // The reply toss reports to the template's handler, while the replied-to toss
                // reports to its own plugin holder's handler.
                jumbotronToss.setTossCallbacks(viewHolder.getTossCallbackHandler());
                repliedToToss.setTossCallbacks(repliedJumbotronPluginViewHolder.getTossCallbackHandler());

                // remove all layout in jumbotron and add new view holder
                View addViewView = viewHolder.getView();
                // A cached view can still be attached to an earlier parent, and addView throws for
                // a view that already has one, so it is detached first.
                if (addViewView.getParent() != null) {
                    ((ViewGroup) addViewView.getParent()).removeView(addViewView);
                }

                // setup layout params so the view is holder is shown properly
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Clearing first leaves exactly one holder view in the container.
                mViewBinding.jumbotronContainer.removeAllViews();
                mViewBinding.jumbotronContainer.addView(addViewView, layoutParams);
            } else {
                JumbotronBaseViewHolderNew viewHolder = (JumbotronBaseViewHolderNew) HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW);

                // Type from getViewTypeForJumbotron(false, false), with the default new-toss
                // holder when the cache returns none.
                JumbotronViewHolder jumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, jumbotronToss.getViewTypeForJumbotron(false, false));
                if (jumbotronPluginViewHolder == null) {
                    jumbotronPluginViewHolder = HangContext.getInstance().getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW);
                }

                // set the plugin View Holder
                viewHolder.setPluginViewHolder(jumbotronPluginViewHolder);

                // Same clearing as in the reply branch, for the template and the single plugin
                // holder.
                Toss boundToss = viewHolder.getBoundToss();
                if (boundToss != null) {
                    boundToss.setTossCallbacks(null);
                }

                boundToss = jumbotronPluginViewHolder.getBoundToss();
                if (boundToss != null) {
                    boundToss.setTossCallbacks(null);
                }

                // bind the view holder
                viewHolder.bind(jumbotronToss);
                jumbotronToss.setTossCallbacks(viewHolder.getTossCallbackHandler());

                // remove all layout in jumbotron and add new view holder
                View addViewView = viewHolder.getView();
                if (addViewView.getParent() != null) {
                    ((ViewGroup) addViewView.getParent()).removeView(addViewView);
                }

                // setup layout params so the view is holder is shown properly
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mViewBinding.jumbotronContainer.removeAllViews();
                mViewBinding.jumbotronContainer.addView(addViewView, layoutParams);
            }
        }
    }
}
