/*
 * Base for the holders of chat toss rows: subclasses supply the view, binding and the callback
 * handler, while this class gives shared default handling for toss events. Each callback fetches
 * its context from the HangContext singleton at the moment of the event and returns silently when
 * none is available. The events are moderation, a successful report and a send error, shown as
 * dialogs or a toast. getPxDensity reads the current activity's display density, and view models
 * use it to size images in pixels.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.UserUtil;

/**
 * Subclasses decide which Toss.TossCallbacks object to hand out through getTossCallbackHandler;
 * these default implementations only run when the holder itself is used as the handler.
 */
public abstract class TossViewHolder extends RecyclerView.ViewHolder implements Toss.TossCallbacks {

    protected HangPlugin mHangPlugin;
    /**
     * The row type the adapter created this holder for, kept so subclasses can branch on it.
     */
    protected int mViewType;

    public abstract View getView();

    public abstract Toss getBoundToss();

    public abstract void bind(Toss t);

    public abstract Toss.TossCallbacks getTossCallbackHandler();

    public TossViewHolder(View itemView, HangPlugin plugin, int viewType) {
        super(itemView);
        mHangPlugin = plugin;
        mViewType = viewType;
    }

    /**
     * Opens the user modal only for a user with a non-empty id, so a sender without an id does
     * nothing; the modal needs an AppCompatActivity, hence the cast of the context activity.
     */
    public void onUserSelected(User user) {
        if (user != null && !TextUtils.isEmpty(user.id)) {
            HangContext hangContext = HangContext.getInstance();
            if (hangContext.getContext() != null) {
                UserUtil.openUserModal((AppCompatActivity) hangContext.getContextActivity(),
                        user.id);
            }
        }
    }

    @Override
    public void onModeratedUserToss(Toss t) {
        Context context = HangContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        // The moderation notice can be cancelled by back or outside touch, unlike the report
        // dialog below.
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_chat_moderated_title)
                .setMessage(R.string.error_chat_moderated_message)
                .setCancelable(true)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button dismisses the dialog only while HangContext still holds a
                        // context; otherwise the click leaves it to the dialog's own handling.
                        if (dialog != null) {
                            HangContext hangContext = HangContext.getInstance();
                            if (hangContext.getContext() != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void onReportedAsInappropriate(Toss t) {
        Context context = HangContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.user_modal_report_success_title))
                .setMessage(context.getString(R.string.user_modal_report_success))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // An empty listener still closes the dialog, because AlertDialog dismisses
                    // itself after a positive button click.
                    public void onClick(DialogInterface dialog, int whichButton) {}
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onSendError(Toss t, int status, String errorMsg) {
        Context context = HangContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        // Only the server message is shown; the status code plays no part in the toast.
        AndroidUtils.makeAndShowToast(context, errorMsg, Toast.LENGTH_LONG);
    }

    /**
     * Returns the display density factor, for example 2.0 on a screen with twice the baseline
     * density.
     */
    public float getPxDensity() {
        DisplayMetrics displayMetrics = null;
        HangContext hangContext = HangContext.getInstance();
        AppCompatActivity activity = (AppCompatActivity) hangContext.getContextActivity();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics.density;
        }
        // With no activity the density is 0, so any size scaled by it becomes 0 pixels.
        return 0;
    }
}
