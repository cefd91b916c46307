/*
 * Collects a hang name from a single text field and either creates a new hang or renames an
 * existing one through the hangs API, then moves the user on. onCreate reads the hang and a
 * next-step code from the arguments, and treats the screen as create mode when no hang, or a hang
 * with an empty name, was passed. The continue button calls createNewHang or updateNewHang. Both
 * check login and the name, show a progress bar while the Retrofit call runs, and end in
 * onHangUpdateSuccess or onNewHangCreateError. A successful save switches the fragment to edit
 * mode, so a later press renames the hang instead of creating another.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentCreateEditHangBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEditHangFragment extends Fragment
{

    /**
     * Set only when hosted by ModalContainerActivity; when null, the add-friends and close-on-back
     * steps after a save are skipped.
     */
    private ModalContainerActivity mModalContainerActivity;

    private FragmentCreateEditHangBinding mDataBinding;

    private static final String ARG_HANG = "hang";
    private static final String ARG_NEXT_STEP = "nextStep";

    /**
     * These local codes share one int space with the HTTP status codes passed in from onResponse;
     * being -1..3, they cannot clash with the 406 and 409 cases in onNewHangCreateError.
     */
    private static final int ERROR_INTERNAL = -1;
    private static final int ERROR_NO_ERROR = 0;
    private static final int ERROR_NO_USER = 1;
    private static final int ERROR_EMPTY_NAME = 2;
    private static final int ERROR_NO_HANG_CHANNEL = 3;
    /**
     * Type value sent with every create request.
     */
    private static final String HANG_TYPE_USER_CREATED = "USER_CREATED";

    // Next step is add friends to the hang
    // i.e. the target activity will switch the fragment to add friends view
    public static final int NEXT_STEP_ADD_FRIENDS = 1;

    // Return to the previous fragment, with hang updated information
    public static final int NEXT_STEP_CLOSE_RETURN = 2;

    // Intent Extra name
    public static final String EXTRA_HANG_UPDATED = "hang_updated";


    /**
     * Decided once in onCreate and set to false after the first successful save.
     */
    private boolean mNewHang;
    private Hang mHang;
    /**
     * Handled values are NEXT_STEP_ADD_FRIENDS and NEXT_STEP_CLOSE_RETURN; any other value leaves
     * the user on this screen after a save.
     */
    private int mNextStep;

    public static final String TAG = "CreateEditHangFragment";

    /**
     * For creation, pass a hang with an empty name but a set channel, because createNewHang reads
     * mHang.channel.id; for editing, pass a hang that has a name.
     */
    public static CreateEditHangFragment newInstance(Hang hang, int nextStep) {
        CreateEditHangFragment fragment = new CreateEditHangFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HANG, hang);
        args.putInt(ARG_NEXT_STEP, nextStep);
        fragment.setArguments(args);
        return fragment;
    }

    public CreateEditHangFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are not null-checked, so the fragment must be built through newInstance.
        Bundle bundle = this.getArguments();
        mHang = bundle.getParcelable(ARG_HANG);
        mNextStep = bundle.getInt(ARG_NEXT_STEP);
        // Example: a hang with name "" and a channel gives mNewHang true, and the button creates;
        // a hang named "Fun" gives false, and the button renames.
        if (mHang != null && !TextUtils.isEmpty(mHang.name)) {
            mNewHang = false;
        } else {
            mNewHang = true;
        }

        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof ModalContainerActivity) {
            mModalContainerActivity = (ModalContainerActivity) parentActivity;
        } else {
            mModalContainerActivity = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_edit_hang, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Pre-set value for editing hang
        if (!mNewHang) {
            mDataBinding.newHangName.setText(mHang.name);
        }

        mDataBinding.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.hideKeyboard(getActivity());
                // mNewHang is read on each click, so after a successful create the next press goes
                // to updateNewHang.
                if (mNewHang) {
                    createNewHang();
                } else {
                    updateNewHang();
                }

            }
        });
    }


    private void createNewHang() {
        // Trimming makes a whitespace-only name fail validation, and "  Fun " is sent as "Fun".
        String newHangName = mDataBinding.newHangName.getText().toString().trim();
        // Checks run in order (login, then name, then channel), and only the first failure is
        // reported.
        if (!AccountManager.getInstance().isLoggedIn()) {
            onNewHangCreateError(ERROR_NO_USER, "");
            return;
        }

        int errorCode = validateHangName(newHangName);
        if (errorCode != ERROR_NO_ERROR) {
            onNewHangCreateError(errorCode, "");
            return;
        }

        // The channel id is a required part of NewHangInfo, so creation stops here without one.
        if (mHang == null || mHang.channel == null) {
            onNewHangCreateError(ERROR_NO_HANG_CHANNEL, "");
            return;
        }

        // Hides the continue button while the request runs, so it cannot be tapped twice.
        showProgressBar();
        ThorApiClient
                .getClient().
                create(HangsApi.class).
                createHang(new HangsApi.NewHangInfo(newHangName, HANG_TYPE_USER_CREATED, mHang.channel.id)).
                enqueue(new Callback<Hang>() {
            @Override
            public void onResponse(Call<Hang> call, Response<Hang> response) {
                hideProgressBar();
                // The body is used only on the success branch; on error responses it may be null.
                Hang hang = response.body();
                if (response.isSuccessful()) {
                    onHangUpdateSuccess(hang);
                } else {
                    AppLog.e(TAG, "(createNewHang) Failed to create new hang. Return code: " +
                           response.code() + ", Message: " + response.message());
                    // The HTTP status becomes the error code, so 406 and 409 get their own
                    // messages and other statuses get the generic one.
                    onNewHangCreateError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Hang> call, Throwable t) {
                hideProgressBar();
                String errorMessage = "<null>", causeMessage = "<null>";
                if (t != null) {
                    errorMessage = t.getMessage();
                    causeMessage = (t.getCause() != null) ? t.getCause().getMessage() : "<null>";
                }
                AppLog.e(TAG, "(createNewHang) Failed to create new hang due to internal error. Message: " +
                        errorMessage + ", Cause: " + causeMessage);
                // ERROR_INTERNAL matches no specific case and shows the generic network message.
                onNewHangCreateError(ERROR_INTERNAL, errorMessage);
            }
        });

    }

    private void updateNewHang() {
        String newHangName = mDataBinding.newHangName.getText().toString().trim();
        if (!AccountManager.getInstance().isLoggedIn()) {
            onNewHangCreateError(ERROR_NO_USER, "");
            return;
        }

        int errorCode = validateHangName(newHangName);
        if (errorCode != ERROR_NO_ERROR) {
            onNewHangCreateError(errorCode, "");
            return;
        }

        //If the name is the same, then don't need to update
        if (mHang.name.equals(newHangName)) {
            onHangUpdateSuccess(mHang);
            return;
        }
        showProgressBar();
        ThorApiClient
                .getClient()
                .create(HangsApi.class)
                .updateHang(new HangsApi.UpdateHangInfo(mHang.id, newHangName, null, null))
                .enqueue(new Callback<Hang>() {
                    @Override
                    public void onResponse(Call<Hang> call, Response<Hang> response) {
                        hideProgressBar();
                        Hang hang = response.body();
                        if (response.isSuccessful()) {
                            onHangUpdateSuccess(hang);
                        } else {
                            AppLog.e(TAG, "(updateNewHang) Failed to update hang. Return code: " +
                                    response.code() + ", Message: " + response.message());
                            onNewHangCreateError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Hang> call, Throwable t) {
                        hideProgressBar();
                        String errorMessage = "<null>", causeMessage = "<null>";
                        if (t != null) {
                            errorMessage = t.getMessage();
                            causeMessage = (t.getCause() != null) ? t.getCause().getMessage() : "<null>";
                        }
                        AppLog.e(TAG, "(updateNewHang) Failed to update hang due to internal error. Message: " +
                                errorMessage + ", Cause: " + causeMessage);
                        onNewHangCreateError(ERROR_INTERNAL, errorMessage);
                    }
                });
    }

    // Return ERROR_NO_ERROR if hang name is valid
    private int validateHangName(String name) {
        // TextUtils.isEmpty is true for null or ""; whitespace was already trimmed by the callers.
        if (TextUtils.isEmpty(name)) {
            return ERROR_EMPTY_NAME;
        }
        return ERROR_NO_ERROR;
    }

    private void onHangUpdateSuccess(Hang hang) {
        mHang = hang;                                   // Set the current mHang to the newly create hang in case user retry
        mNewHang = false;                               // Just create the hang, no longer new
        // Asks the provider to reload the HANG_CATEGORY_MY category, so lists fed by it reflect
        // the created or renamed hang.
        HangsProvider.getProvider().startDataLoad(HangsProvider.HANG_CATEGORY_MY, HangsProvider.REFRESH_NONE);

        switch (mNextStep) {
            case NEXT_STEP_ADD_FRIENDS:
                if (mModalContainerActivity != null) {
                    mModalContainerActivity.showAddFriendsFragment(mHang);
                }
                break;
            case NEXT_STEP_CLOSE_RETURN:
                // The result goes straight to the target fragment's onActivityResult with its
                // request code; without a target fragment, nothing is returned and the screen
                // stays open.
                if (this.getTargetFragment() != null) {
                    Intent result = new Intent();
                    result.putExtra(EXTRA_HANG_UPDATED, (Parcelable) mHang);
                    this.getTargetFragment().onActivityResult(this.getTargetRequestCode(),
                            Activity.RESULT_OK, result);
                    if (mModalContainerActivity != null) {
                        // Closes this screen only after the result has been delivered.
                        mModalContainerActivity.onBackPressed();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void showTextInDialog(String title, String text) {

        // A dialog is shown if either the title or the text is present; only when both are empty
        // is nothing shown.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        ColoredBorderBaseDialogFragment.newInstance(title,
                text,
                "",
                null).show(getFragmentManager(), "dialog");
    }

    /**
     * Logs the code, then maps it to a message; ERROR_INTERNAL and every HTTP status other than
     * 406 and 409 fall to the generic network message.
     */
    private void onNewHangCreateError(int errorCode, String message) {
        AppLog.e(TAG, "Error creating new hang. Error code: " +
                errorCode + ", Message: " + message);
        switch (errorCode) {
            case ERROR_NO_USER:
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.hang_create_error_no_user));
                break;
            case ERROR_EMPTY_NAME:
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.hang_create_error_bad_name));
                break;
            case ERROR_NO_HANG_CHANNEL:
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.hang_create_error_no_hang_channel));
                break;

            // HTTP 409 (Conflict) from the server is shown as a duplicate-name error.
            case 409:
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.hang_create_error_duplicate_name));
                break;

            // HTTP 406 from the server is shown as a rejected-name error.
            case 406:
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.hang_create_error_indecent_name));
                break;


            default:
                // Generic network host error
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                        AndroidUtils.getStringResources(this, R.string.error_generic_network_action));
                break;

        }
    }

    private void showProgressBar() {
        // INVISIBLE keeps the button's layout space, so the layout does not shift while the
        // spinner shows.
        mDataBinding.continueBtn.setVisibility(View.INVISIBLE);
        mDataBinding.hangProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mDataBinding.continueBtn.setVisibility(View.VISIBLE);
        // The spinner uses GONE here, while the button only ever toggles between VISIBLE and
        // INVISIBLE.
        mDataBinding.hangProgressBar.setVisibility(View.GONE);
    }
}
