package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_colored_border);

        TextView title = findViewById(R.id.dialog_title);
        title.setText(mTitle);
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        CharSequence msg = !TextUtils.isEmpty(mSpannableMsg) ? mSpannableMsg : mMsg;
        TextView message = findViewById(R.id.dialog_message);
        message.setText(msg);
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);

        Button positive = findViewById(R.id.dialog_positive_button);
        positive.setText(mPositiveText);
        positive.setVisibility(View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mActivity.finish();
            }
        });

        Button negative = findViewById(R.id.dialog_negative_button);
        if (TextUtils.isEmpty(mNegativeText)) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(mNegativeText);
            negative.setVisibility(View.VISIBLE);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
