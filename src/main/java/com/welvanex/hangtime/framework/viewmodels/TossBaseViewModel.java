/*
 * Holds one chat message (a Toss) and, optionally, the Toss it replies to, and turns them into
 * values a data-bound chat bubble reads: avatar, styled message text with moniker icons, colors,
 * font size, like and delivery state, and click listeners. setToss must run before the getters
 * that read toss. It works out whether the sender is the current user, may start a landscape hide
 * timer, and checks the verified moniker before calling notifyChange. Colors and font size come
 * from the current hang while HangManager reports hanging and the hang value is set, and from
 * AppInfoProvider defaults otherwise. Like and reply clicks act only while the plugin manager has
 * enabled plugins.
 */
package com.welvanex.hangtime.framework.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * BaseObservable data model for our RecyclerView Toss elements.
 * Has all the bindable elements for our chat bubble UI.
 */
public class TossBaseViewModel extends BaseObservable {

    private final static String TAG = "TossBaseViewModel";
    /**
     * Moniker string that marks a sender as verified; matching it picks the verified color set in
     * the color getters.
     */
    private static final String MONIKER_VERIFIED = "verified";

    protected Context context;
    protected TossViewHolder viewHolder;
    /**
     * Stays null until setToss; most getters read it without a null check.
     */
    protected Toss toss;   //the original Toss
    /**
     * Null when this bubble is not a reply; the reply getters then use an empty original username.
     */
    protected Toss replyToToss;
    protected boolean isLandscape;
    protected boolean isTossFromSelf;
    /**
     * Recomputed on every setToss; true if any sender moniker equals MONIKER_VERIFIED.
     */
    protected boolean isVerified = false;
    /**
     * Same check as isVerified, but for the sender of replyToToss, recomputed on every
     * setReplyToToss.
     */
    protected boolean isOrigVerified = false;

    /**
     * Both heights are fixed at construction, so later changes to the default font size do not
     * resize moniker icons in this instance.
     */
    private int MONIKER_HEIGHT_DP;   //height of the moniker icon in dp
    private int MONIKER_HEIGHT_PX;   //height of the moniker icon in px

