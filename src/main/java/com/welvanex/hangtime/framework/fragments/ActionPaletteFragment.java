/*
 * Shows the action palette: two vertical lists of plugin action buttons, one for starting a new
 * toss and one for replying, plus a view model telling the layout which mode is active and whose
 * toss a reply targets. Both adapters take the plugin manager's enabled list; onPluginListChanged
 * gives them the new list and sets them on their RecyclerViews again. The host calls
 * setPaletteMode to switch mode and set the toss being replied to, which reply buttons and the
 * inappropriate and chat actions read from the view model at click time. The fragment registers as
 * a plugin listener in onViewCreated and unregisters in onDestroyView, so list changes reach it
 * only while its binding exists.
 */
package com.welvanex.hangtime.framework.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.databinding.FragmentActionPaletteBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class ActionPaletteFragment extends Fragment implements HangPluginListener {
    private static final String TAG = ActionPaletteFragment.class.getSimpleName();

    private ActionPaletteAdapter mActionPaletteNewAdapter;
    private ActionPaletteAdapter mActionPaletteReplyAdapter;
    private FragmentActionPaletteBinding mFragmentActionPaletteBinding;
    private ActionPaletteViewModel mActionPaletteViewModel;

    public static ActionPaletteFragment newInstance() {
        return new ActionPaletteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null list becomes empty because the adapter constructors and getItemCount call size on
        // it.
        List<HangPlugin> plugins = HangContext.getInstance().getHangPluginManager().getEnabledPlugins();
        if (plugins == null) {
            plugins = new ArrayList<>();
        }

        // Both adapters start with the same list instance; only the flag differs, choosing reply
        // or new buttons.
        mActionPaletteNewAdapter = new ActionPaletteAdapter(plugins, false);
        mActionPaletteReplyAdapter = new ActionPaletteAdapter(plugins, true);
        mActionPaletteViewModel = new ActionPaletteViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mFragmentActionPaletteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_action_palette, container, false);
        // Lets the binding observe data with this fragment's lifecycle.
        mFragmentActionPaletteBinding.setLifecycleOwner(this);

        return mFragmentActionPaletteBinding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layout Manager to handle positioning of RecyclerView items
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mFragmentActionPaletteBinding.actionsNewRecyclerView.setLayoutManager(layoutManager);

        // Attach the constructed adapter to the RecyclerView
        mFragmentActionPaletteBinding.actionsNewRecyclerView.setAdapter(mActionPaletteNewAdapter);

        // Each RecyclerView gets its own snap helper and layout manager, because a layout manager
        // cannot be attached to two RecyclerViews at once.
        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mFragmentActionPaletteBinding.actionsNewRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mFragmentActionPaletteBinding.actionsReplyRecyclerView.setLayoutManager(layoutManager);

        // Attach the constructed adapter to the RecyclerView
        mFragmentActionPaletteBinding.actionsReplyRecyclerView.setAdapter(mActionPaletteReplyAdapter);

        snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mFragmentActionPaletteBinding.actionsReplyRecyclerView);

        mFragmentActionPaletteBinding.setViewModel(mActionPaletteViewModel);
        // The palette starts in new-toss mode with no reply target.
        mActionPaletteViewModel.setReplyToss(false, null);

        // Registered only here and removed in onDestroyView, since onPluginListChanged uses the
        // view binding.
        HangContext.getInstance().getHangPluginManager().addPluginListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        HangContext.getInstance().getHangPluginManager().removePluginListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPluginListChanged() {
        List<HangPlugin> plugins = HangContext.getInstance().getHangPluginManager().getEnabledPlugins();

        if (plugins != null) {
            AppLog.d(TAG, String.format("(onActionListChanged) -  Total %1$d actions in list", plugins.size()));
        } else {
            plugins = new ArrayList<>();
        }

        mActionPaletteNewAdapter.setHangPluginList(plugins);
        mActionPaletteReplyAdapter.setHangPluginList(plugins);
        // Re-setting the adapters drops the pooled per-position holders so buttons are rebuilt.
        mFragmentActionPaletteBinding.actionsNewRecyclerView.setAdapter(mActionPaletteNewAdapter);
        mFragmentActionPaletteBinding.actionsReplyRecyclerView.setAdapter(mActionPaletteReplyAdapter);
    }

    public void setPaletteMode(boolean isReply, Toss replyToToss) {
        mActionPaletteViewModel.setReplyToss(isReply, replyToToss);

        // Evaluates only bindings that have been changed by setter methods above since the last time bindings were evaluated.
        mFragmentActionPaletteBinding.executePendingBindings();
    }

    // Create the basic adapter extending from RecyclerView.Adapter
    private class ActionPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Chooses which button view each plugin builds and which plugin action a click runs.
         */
        private boolean mIsReply = false;
        // Adapter's data source
        private List<HangPlugin> mHangPluginList;

        public ActionPaletteAdapter(List<HangPlugin> hangPluginlist, boolean isReply) {
            mHangPluginList = hangPluginlist;
            mIsReply = isReply;

            AppLog.d(TAG, String.format("Action Palette initialized with %1$s hangs and isReply: %2$s", mHangPluginList.size(), isReply));
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the position itself, so each row gets its own holder and
            // onCreateViewHolder maps the type back to a plugin: type 2 resolves to the plugin at
            // index 2.
            return position;
        }

        // Create a new View
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The whole button is built here from the plugin, which is why onBindViewHolder has
            // nothing to do.
            final HangPlugin hangPlugin = getHangPlugin(viewType);

            View buttonView = null;

            if (mIsReply) {
                buttonView = hangPlugin.createReplyActionButtonView(parent);
            } else {
                buttonView = hangPlugin.createNewActionButtonView(parent);
            }

            if (buttonView != null) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The palette is closed before the plugin action runs, for both reply and
                        // new actions.
                        HangContext.getInstance().getContextActivity().closeActionPalette();

                        if (mIsReply) {
                            // The reply target is read from the view model when clicked, not when
                            // the button was built, so a later setPaletteMode call is honoured.
                            hangPlugin.onPerformReplyAction(mActionPaletteViewModel.getReplyToToss());
                        } else {
                            hangPlugin.onPerformNewAction();
                            if (getActivity() instanceof HangsContainerActivity) {
                                HangsContainerActivity hangsContainerActivity = (HangsContainerActivity) getActivity();
                                hangsContainerActivity.closeActionPalette();
                            }
                        }
                    }
                });
            } else {
                // A plugin with no button for this mode still gets an empty placeholder view,
                // keeping rows aligned with list positions.
                buttonView = new View(getContext());
            }

            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(buttonView) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        // Returns the total count of items in the list
        @Override
        public int getItemCount() {
            return mHangPluginList.size();
        }

        public void setHangPluginList(List<HangPlugin> hangPluginList) {
            mHangPluginList = hangPluginList;
            // Rebinds every row to the new list; view types, being positions, may now map to other
            // plugins.
            notifyDataSetChanged();
        }

        private HangPlugin getHangPlugin(int position) {
            return mHangPluginList.get(position);
        }
    }


    /**
     * Observable state for the palette layout; setReplyToss calls notifyChange, so every bindable
     * getter is re-read after each mode switch.
     */
    public class ActionPaletteViewModel extends BaseObservable {
        private boolean mIsReply = false;
        private Toss mReplyToToss = null;

        public void setReplyToss(boolean isReply, Toss replyingToToss) {
            mIsReply = isReply;

            if (mIsReply) {
                // The target toss is kept only in reply mode; switching to new mode always drops
                // it.
                mReplyToToss = replyingToToss;
            } else {
                mReplyToToss = null;
            }
            notifyChange();
        }

        public Toss getReplyToToss() {
            return mReplyToToss;
        }

        @Bindable
        public boolean isReply() {
            return mIsReply;
        }
        @Bindable
        public String getReplyToText() {
            // Empty outside reply mode; in reply mode reply_to_text is filled with the target's
            // sender username, or with an empty name when no toss was given.
            String returnValue = "";

            if (mIsReply) {
                // Uses the enclosing fragment's context, so it depends on the fragment being
                // attached.
                Context context = getContext();

                String replyToSenderName = "";
                if (mReplyToToss != null) {
                    replyToSenderName = mReplyToToss.getSender().getUsername();
                }
                returnValue = context.getString(R.string.reply_to_text, replyToSenderName);
            }

            return returnValue;
        }

        /**
         * Each call returns a new listener that reads mReplyToToss when clicked, after closing the
         * palette.
         */
        public View.OnClickListener onInappropriateClick() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HangContext.getInstance().getContextActivity().closeActionPalette();
                    flagTossAsInappropriate(mReplyToToss);
                }
            };
        }

        public View.OnClickListener onChatReplyClick() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HangContext.getInstance().getContextActivity().closeActionPalette();
                    replyTossByChat(mReplyToToss);
                }
            };
        }
    }

    private void flagTossAsInappropriate(Toss replyToToss) {
        // A missing target makes flagging a no-op.
        if (replyToToss != null) {
            replyToToss.flagAsInappropriate();
        }
    }

    private void replyTossByChat(Toss replyToToss) {
        HangContext.getInstance().getContextActivity().startTextChat();
    }
}
