/*
 * Collects a picture-source choice and reports it only through the dialog's dismiss callback. The
 * constructor installs a platform dismiss listener that forwards to this class's own listener.
 * choose stores the status and input in fields and then calls dismiss, so the forwarded values are
 * whatever choose last set, or the canceled defaults when choose never ran.
 */
package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welvanex.hangtime.R;

/**
 * Asks where a new profile picture comes from. When the dialog closes, the listener gets the
 * status (chosen or canceled) and the choice: INPUT_NONE, INPUT_CAMERA or INPUT_GALLERY.
 */
public class ChangeImageDialog extends Dialog {

    public static final int STATUS_CANCELED = 0;
    public static final int STATUS_CHOSEN = 1;

    public static final int INPUT_NONE = 0;
    public static final int INPUT_CAMERA = 1;
    public static final int INPUT_GALLERY = 2;

    public interface OnDismissListener {
        void onDismiss(ChangeImageDialog changeImageDialog, int statusCode, int userInput);
    }

    private OnDismissListener mListener;
    /**
     * These defaults are what the listener receives when the dialog closes without a camera or
     * gallery press.
     */
    private int mStatusCode = STATUS_CANCELED;
    private int mUserInput = INPUT_NONE;

    public ChangeImageDialog(Activity activity) {
        super(activity);

        // Back, a tap outside and the buttons all end here, so the listener hears every close.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onDismiss(ChangeImageDialog.this, mStatusCode, mUserInput);
                }
            }
        });
    }

    /**
     * This overloads, rather than replaces, Dialog's setter. The platform listener stays the
     * wrapper installed in the constructor, and this only stores the listener that wrapper calls;
     * null silences the report.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform rejects a window feature request made after content is added, so this must
        // run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_image);

        findViewById(R.id.change_image_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(INPUT_CAMERA);
            }
        });
        findViewById(R.id.change_image_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(INPUT_GALLERY);
            }
        });
        findViewById(R.id.change_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fields are set before dismiss because the wrapper reads them during the dismiss callback.
     */
    private void choose(int userInput) {
        mStatusCode = STATUS_CHOSEN;
        mUserInput = userInput;
        dismiss();
    }
}
