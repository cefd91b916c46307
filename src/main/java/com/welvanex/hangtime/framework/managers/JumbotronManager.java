/*
 * Passes toss display, region and visibility requests to a JumbotronViewModel scoped to the
 * context activity, and caches one view holder per jumbotron view type. onCreate must run after
 * HangContext has its activity set, since it gets the view model and sets up the empty cache
 * there. Apart from the log line in handleReaction, every method returns early until the component
 * is created. Built-in view types map to data-binding layouts, and any other type is offered to
 * the registered plugins in order. Reactions and clears act only when they refer to the toss the
 * view model currently holds.
 */
package com.welvanex.hangtime.framework.managers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBinding;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.DefaultJumbotronViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.DefaultJumbotronViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronViewModel;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JumbotronManager extends HangFrameworkComponent {

    private static final String TAG = "JumbotronManager";

    private JumbotronViewModel mJumbotronViewModel;
    /**
     * Keyed by view type, and holds at most one reusable holder per type. It is replaced only when
     * onCreate runs again.
     */
    private Map<Integer, JumbotronViewHolder> mJumbotronViews;

    private static JumbotronManager sJumbotronManager;

    public static final JumbotronManager getInstance() {
        if (sJumbotronManager == null) {
            sJumbotronManager = new JumbotronManager();
        }
        return sJumbotronManager;
    }

    private JumbotronManager() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Throws here rather than returning quietly, because the view model needs an activity to
        // be scoped to.
        if (HangContext.getInstance().getContextActivity() == null) {
            throw new RuntimeException("Could not create JumbotronManager. " +
                    "Ensure ContextActivity is created and set before creating JumbotronManager.");
        }

        // The context activity must be a FragmentActivity; any other Activity makes this cast
        // throw ClassCastException.
        FragmentActivity context = (FragmentActivity)HangContext.getInstance().getContextActivity();
        // ViewModelProviders.of scopes the view model to this activity, so other code that gets
        // JumbotronViewModel from the same activity shares this instance.
        mJumbotronViewModel = ViewModelProviders.of(context).get(JumbotronViewModel.class);
        mJumbotronViews = new HashMap<>();
    }

    public void showToss(final Toss toss) {
        if (!isCreated()) return;

        //update toss from cache
        if (toss != null) {
            // The toss is refreshed before it is published. A null toss skips this step and still
            // goes to the view model, which clears the jumbotron just as clearTossFromJumbotron
            // does.
            toss.updateFromCache();
        }

        if (mJumbotronViewModel != null) {
            mJumbotronViewModel.setCurrentToss(toss);
        }
    }

    public int getRegion() {
        if (!isCreated()) return JumbotronViewModel.NOT_SHOWN;

        // The LiveData value is an Integer that gets unboxed, so the view model must already hold
        // a region value.
        return mJumbotronViewModel.getRegionLive().getValue();
    }

    public void setRegion(final int region) {
        if (!isCreated()) return;

        mJumbotronViewModel.setRegion(region);
    }

    public void hideJumbotron() {
        if (!isCreated()) return;

        mJumbotronViewModel.hideJumbotron();
    }

    public void showJumbotron() {
        if (!isCreated()) return;

        mJumbotronViewModel.showJumbotron();
    }

    public void handleReaction(final Reaction reaction) {
        // This log runs before the created check, so the reaction must be non-null even when
        // nothing else happens.
        AppLog.d(TAG, String.format("(√) - refTossID: %1$s", reaction.getRefTossID()));

        if (!isCreated()) return;

        Toss jumbotronToss = mJumbotronViewModel.getCurrentTossLive().getValue();
        // Reactions to any other toss, or arriving while no toss is shown, are ignored.
        if (jumbotronToss != null && jumbotronToss.getTossID().equals(reaction.getRefTossID())) {

            // Like counts only go up. With the toss at 5 likes, a reaction reporting 7 sets 7,
            // while a reaction reporting 4 or 5 changes nothing, so late or stale reactions never
            // lower the count.
            if (jumbotronToss.getLikes() < reaction.getLikes()) {
                jumbotronToss.setLikes(reaction.getLikes());

                // The liked-by-me flag is only set when the sender is the current user, and it is
                // never cleared here.
                if (reaction.getSenderID() != null && AccountManager.getInstance().isCurrentUserId(reaction.getSenderID())) {
                    jumbotronToss.setLikedByMe(true);
                }

                // Passes the changed toss back through the view model so the new like count is
                // published.
                mJumbotronViewModel.setCurrentToss(jumbotronToss);
            }
        }
    }

    /**
     * Get the appropriate View for the jumbotron. Views will be cached in this class.
     * For plugin jumbotron views, custom logic will be written inside the
     * HangPlugin implementation's createJumbotronViewHolder method.
     * @param parent
     * Parent viewgroup that will contain the jumbotron
     * @param jumbotronType
     * The jumbotron view type
     * @return
     * One of the following will be returned:
     * 1. An existing view in the cache -> view has been previously created and is in cache
     * 2. A newly created, and properly implemented if belonging to a plugin, jumbotron view -> view is not in cache and has been created and added by this function
     * 3. A null instance -> this means that the view belongs to a plugin and the plugin cannot create the view properly for some reason.
     */
    public JumbotronViewHolder getJumbotronViewHolderFromCache(final ViewGroup parent,
                                                               final int jumbotronType) {
        if (!isCreated()) return null;

        JumbotronViewHolder vh = null;

        vh = mJumbotronViews.get(jumbotronType);

        if (vh != null) {
            //View is cached already
            AppLog.d(TAG, "(getJumbotronViewHolderFromCache) - viewType: %1$d, cached view: %2$s", jumbotronType, vh);
            return vh;
        }

        vh = createJumbotronViewHolder(parent, jumbotronType);

        // A null result is not cached, so a plugin that failed to create its view is asked again
        // on the next call.
        if (vh != null) {
            mJumbotronViews.put(jumbotronType, vh);
        }

        AppLog.d(TAG, "(getJumbotronViewHolderFromCache) - viewType: %1$d, created view: %2$s", jumbotronType, vh);
        return vh;
    }

    public void clearTossFromJumbotron(String tossID) {
        if (!isCreated()) return;

        final Toss jumbotronToss = mJumbotronViewModel.getCurrentTossLive().getValue();
        // A null tossID, or one that differs from the current toss, leaves the jumbotron as it is.
        if (jumbotronToss != null && tossID != null &&
                tossID.equals(jumbotronToss.getTossID())) {
            mJumbotronViewModel.setCurrentToss(null);
        }
    }

    private JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        JumbotronViewHolder vh = null;
        // The chat and default "new" variants share one layout. Each holder gets the actual
        // viewType so it can tell them apart.
        switch (viewType) {
            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_NEW:
            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW:
                ViewItemJumbotronDefaultNewBinding defBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.view_item_jumbotron_default_new,
                                parent,
                                false);

                vh = new DefaultJumbotronViewHolderNew(defBinding, viewType);
                break;
            // Both reply-original types share the default reply layout.
            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG:
                ViewItemJumbotronDefaultReplyBinding defReplyBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.view_item_jumbotron_default_reply,
                                parent,
                                false);

                vh = new DefaultJumbotronViewHolderReply(defReplyBinding, viewType);
                break;
            case Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW:
                ViewItemBaseJumbotronNewBinding baseBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.view_item_base_jumbotron_new,
                                parent,
                                false);

                vh = new JumbotronBaseViewHolderNew(baseBinding, null, viewType);
                break;

            case Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY:
                ViewItemBaseJumbotronReplyBinding baseReplyBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                R.layout.view_item_base_jumbotron_reply,
                                parent,
                                false);

                vh = new JumbotronBaseViewHolderReply(baseReplyBinding, null, viewType);
                break;

            // Any other type goes to each registered plugin in registration order, whether enabled
            // or not, and the first non-null holder wins. If no plugin builds one, the result is
            // null. The plugin manager must be created, or getRegisteredPlugins returns null and
            // the loop fails.
            default:
                //Get plugin jumbotron views
                List<HangPlugin> plugins = HangContext.getInstance().getHangPluginManager().getRegisteredPlugins();
                for (HangPlugin plugin : plugins) {

                    vh = plugin.createJumbotronViewHolder(parent, viewType);

                    if (vh != null) {
                        break;
                    }
                }
                break;
        }

        return vh;
    }
}