    //TossBase constructor, basically to set the context and ViewHolder references
    public TossBaseViewModel(Context context, TossViewHolder viewHolder, boolean isLandscape) {
        this.context = context;
        this.viewHolder = viewHolder;
        this.isLandscape = isLandscape;

        // The icon is 4 dp taller than the default chat font size; a 14 dp font gives 18 dp, which
        // at density 2.0 becomes Math.round(2.0 * 18) = 36 px.
        MONIKER_HEIGHT_DP = (int)AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context) + 4;
        MONIKER_HEIGHT_PX = Math.round(viewHolder.getPxDensity() * MONIKER_HEIGHT_DP);
    }

    //set the toss associated with this view model.
    public void setToss(Toss toss) {
        this.toss = toss;
        User mine = AccountManager.getInstance().getCurrentUser();
        // isTossFromSelf must be set before setupHideTimerIfNeeded, because isExpired reads it
        // when the toss has no send time; with no signed-in user it is false.
        isTossFromSelf = mine != null && mine.getId().equals(this.toss.getSender().id);

        // The timer check runs with the new toss, before the verified flag is recomputed;
        // isExpired does not read that flag.
        setupHideTimerIfNeeded();

        // determine if this message was from a verified user
        isVerified = false;
        // The loop does not stop at the first match; any matching moniker leaves the flag true.
        if (this.toss.getSender() != null && this.toss.getSender().mMoniker != null) {
            for (String moniker : this.toss.getSender().mMoniker) {
                if (moniker.equals(MONIKER_VERIFIED)) {
                    isVerified = true;
                }
            }
        }
        // notifyChange marks every bindable property as changed, so one call refreshes the whole
        // bubble.
        notifyChange();
    }

    //set the toss we are replying to, or null if none
    public void setReplyToToss(Toss replyToToss) {
        this.replyToToss = replyToToss;
        // Reset first so that passing null, or a sender with no monikers, clears a flag left by an
        // earlier reply.
        isOrigVerified = false;
        if (this.replyToToss != null && this.replyToToss.getSender() != null && this.replyToToss.getSender().mMoniker != null) {
            for (String moniker : this.replyToToss.getSender().mMoniker) {
                if (moniker.equals(MONIKER_VERIFIED)) {
                    isOrigVerified = true;
                }
            }
        }

        notifyChange();
    }

    // Used to notify if the toss changed; notifies that everything here may have changed.
    public void tossChanged(Toss toss) {
        // The toss argument is not stored; this.toss keeps the value from setToss, and only the
        // bindings are refreshed.
        AppLog.d(TAG, "tossChanged()");
        notifyChange();
    }

    public Toss getToss() {
        return toss;
    }

    @Bindable
    public String getAuthorAvatarUrl() {
        // Passes 0 to getAvatarUrl for the sender's avatar; getAvatarBackground treats a null
        // result as having no avatar.
        return toss.getSender().getAvatarUrl(0);
    }

    @Bindable
    public String getOrigAuthorAvatarUrl() {
        if (replyToToss!=null)
            return replyToToss.getSender().getAvatarUrl(0);
        // With no reply the result is the empty string, not null.
        return "";
    }

    public Drawable getAvatarBackground() {
        Drawable result = null;
        // Builds a tinted fallback icon only when there is no avatar URL and the sender has a
        // non-empty id; in every other case the result is null.
        if (getAuthorAvatarUrl() == null && toss != null && toss.getSender() != null &&
                !TextUtils.isEmpty(toss.getSender().id)) {
            // if no avatar, set icon (and its color)
            Resources r = context.getResources();
            // mutate() gives this drawable its own state, so the color filter set next does not
            // spill over to other uses of the same resource.
            result = r.getDrawable(R.drawable.ic_avatar_icon).mutate();
            // The tint comes from UserUtil.getTintColor of the sender id, so a given sender id
            // always maps to the same color, blended with DARKEN.
            result.setColorFilter(UserUtil.getTintColor(toss.getSender().id), PorterDuff.Mode.DARKEN);
        }
        return result;
    }

    public Drawable getOrigAvatarBackground() {
        Drawable result = null;
        // Same rule as getAvatarBackground, applied to the sender of replyToToss and keyed on
        // getOrigAuthorAvatarUrl.
        if (getOrigAuthorAvatarUrl() == null && replyToToss != null && replyToToss.getSender() != null &&
                !TextUtils.isEmpty(replyToToss.getSender().id)) {
            // if no avatar, set icon (and its color)
            Resources r = context.getResources();
            result = r.getDrawable(R.drawable.ic_avatar_icon).mutate();
            result.setColorFilter(UserUtil.getTintColor(replyToToss.getSender().id), PorterDuff.Mode.DARKEN);
        }
        return result;
    }

    @Bindable
    public boolean isLandscape() {
        return isLandscape;
    }

    @Bindable
    public boolean isExpired() {
        // no send time means that sendTime hasn't been confirmed yet
        if (toss.getSendTime() == null) return !isTossFromSelf;

        return toss.isExpired();
    }

    public boolean isMyToss() {
        return isTossFromSelf;
    }

    @Bindable
    public SpannableStringBuilder getMessage() {
        // A null moniker list counts as zero monikers, so no placeholders and no icon spans are
        // added.
        int monikerCnt = toss.getSender().mMoniker != null ? toss.getSender().mMoniker.size() : 0;
        StringBuilder builderText = new StringBuilder();

        // Text layout is username, one placeholder space per moniker, one separator space, then
        // the plain text; when the toss carries a spannable, the text is left out here and the
        // spannable is appended after the separator.
        builderText.append(toss.getSender().username);
        // Each moniker gets one placeholder space, which an icon span later covers.
        builderText.append(new String(new char[monikerCnt]).replace('\0', ' '));
        builderText.append(" ");
        if (toss.getTossSpannable()==null)
            builderText.append(toss.getTossText());
        String messageText = builderText.toString();

        SpannableStringBuilder messageSpannable = new SpannableStringBuilder(messageText);
        if (toss.getTossSpannable()!=null)
            messageSpannable.insert(messageText.length(), toss.getTossSpannable());

        // set name color
        messageSpannable.setSpan(new ForegroundColorSpan(getUserColor()), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.d(TAG, "moniker size = " + monikerCnt);
        for (int i = 0; i < monikerCnt; i++) {

            // MonikerProvider may return null for a moniker; that placeholder then stays a plain
            // space.
            Drawable d = MonikerProvider.getMonikerProvider().getMoniker(toss.getSender().mMoniker.get(i));

            if (d != null) {
                // Width is scaled to keep the icon's aspect ratio at the fixed height: with a 36
                // px height and a 48 by 96 intrinsic size, the width is Math.round(36 / 48 * 96) =
                // 72.
                d.setBounds(0, 0, Math.round(((float)MONIKER_HEIGHT_PX / (float)d.getIntrinsicHeight()) * (float)d.getIntrinsicWidth()), MONIKER_HEIGHT_PX);
                ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
                // The icon for moniker i covers the single char at username.length() + i. For
                // "amy" with two monikers the text is "amy", pads at 3-4, a space at 5, then the
                // text, so the icons land at 3 and 4.
                messageSpannable.setSpan(span, toss.getSender().username.length() + i, toss.getSender().username.length() + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (toss.getTossSpannable()==null) {
            // set message color
            messageSpannable.setSpan(new ForegroundColorSpan(getMessageColor()), messageText.length() - toss.getTossText().length() - 1, messageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpannable.setSpan(new StyleSpan(Typeface.NORMAL), messageText.length() - toss.getTossText().length() - 1, messageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // For spannable content the color runs from the end of the username, across the
            // placeholders and separator, up to one char before the end of the whole builder.
            messageSpannable.setSpan(new ForegroundColorSpan(getMessageColor()), toss.getSender().username.length(), messageSpannable.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpannable.setSpan(new StyleSpan(Typeface.NORMAL), toss.getSender().username.length(), messageSpannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return messageSpannable;
    }

    //the message for a reply: sender name, monikers, "@" and the original author, then the text
    @Bindable
    public SpannableStringBuilder getReplyMessage() {
        //get the moniker count
        int monikerCnt = toss.getSender().mMoniker != null ? toss.getSender().mMoniker.size() : 0;

        String origUsername;
        if (replyToToss!=null)
            origUsername = replyToToss.getSender().username;
        else
            origUsername = "";

        StringBuilder builderText = new StringBuilder();

        builderText.append(toss.getSender().username);
        builderText.append(" ");
        // Unlike getMessage, a space comes before the placeholders, then " @", the original
        // username, a space and the text; every offset below counts from this layout.
        builderText.append(new String(new char[monikerCnt]).replace('\0', ' '));
        builderText.append(" @");
        builderText.append(origUsername);
        builderText.append(" ");
        if (toss.getTossSpannable()==null)
            builderText.append(toss.getTossText());
        String messageText = builderText.toString();

        SpannableStringBuilder messageSpannable = new SpannableStringBuilder(messageText);
        if (toss.getTossSpannable()!=null)
            messageSpannable.insert(messageSpannable.length(), toss.getTossSpannable());

        // set name color
        messageSpannable.setSpan(new ForegroundColorSpan(getUserColor()), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, toss.getSender().username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.d(TAG, "moniker size = " + monikerCnt);
        for (int i = 0; i < monikerCnt; i++) {

            Drawable d = MonikerProvider.getMonikerProvider().getMoniker(toss.getSender().mMoniker.get(i));

            if (d != null) {
                d.setBounds(0, 0, Math.round(((float)MONIKER_HEIGHT_PX / (float)d.getIntrinsicHeight()) * (float)d.getIntrinsicWidth()), MONIKER_HEIGHT_PX);
                ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
                // Placeholders start one char after the username: for "amy" with two monikers the
                // icons cover indexes 4 and 5.
                messageSpannable.setSpan(span, toss.getSender().username.length() + i + 1, toss.getSender().username.length() + 1 + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The "@" sits at username.length() + monikerCnt + 2, which is index 7 for "amy" with two
        // monikers; it gets the separator color and bold.
        messageSpannable.setSpan(new ForegroundColorSpan(getSeparatorColor()), toss.getSender().username.length() + monikerCnt + 1 + 1, toss.getSender().username.length() + monikerCnt + 1 + 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpannable.setSpan(new StyleSpan(Typeface.BOLD), toss.getSender().username.length() + monikerCnt + 1 + 1, toss.getSender().username.length() + monikerCnt + 1 + 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The original username starts right after the "@", at index 8 in the example above; with
        // no reply it is empty and this span has zero length.
        messageSpannable.setSpan(new ForegroundColorSpan(getOrigUserColor()), toss.getSender().username.length() + monikerCnt + 1 + 1 + 1, toss.getSender().username.length() + monikerCnt + 1 + 1 + 1 + origUsername.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpannable.setSpan(new StyleSpan(Typeface.BOLD), toss.getSender().username.length() + monikerCnt + 1 + 1 + 1, toss.getSender().username.length() + monikerCnt + 1 + 1 + 1 + origUsername.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (toss.getTossSpannable()==null) {

            //set message color
            messageSpannable.setSpan(new ForegroundColorSpan(getMessageColor()), messageText.length() - toss.getTossText().length() - 1, messageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpannable.setSpan(new StyleSpan(Typeface.NORMAL), messageText.length() - toss.getTossText().length() - 1, messageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // The span starts after the trailing space, where the inserted spannable begins, and
            // stops one char before its end.
            messageSpannable.setSpan(new ForegroundColorSpan(getMessageColor()), messageText.length(), messageSpannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpannable.setSpan(new StyleSpan(Typeface.NORMAL), messageText.length(), messageSpannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return messageSpannable;
    }

    @Bindable
    public float getChatFontSize() {

        Hang currentHang = HangManager.getInstance().isHanging() ? HangManager.getInstance().currentHang() : null;
        // A hang font size at or below 5.0 is treated as unset: a hang value of 4.0 falls back to
        // the app default, and 12.0 is used as it is.
        if (currentHang != null && currentHang.chatFontSize > 5.0f) {
            return currentHang.chatFontSize;
        }

        return AppInfoProvider.getsAppInfoProvider().getDefaultChatFontSize(context);
    }

    @BindingAdapter("textSize")
    public static void setTextSize(TextView view, float size) {
        // Binds the "textSize" attribute and reads the value as dip, the same unit getChatFontSize
        // and the moniker height are built on.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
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

    public boolean isDelivered() { return toss.getDeliveryStatus() == Toss.STATUS_DELIVERED; }

    @Bindable
    public String getStatus() {
        // Each known delivery status maps to one letter; any other status leaves "U".
        String s = "U";
        switch (toss.getDeliveryStatus()) {
            case Toss.STATUS_PENDING_DELIVERY :
                s = "P";
                break;
            case Toss.STATUS_DELIVERING :
                s = "I";
                break;
            case Toss.STATUS_DELIVERED :
                s = "D";
                break;
            case Toss.STATUS_DELIVERY_ERROR :
                s = "E";
                break;

        }

        return s;
    }

    @ColorInt
    public int getMessageColor() {

        Hang currentHang = HangManager.getInstance().isHanging() ? HangManager.getInstance().currentHang() : null;

        int color;
        // A hang color of 0 means unset and falls back to the app default; verified senders use
        // the verified message color pair and others the plain pair.
        if (isVerified) {
            if (currentHang != null && currentHang.verifiedChatMsgColor != 0) {
                return currentHang.verifiedChatMsgColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatMsgColor(context);
        } else {
            if (currentHang != null && currentHang.chatMsgColor != 0) {
                return currentHang.chatMsgColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultChatMsgColor(context);
        }

        return color;
    }

    @ColorInt
    public int getUserColor() {

        Hang currentHang = HangManager.getInstance().isHanging() ? HangManager.getInstance().currentHang() : null;

        int color;
        // Same lookup as getMessageColor, using the name colors and the sender's verification
        // flag.
        if (isVerified) {
            if (currentHang != null && currentHang.verifiedChatNameColor != 0) {
                return currentHang.verifiedChatNameColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        } else {
            if (currentHang != null && currentHang.chatNameColor != 0) {
                return currentHang.chatNameColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }

        return color;
    }

    @ColorInt
    public int getOrigUserColor() {

        Hang currentHang = HangManager.getInstance().isHanging() ? HangManager.getInstance().currentHang() : null;

        int color;
        // Chooses by isOrigVerified, so the original author's name in a reply follows that
        // author's verified status, not the sender's.
        if (isOrigVerified) {
            if (currentHang != null && currentHang.verifiedChatNameColor != 0) {
                return currentHang.verifiedChatNameColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultVerifiedChatNameColor(context);
        } else {
            if (currentHang != null && currentHang.chatNameColor != 0) {
                return currentHang.chatNameColor;
            }

            color = AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);
        }

        return color;
    }

    @ColorInt
    public int getSeparatorColor() {
        // The "@" separator always uses the plain name color, whatever either sender's
        // verification is.
        Hang currentHang = HangManager.getInstance().isHanging() ? HangManager.getInstance().currentHang() : null;

        int color;
        if (currentHang != null && currentHang.chatNameColor != 0) {
            return currentHang.chatNameColor;
        }

        color = AppInfoProvider.getsAppInfoProvider().getDefaultChatNameColor(context);

        return color;
    }

    @Bindable
    @ColorInt
    public int getBorderColor() {
        Resources r = context.getResources();
        // Reads a fixed app color resource; no hang setting affects it.
        return r.getColor(R.color.colorAccent3);
    }

    @Bindable
    public String getLikeCount() {
        return String.valueOf(toss.getLikes());
    }

    @Bindable
    public boolean isLikedByOther() {
        // False when the only likes include the current user's: one like given by me gives false,
        // and one like given by someone else gives true.
        return !toss.isLikedByMe() && toss.getLikes() > 0;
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
    public boolean isLikingAllowed() { return isPluginsInstalled() && toss.isLikeAllowed();}

    public View.OnClickListener onClickChat(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a reply needs enabled plugins and permission to reply; otherwise the
                // tap does nothing.
                if (isPluginsInstalled() && toss.isReplyAllowed()) {
                    HangContext.getInstance().getTossManager().startReplyToToss(toss);
                }
            }
        };
    }

    public View.OnClickListener onClickAuthor(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnUserSelected();
            }
        };
    }

    public View.OnClickListener onClickLike(){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // have any plugins been installed?
                if (isPluginsInstalled() && toss.isLikeAllowed() && !isMyToss() && !toss.isLikedByMe()){
                    toss.liked();
                }
            }
        };
    }

    private void callOnUserSelected() {
        // The view holder is checked for null here; the sender passed on may still be null.
        if (viewHolder != null) {
            viewHolder.onUserSelected(toss.getSender());
        }
    }

    private void setupHideTimerIfNeeded() {

        // Only landscape bubbles that are not yet expired get the timer; in portrait nothing is
        // scheduled.
        if (!isLandscape || isExpired()) return;

        // The toss is captured at this point so that, if setToss is later called with another
        // toss, the timer still expires the one it was started for.
        final Toss timedToss = toss;
        // After 5.2 seconds on the main thread, the captured toss is marked expired and the
        // bindings are refreshed, so the bubble updates to its expired state.
        Observable.timer(5200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                AppLog.d(TAG, "Expiring toss... "+timedToss.getTossID());
                timedToss.setExpired(true);
                notifyChange();
            }
        }).subscribe();
    }

    private boolean isPluginsInstalled() {

        // True only when the plugin manager exists and its enabled-plugin list is non-null and
        // non-empty; the manager is fetched anew for each check.
        return HangContext.getInstance().getHangPluginManager() != null
                && HangContext.getInstance().getHangPluginManager().getEnabledPlugins()!= null
                && !HangContext.getInstance().getHangPluginManager().getEnabledPlugins().isEmpty();
    }

}
