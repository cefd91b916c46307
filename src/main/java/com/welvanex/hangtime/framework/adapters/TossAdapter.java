/*
 * RecyclerView adapter for the toss list that builds each row as a template holder, for a new toss
 * or a reply, which may wrap a plugin view holder made for the toss's own view type. The type
 * comes from each toss's getViewTypeForTossArea; onCreateViewHolder asks the toss manager whether
 * it is a reply type to pick the template, then nests a plugin holder for any type other than the
 * default and chat ones. onBindViewHolder detaches callbacks from the toss the holder showed
 * before, binds the new toss, passing reply holders the toss it refers to, and then routes the
 * toss's callbacks to the holder. contains and find match tosses by toss ID.
 */
package com.welvanex.hangtime.framework.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.util.AppLog;

import java.util.Comparator;
import java.util.List;

public class TossAdapter extends ArrayRecyclerAdapter<Toss, TossViewHolder> {

    private static final String TAG = TossAdapter.class.getSimpleName();

    public TossAdapter(List<Toss> displayList) {
        super(displayList);
    }

    @NonNull
    @Override
    public TossViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TossViewHolder returnVH;

        // isReplyViewType alone picks the template; the switch below only decides whether a plugin
        // holder is nested inside it.
        if (!HangContext.getInstance().getTossManager().isReplyViewType(viewType)) {
            returnVH = HangContext.getInstance().getTossManager().createTossViewHolder(parent, Toss.VIEW_TYPE_TOSS_TEMPLATE_NEW);
            // view types that carry no plugin view holder
            switch (viewType) {
                case Toss.VIEW_TYPE_DEFAULT_NEW:
                case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY:
                case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
                case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY:
                    break;
                // A plugin view type, for example, gets the template plus a holder from
                // createTossViewHolder for that same type; if the manager returns null the
                // template is used alone.
                default:
                    TossViewHolder pluginVH = HangContext.getInstance().getTossManager().createTossViewHolder(parent, viewType);
                    AppLog.d(TAG, "(onCreateViewHolder) - viewType: %1$d, pluginVH: %2$s", viewType, pluginVH);
                    if (pluginVH != null) {
                        ((TossBaseViewHolderNew) returnVH).setPluginViewHolder(pluginVH);
                    }
                    break;
            }
        } else {
            returnVH = HangContext.getInstance().getTossManager().createTossViewHolder(parent, Toss.VIEW_TYPE_TOSS_TEMPLATE_REPLY);
            // view types that carry no plugin view holder
            switch (viewType) {
                case Toss.VIEW_TYPE_DEFAULT_NEW:
                case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY:
                case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
                case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY:
                    break;
                default:
                    TossViewHolder pluginVH = HangContext.getInstance().getTossManager().createTossViewHolder(parent, viewType);
                    AppLog.d(TAG, "(onCreateViewHolder) - viewType: %1$d, pluginVH: %2$s", viewType, pluginVH);
                    if (pluginVH != null) {
                        ((TossBaseViewHolderReply) returnVH).setPluginViewHolder(pluginVH);
                    }
                    break;
            }
        }

        return returnVH;
    }

    @Override
    public void onBindViewHolder(TossViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // A recycled holder still reports the toss it last showed, whose callbacks point at this
        // holder; clearing them first stops that toss from updating a row that now shows another
        // toss.
        Toss boundToss = holder.getBoundToss();
        if (boundToss != null) {
            boundToss.setTossCallbacks(null);
        }

        Toss toss = getItem(position);

        if (holder instanceof TossBaseViewHolderReply) {
            // Reply holders also receive the toss being replied to, found through the toss manager
            // by this toss's reference ID.
            Toss repliedToToss = HangContext.getInstance().getTossManager().findToss(toss.getRefTossID());
            ((TossBaseViewHolderReply) holder).bind(toss, repliedToToss);
        } else {
            holder.bind(toss);
        }

        // Set only after binding, so callbacks reach the holder once it displays this toss.
        toss.setTossCallbacks(holder.getTossCallbackHandler());
    }

    @Override
    public int getItemViewType(int position) {
        Toss toss = getItem(position);
        return toss.getViewTypeForTossArea();
    }

    public boolean contains(Toss object) {
        // The comparator gives no ordering, only 0 for a match: both tosses non-null, the first
        // with a non-null ID equal to the second's. A toss with a null ID never matches.
        return contains(object, new Comparator<Toss>() {
            @Override
            public int compare(Toss toss, Toss item) {
                if (toss != null && item != null && toss.getTossID() != null && toss.getTossID().equals(item.getTossID())) {
                    return 0; // match
                } else {
                    return 1; // doesn't match
                }
            }
        });
    }

    public Toss find(Toss object) {
        // Uses the same ID-only match rule as contains.
        return find(object, new Comparator<Toss>() {
            @Override
            public int compare(Toss toss, Toss item) {
                if (toss != null && item != null && toss.getTossID() != null && toss.getTossID().equals(item.getTossID())) {
                    return 0; // match
                } else {
                    return 1; // doesn't match
                }
            }
        });
    }
}
