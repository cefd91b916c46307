package com.welvanex.hangtime.framework.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.UserUtil;

/**
 * Base View Holder for Jumbotron
 */
public abstract class JumbotronViewHolder implements Toss.TossCallbacks {

    /**
     * May be null; the default jumbotron holders pass none.
     */
    protected HangPlugin mHangPlugin;

    protected View mView;
    /**
     * Layout variant chosen by the caller. Subclasses read it, for example to pick the background
     * bias.
     */
    protected int mViewType;


    public JumbotronViewHolder(View v, HangPlugin plugin, int viewType) {
        // Fails at construction rather than on first use of mView.
        if (v == null) {
            throw new RuntimeException("Cannot initialize Jumbotron Viewholder with NULL view");
        }

        mView = v;
        mHangPlugin = plugin;
        mViewType = viewType;
    }


    /**
     * Get the view item of the view holder
     *
     * @return view for viewholder
     */
    public View getRootView() {
        return mView;
    }


    /**
     * Bind a toss object to the View HOlder
     *
     * @param toss
     */
    public abstract void bind(@NonNull Toss toss);


    /**
     * Get bound toss object
     * Assumes there is a toss object bound.
     *
     * @return toss binded (can be null)
     */
    @Nullable
    public abstract Toss getBoundToss();


    /**
     * Get the view item of the view holder
     *
     * @return view for viewholder
     */
    public abstract View getView();


    /**
     * Default handler for user avatar selected.  This will handle showing the UserModal.
     *
     * @param user
     */
    public void onUserSelected(User user) {
        // Needs a user with a non-empty id and a context; otherwise the tap is ignored. The
        // activity is cast to AppCompatActivity, so the hosting activity must be one.
        if (user != null && !TextUtils.isEmpty(user.id) && HangContext.getInstance().getContext() != null) {
            UserUtil.openUserModal((AppCompatActivity) HangContext.getInstance().getContextActivity(), user.id);
        }
    }


    /**
     * Handler for notification that this user is moderated and thsi toss failed to send
     *
     * @param toss failed to send toss
     */
    @Override
    public void onModeratedUserToss(Toss toss) {
        Context ctx = HangContext.getInstance().getContext();
        // Without a context no dialog can be built, so the notice is dropped silently.
        if (ctx == null) {
            return;
        }

        // The dialog is cancelable, so back or a tap outside also closes it.
        new AlertDialog.Builder(ctx)
            .setTitle(R.string.error_chat_moderated_title)
            .setMessage(R.string.error_chat_moderated_message)
            .setCancelable(true)
            .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses only while the hang context still has a context.
                    if (dialog != null && HangContext.getInstance().getContext() != null) {
                        dialog.dismiss();
                    }
                }
            })
            .show();
    }


    /**
     * Handler for notification that this toss was reported to theh serer as innapropriate
     *
     * @param toss
     */
    @Override
    public void onReportedAsInappropriate(Toss toss) {
        Context ctx = HangContext.getInstance().getContext();
        if (ctx == null) {
            return;
        }

        // The empty button listener still closes the dialog, because AlertDialog buttons dismiss
        // it by default.
        new AlertDialog.Builder(ctx)
            .setTitle(ctx.getString(R.string.user_modal_report_success_title))
            .setMessage(ctx.getString(R.string.user_modal_report_success))
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
    }


    /**
     * Default handler for toss send errors.  This will show a Toast in response to the send error.
     *
     * @param toss
     * @param respCode
     * @param errMsg
     */
    @Override
    public void onSendError(Toss toss, int respCode, String errMsg) {
        Context ctx = HangContext.getInstance().getContext();
        if (ctx == null) {
            return;
        }

        // errMsg is shown as given; respCode is not used by this default handler.
        AndroidUtils.makeAndShowToast(ctx, errMsg, Toast.LENGTH_SHORT);
    }


    /**
     * Get device display pixel density.
     *
     * @return pixel densit multiplier
     */
    public float getPxDensity() {
        // Stays 0.0 when no activity is available. Example: a density of 2.0 turns 48 dp into 96
        // px, but with no activity the same 48 dp comes out as 0.
        float density = 0.0f;

        AppCompatActivity activity = (AppCompatActivity) HangContext.getInstance().getContextActivity();
        if (activity != null) {
            // Metrics are read from the activity's window, so they follow the display the activity
            // is shown on.
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            density = metrics.density;
        }

        return density;
    }


    /**
     * Get toss callback handler to get notified about toss updates and handle them.
     *
     * @return Toss.TossCallbacks handler
     */
    public abstract Toss.TossCallbacks getTossCallbackHandler();
}
