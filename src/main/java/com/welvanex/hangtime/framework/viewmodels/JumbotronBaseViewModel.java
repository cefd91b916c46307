/*
 * Backs the data-bound layout of one jumbotron toss, turning the toss, its optional reply target
 * and the current hang's theme into text, colors, sizes and flags for the view. setToss and
 * setReplyToToss store the toss, recompute the verified flags from the senders' monikers and call
 * notifyChange so every bound getter is read again. The color and font getters read the live hang
 * from HangManager on each call and fall back to app defaults from AppInfoProvider. Like, reply
 * and author clicks go through the enabled-plugin check, the toss's own permissions and the view
 * holder. In landscape a timer marks a fresh toss expired after 5.2 seconds.
 */
package com.welvanex.hangtime.framework.viewmodels;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class JumbotronBaseViewModel extends BaseObservable {
    private static final String TAG = "JumbotronBaseViewModel";

    /**
     * Start and end margins in dp: MARGIN_WITHOUT_BUTTONS when neither the like nor the reply
     * button shows, MARGIN_WITH_BUTTONS to leave room for them.
     */
    private static final int MARGIN_WITHOUT_BUTTONS = 4;
    private static final int MARGIN_WITH_BUTTONS = 34;

    /**
     * A sender whose moniker list contains this exact string gets the verified message and name
     * colors.
     */
    private static final String MONIKER_VERIFIED = "verified";

    protected Context context;
    protected JumbotronViewHolder viewHolder;
    protected Toss replyToToss;
    protected Toss toss;
    protected boolean isLandscape;
    protected boolean isTossFromSelf;
    /**
     * isVerified is for the toss sender and isOrigVerified for the sender of the toss being
     * replied to; each is reset to false before its list is scanned.
     */
    protected boolean isVerified = false;
    protected boolean isOrigVerified = false;

    /**
     * Moniker image height, two dp under the default chat font size; for example a default size of
     * 16 gives 14 dp, and a density of 2.0 turns that into 28 px. Both are fixed when the model is
     * built.
     */
    private int MONIKER_HEIGHT_DP;
    private int MONIKER_HEIGHT_PX;

    public JumbotronBaseViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape) {
        this.context = context;
        this.viewHolder = viewHolder;
        this.isLandscape = isLandscape;
        MONIKER_HEIGHT_DP = (int) AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context) - 2;
        // The holder's density is 0 when HangContext has no activity, and then MONIKER_HEIGHT_PX
        // is 0 and every moniker image is scaled to nothing.
        MONIKER_HEIGHT_PX = Math.round(viewHolder.getPxDensity() * MONIKER_HEIGHT_DP);
    }

    public void setToss(Toss toss) {
        this.toss = toss;
        User currentUser = AccountManager.getInstance().getCurrentUser();
        // isTossFromSelf has to be set before the hide timer is set up, because isExpired reads it
        // to decide whether the timer starts.
        isTossFromSelf = currentUser != null && currentUser.getId().equals(this.toss.getSender().id);
        setupHideTimerIfNeeded();

        isVerified = false;
        if (toss.getSender() != null && toss.getSender().mMoniker != null) {
            for (String aMoniker : toss.getSender().mMoniker) {
                if (aMoniker.equals(MONIKER_VERIFIED)) {
                    isVerified = true;
                }
            }
        }

        // notifyChange rather than single-field notifications, since the sender, verified state
        // and expiry all change together.
        notifyChange();
    }

    public void setReplyToToss(Toss replyToToss) {
        this.replyToToss = replyToToss;

        isOrigVerified = false; // default to non-verified colors
        if (replyToToss != null && replyToToss.getSender() != null && replyToToss.getSender().mMoniker != null) {
            for (String aMoniker : replyToToss.getSender().mMoniker) {
                if (aMoniker.equals(MONIKER_VERIFIED)) {
                    isOrigVerified = true;
                }
            }
        }

        notifyChange();
    }

    public Toss getToss() {
        return toss;
    }

    @Bindable
    public String getAuthorAvatarUrl() {
        return toss.getSender().getAvatarUrl(0);
    }

    @Bindable
    public String getOrigAuthorAvatarUrl() {
        return (replyToToss != null) ?
                replyToToss.getSender().getAvatarUrl(0):
                "";
    }

    public Drawable getAvatarBackground() {
        // The drawable fallback is used only when the sender has no avatar URL and has an id; the
        // id picks the tint, so the same user always gets the same color.
        boolean hasAvatarUrl = getAuthorAvatarUrl() != null ? true : false;
        if (!hasAvatarUrl && toss != null && toss.getSender() != null && !TextUtils.isEmpty(toss.getSender().id)) {
            // mutate gives this drawable its own state, so the color filter does not spread to
            // other uses of the shared avatar icon.
            Drawable avatar = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
            int color = UserUtil.getTintColor(toss.getSender().id);
            avatar.setColorFilter(color, PorterDuff.Mode.DARKEN);
            return avatar;
        }
        return null;
    }

    public Drawable getOrigAvatarBackground() {
        // getOrigAuthorAvatarUrl returns an empty string rather than null when there is no reply
        // target, and a non-null value counts as having a URL here.
        boolean hasAvatarUrl = getOrigAuthorAvatarUrl() != null ? true : false;
        if (!hasAvatarUrl && replyToToss != null && replyToToss.getSender() != null && !TextUtils.isEmpty(replyToToss.getSender().id)) {
            Drawable avatar = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
            int color = UserUtil.getTintColor(replyToToss.getSender().id);
            avatar.setColorFilter(color, PorterDuff.Mode.DARKEN);
            return avatar;
        }
        return null;
    }

    @Bindable
    @ColorInt
    public int getBorderColor() {
        return context.getResources().getColor(R.color.colorAccent3);
    }

    @Bindable
    public boolean isLandscape() {
        return isLandscape;
    }

    @Bindable
    public boolean isExpired() {
        if (toss.getSendTime() == null) {
            return !isTossFromSelf;
        } else {
            return toss.isExpired();
        }
    }

    public boolean isMyToss() {
        return isTossFromSelf;
    }

    @Bindable
    public SpannableStringBuilder getAuthorDesc() {
        // The text is the username followed by one space per moniker, and each space later carries
        // an image span. For example "alice" with two monikers gives "alice  ": bold colored name
        // over 0 to 5, images at 5 to 6 and 6 to 7.
        int monikerCount = toss.getSender().mMoniker != null ? toss.getSender().mMoniker.size() : 0;
        // one placeholder character per moniker image span
        String paddingStr = new String(new char[monikerCount]).replace('\0', ' ');
        String spanStr = String.format("%s" + paddingStr, toss.getSender().username);
        Log.d(TAG, String.format("Span string: %1$s", spanStr));
        SpannableStringBuilder styled = new SpannableStringBuilder(spanStr);
        int nameStart = 0;
        int nameEnd = nameStart + toss.getSender().username.length();
        Log.d(TAG, String.format("Set user name span start: %1$d, end: %2$d", nameStart, nameEnd));
        styled.setSpan(new ForegroundColorSpan(getUserColor()),// Span to set
                nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new StyleSpan(Typeface.BOLD),
                nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int spanPoint = nameEnd;
        Log.d(TAG, "moniker size = " + monikerCount);
        for (int i = 0; i < monikerCount; i++) {
            Drawable moniker = MonikerProvider.getMonikerProvider().getMoniker(
                    toss.getSender().mMoniker.get(i));
            // A moniker with no drawable does not advance spanPoint, so the next image takes its
            // slot and a trailing space stays plain.
            if (moniker != null) {
                // Keeps the image's aspect ratio at the fixed height: a drawable 20 high and 40
                // wide at a height of 28 px becomes 56 px wide.
                int width = Math.round(((float) MONIKER_HEIGHT_PX/moniker.getIntrinsicHeight())*moniker.getIntrinsicWidth());
                moniker.setBounds(0, 0, width, MONIKER_HEIGHT_PX);
                Log.d(TAG, String.format("Set moniker %3$d span start: %1$d, end: %2$d", spanPoint, spanPoint+1, i));
                styled.setSpan(new ImageSpan(moniker, ImageSpan.ALIGN_BOTTOM),
                        spanPoint, spanPoint+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanPoint++;
            }
        }
        return styled;
    }

    @Bindable
    public String getTossText() {
        return toss != null ? toss.getTossText() : "";
    }

    @Bindable
    public float getLabelFontSize() {
        // The hang's font size is used only when it is above 5; otherwise the app default applies,
        // and labels are 4 smaller. For example a hang size of 18 gives labels of 14, and a hang
        // size of 4 falls back to the default.
        Hang currentHang = null;
        if (HangManager.getInstance().isHanging()) {
            currentHang = HangManager.getInstance().currentHang();
        }
        float chatFontSize = currentHang != null && currentHang.chatFontSize > 5.0f
                ? currentHang.chatFontSize
                : AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context);
        return chatFontSize - 4;
    }

    /**
     * Data-binding adapter for the textSize attribute; it reads the value as dp, matching the
     * units getLabelFontSize works in.
     */
    @BindingAdapter("textSize")
    public static void setTextSize(TextView label, float textSize) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public boolean isDeliveryPending() {
        return toss.getDeliveryStatus() == Toss.STATUS_PENDING_DELIVERY;
    }

    public boolean isDelivering() {
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERING;
    }

    public boolean isDeliveryError() {
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERY_ERROR;
    }

    public boolean isDelivered() {
        return toss.getDeliveryStatus() == Toss.STATUS_DELIVERED;
    }

    @Bindable
    public String getStatus() {
        switch (toss.getDeliveryStatus()) {
            case Toss.STATUS_DELIVERED:
                return "D";
            case Toss.STATUS_PENDING_DELIVERY:
                return "P";
            case Toss.STATUS_DELIVERING:
                return "I";
            case Toss.STATUS_DELIVERY_ERROR:
                return "E";
            default:
                return "U";
        }
    }
    @ColorInt
    public int getMessageColor() {
        Hang currentHang = null;
        if (HangManager.getInstance().isHanging()) {
            currentHang = HangManager.getInstance().currentHang();
        }
        if (isVerified) {
            return currentHang != null && currentHang.verifiedChatMsgColor != 0
                    ? currentHang.verifiedChatMsgColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatMsgColor(context);
        }
        else {
            return currentHang != null && currentHang.chatMsgColor != 0
                    ? currentHang.chatMsgColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatMsgColor(context);
        }
    }

    @ColorInt
    public int getUserColor() {
        Hang currentHang = null;
        if (HangManager.getInstance().isHanging()) {
            currentHang = HangManager.getInstance().currentHang();
        }
        if (isVerified) {
            return currentHang != null && currentHang.verifiedChatNameColor != 0
                    ? currentHang.verifiedChatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        }
        else {
            return currentHang != null && currentHang.chatNameColor != 0
                    ? currentHang.chatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }
    }

    @ColorInt
    public int getOrigUserColor() {
        Hang currentHang = null;
        if (HangManager.getInstance().isHanging()) {
            currentHang = HangManager.getInstance().currentHang();
        }
        if (isOrigVerified) {
            return currentHang != null && currentHang.verifiedChatNameColor != 0
                    ? currentHang.verifiedChatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        }
        else {
            return currentHang != null && currentHang.chatNameColor != 0
                    ? currentHang.chatNameColor
                    : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }
    }

    @ColorInt
    public int getSeparatorColor() {
        Hang currentHang = null;
        if (HangManager.getInstance().isHanging()) {
            currentHang = HangManager.getInstance().currentHang();
        }
        return currentHang != null && currentHang.chatNameColor != 0
                ? currentHang.chatNameColor
                : AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
    }

    @Bindable
    public String getLikeCount() {
        return String.valueOf(toss.getLikes());
    }

    @Bindable
    public boolean isLikedByOther() {
        return (!toss.isLikedByMe() && toss.getLikes() > 0);
    }

    @Bindable
    public boolean isLikedByMe() {
        return toss.isLikedByMe();
    }

    @Bindable
    public boolean isLiked() {
        return toss.getLikes() > 0;
    }

    @Bindable
    public boolean isLikeClickable() {
        return !isMyToss() && !toss.isLikedByMe();
    }

    @Bindable
    @ColorInt
    public int getLikeCountBackgroundColor() {
        return isLikedByMe()?
                ContextCompat.getColor(context, R.color.jumbotron_like_red_background):
                ContextCompat.getColor(context, R.color.jumbotron_like_background);
    }

    @Bindable
    public boolean isLikingAllowed() {
        return isPluginsInstalled() && toss.isLikeAllowed();
    }

    public boolean isReplyingAllowed() {
        return isPluginsInstalled() && toss.isReplyAllowed();
    }

    public void onReplyClicked(View view) {
        if (isPluginsInstalled() && toss.isReplyAllowed()) {
            HangContext.getInstance().getTossManager().startReplyToToss(toss);
        }
    }

    @Bindable
    public int getStartEndMargin() {
        return !isLikingAllowed() && !isReplyingAllowed() ?
                LayoutUtil.dpToPixel(context, MARGIN_WITHOUT_BUTTONS) :
                LayoutUtil.dpToPixel(context, MARGIN_WITH_BUTTONS);
    }

    public View.OnClickListener onClickAuthor() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOnUserSelected();
            }
        };
    }

    public void onLikeClicked(View view) {
        // Checks the same conditions as isLikingAllowed and isLikeClickable before calling liked
        // on the toss.
        if (isPluginsInstalled() && toss.isLikeAllowed()) {
            if (isLikeClickable()) {
                toss.liked();
            }
        }
    }

    private void callOnUserSelected() {
        if (viewHolder != null) {
            viewHolder.onUserSelected(toss.getSender());
        }
    }

    private void setupHideTimerIfNeeded() {
        // Only a landscape toss that is still showing gets a timer; after 5200 ms it is marked
        // expired on the main thread and the bindings are refreshed.
        if (isLandscape && !isExpired()) {
            // The timer keeps the toss it was started for, so a later setToss with another toss
            // still expires this one and not the new one.
            final Toss timedToss = toss;
            Observable.timer(5200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            AppLog.d(TAG, "Expiring toss... " + timedToss.getTossID());
                            timedToss.setExpired(true);
                            notifyChange();
                        }
                    })
                    .subscribe();
        }
    }

    private boolean isPluginsInstalled() {
        // Counts as installed when at least one plugin is enabled; liking, replying and the wide
        // margin all depend on this.
        return HangContext.getInstance().getHangPluginManager().getEnabledPlugins().size() > 0;
    }
}
