/*
 * Builds a confirm-to-leave dialog over an activity. The static factory stores the title, message
 * and button labels, and onCreate passes them to the shared colored-border layout filler when the
 * dialog is first created. The positive action dismisses the dialog and then finishes the stored
 * activity.
 */
package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Window;

import com.welvanex.hangtime.R;

/**
 * Asks whether to leave the app. The positive button finishes the activity it was made for; the
 * negative button, back or a tap outside just closes the dialog.
 */
public class exitAppDialog extends Dialog {

    private final Activity mActivity;
    private String mTitle;
    private String mMsg;
    private String mPositiveText;
    private String mNegativeText;
    private CharSequence mSpannableMsg;

    /**
     * The fields are set after construction but before show(), so they are in place when onCreate
     * reads them. setSpannableMsg must likewise be called before the dialog is first shown.
     */
    public static exitAppDialog newInstance(Activity activity, String title, String msg, String positiveText, String negativeText) {
        exitAppDialog dialog = new exitAppDialog(activity);
        dialog.mTitle = title;
        dialog.mMsg = msg;
        dialog.mPositiveText = positiveText;
        dialog.mNegativeText = negativeText;
        return dialog;
    }

    private exitAppDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        mSpannableMsg = spannableMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_colored_border);
        // mSpannableMsg stays null unless setSpannableMsg was called, so both the spannable and
        // the plain message are passed to fill.
        ColoredBorderBaseDialogFragment.fill(getWindow().getDecorView(), mTitle, mSpannableMsg, mMsg, mPositiveText, v -> {
            // The dialog is closed before its activity is finished.
            dismiss();
            mActivity.finish();
        }, mNegativeText, v -> dismiss());
    }
}
