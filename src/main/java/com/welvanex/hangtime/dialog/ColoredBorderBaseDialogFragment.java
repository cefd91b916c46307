package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;

/**
 * A message dialog with a title, a message and up to two buttons. An empty button text hides that
 * button. The answer goes to the target fragment's onActivityResult when one is set, otherwise to
 * the activity's Callbacks.onDialogDismissed: RESULT_OK for the positive button, RESULT_CANCELED
 * for the negative one or a cancel. The Bundle given to newInstance comes back in the result
 * Intent under "dialog.return_params".
 */
public class ColoredBorderBaseDialogFragment extends DialogFragment {
    public static final String TAG = "ColoredBorderBaseDialogFragment";

    public static final String EXTRA_RETURN_PARAMS = "dialog.return_params";

    protected static final String ARG_TITLE = "title";
    protected static final String ARG_MSG = "msg";
    protected static final String ARG_SPANNABLE_MSG = "spannable_msg";
    protected static final String ARG_POSITIVE_TEXT = "positive_text";
    protected static final String ARG_NEGATIVE_TEXT = "negative_text";
    protected static final String ARG_RETURN_PARAMS = "return_params";
    protected static final String ARG_REQUEST_CODE = "request_code";

    public interface Callbacks {
        void onDialogDismissed(int requestCode, int resultCode, Intent data);
    }

    private boolean mResultSent = false;

    public static ColoredBorderBaseDialogFragment newInstance(String title, String msg, String positiveText, String negativeText) {
        return newInstance(title, msg, positiveText, negativeText, null);
    }

    public static ColoredBorderBaseDialogFragment newInstance(String title, String msg, String positiveText, String negativeText, Bundle returnParams) {
        ColoredBorderBaseDialogFragment fragment = new ColoredBorderBaseDialogFragment();
        fragment.setArguments(buildArguments(title, msg, positiveText, negativeText, returnParams));
        return fragment;
    }

    protected static Bundle buildArguments(String title, String msg, String positiveText, String negativeText, Bundle returnParams) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_POSITIVE_TEXT, positiveText);
        args.putString(ARG_NEGATIVE_TEXT, negativeText);
        args.putBundle(ARG_RETURN_PARAMS, returnParams);
        return args;
    }

    public ColoredBorderBaseDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The code passed to Callbacks.onDialogDismissed. Set it before the dialog is shown.
     */
    public void setRequestCode(int requestCode) {
        getArguments().putInt(ARG_REQUEST_CODE, requestCode);
    }

    /**
     * A styled message shown instead of the plain one. Set it before the dialog is shown.
     */
    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        getArguments().putCharSequence(ARG_SPANNABLE_MSG, spannableMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_colored_border, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        fill(view, args.getString(ARG_TITLE), args.getCharSequence(ARG_SPANNABLE_MSG), args.getString(ARG_MSG),
                args.getString(ARG_POSITIVE_TEXT), v -> onPositiveClicked(),
                args.getString(ARG_NEGATIVE_TEXT), v -> onNegativeClicked());
    }

    /**
     * Fills a dialog_colored_border view. An empty title, message or button text hides that view;
     * the styled message, when not empty, is shown instead of the plain one.
     */
    static void fill(View root, String title, CharSequence spannableMsg, String msg, String positiveText,
            View.OnClickListener positive, String negativeText, View.OnClickListener negative) {
        TextView titleView = root.findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        CharSequence message = TextUtils.isEmpty(spannableMsg) ? msg : spannableMsg;
        TextView messageView = root.findViewById(R.id.dialog_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        setupButton(root.findViewById(R.id.dialog_positive_button), positiveText, positive);
        setupButton(root.findViewById(R.id.dialog_negative_button), negativeText, negative);
    }

    private static void setupButton(Button button, String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    protected void onPositiveClicked() {
        sendResult(Activity.RESULT_OK);
        dismiss();
    }

    protected void onNegativeClicked() {
        sendResult(Activity.RESULT_CANCELED);
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(Activity.RESULT_CANCELED);
    }

    /**
     * Sends the answer once, to the target fragment if any, else to the activity.
     */
    protected void sendResult(int resultCode) {
        if (mResultSent) {
            return;
        }
        mResultSent = true;

        Bundle args = getArguments();
        Intent data = new Intent();
        Bundle returnParams = args.getBundle(ARG_RETURN_PARAMS);
        if (returnParams != null) {
            data.putExtra(EXTRA_RETURN_PARAMS, returnParams);
        }

        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (getActivity() instanceof Callbacks) {
            ((Callbacks) getActivity()).onDialogDismissed(args.getInt(ARG_REQUEST_CODE, 0), resultCode, data);
        } else {
            AppLog.d(TAG, "(sendResult) - No target for the dialog result.");
        }
    }
}
