/*
 * One page of the hang lists, set to a category by an int in its arguments. While started, the
 * page is registered as a consumer of the shared HangsProvider. On start and on every list update
 * it rebuilds its rows from the provider's cache. The featured category lists that category; any
 * other category lists the user's own hang and then the member hangs, with duplicates dropped. A
 * tile tap reaches onJoinHang, which switches HangManager to that hang. The my-hang button appears
 * only on non-featured pages inside a Callbacks host, and opens either settings or creation.
 */
package com.welvanex.hangtime.fragment.hang;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.HangListAdapter;
import com.welvanex.hangtime.databinding.FragmentHangManagementBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the hang lists: the featured hangs, or the private hangs (the user's own hang first,
 * then the hangs the user is a member of). Tapping a hang joins it. The private tab also offers to
 * create the user's hang, or to open its settings when it exists.
 */
public class HangManagementPageFragment extends Fragment implements HangsProvider.HangConsumer, com.welvanex.hangtime.viewmodel.HangViewModel.HangVMListener {
    private static final String TAG = "HangManagementPageFragment";

    /**
     * Arguments key for the category int set by newInstance.
     */
    private static final String ARG_CATEGORY = "category";

    /**
     * Implemented by the activity that hosts the hang lists.
     */
    public interface Callbacks {
        void showNewHangFragment();

        void showHangSettingsFragment(Hang hang);
    }

    /**
     * A hang tile of the hang lists (list_item_hang).
     */
    public static class HangViewModel extends com.welvanex.hangtime.viewmodel.HangViewModel {
        /**
         * Passes its arguments to the base view model unchanged.
         */
        public HangViewModel(Context context, Hang hang, HangVMListener listener) {
            super(context, hang, listener);
        }
    }

    /**
     * Any value other than HANG_CATEGORY_FEATURED is treated as the private tab.
     */
    private int mCategory;
    private FragmentHangManagementBinding mBinding;
    private HangListAdapter mHangListAdapter;
    /**
     * Null when the host does not implement Callbacks, or after detach. The my-hang button is then
     * hidden and a click on it does nothing.
     */
    private Callbacks mCallbacks;

    public static HangManagementPageFragment newInstance(int category) {
        HangManagementPageFragment fragment = new HangManagementPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    public HangManagementPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Outside the home screen there is no host for the create and settings actions.
        mCallbacks = context instanceof Callbacks ? (Callbacks) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the page falls back to featured.
        mCategory = getArguments() != null ? getArguments().getInt(ARG_CATEGORY) : HangsProvider.HANG_CATEGORY_FEATURED;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_management, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; showHangs fills it from onStart.
        mHangListAdapter = new HangListAdapter(new ArrayList<Hang>(), getContext(), this);
        mBinding.hangManagementRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.hangManagementRecyclerView.setAdapter(mHangListAdapter);
        mBinding.hangManagementMyHangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyHangClicked();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before filling means any update after this point redraws the list; the first
        // fill uses whatever the provider has cached.
        HangsProvider.getProvider().addHangConsumer(this);
        showHangs();
    }

    @Override
    public void onStop() {
        // Unregistered while stopped, so no callbacks reach the page in the background; onStart
        // registers again and refills.
        HangsProvider.getProvider().removeHangConsumer(this);
        super.onStop();
    }

    private void onMyHangClicked() {
        if (mCallbacks == null) {
            return;
        }
        // A hang counts as the user's own only when its id is non-empty; otherwise the create
        // screen opens.
        Hang myHang = HangsProvider.getProvider().getMyHang();
        if (myHang != null && !TextUtils.isEmpty(myHang.id)) {
            mCallbacks.showHangSettingsFragment(myHang);
        } else {
            mCallbacks.showNewHangFragment();
        }
    }

    /**
     * Fills the list from the provider's cached categories.
     */
    private void showHangs() {
        // The binding is null before onCreateView, so an early callback does nothing.
        if (mBinding == null) {
            return;
        }
        HangsProvider provider = HangsProvider.getProvider();
        List<Hang> hangs = new ArrayList<>();
        boolean isPrivateTab = mCategory != HangsProvider.HANG_CATEGORY_FEATURED;

        if (isPrivateTab) {
            Hang myHang = provider.getMyHang();
            // The own hang is added first so that addCategoryHangs drops its copy from the member
            // list.
            if (myHang != null) {
                hangs.add(myHang);
            }
            addCategoryHangs(hangs, provider.getCategoryAt(HangsProvider.HANG_CATEGORY_MEMBER));
            // The label shows settings when the provider has any my-hang object, and create
            // otherwise.
            mBinding.hangManagementMyHangButton.setText(myHang != null ? R.string.hang_my_hang_settings : R.string.hang_create_my_hang);
            mBinding.hangManagementMyHangButton.setVisibility(mCallbacks != null ? View.VISIBLE : View.GONE);
        } else {
            addCategoryHangs(hangs, provider.getCategoryAt(HangsProvider.HANG_CATEGORY_FEATURED));
            mBinding.hangManagementMyHangButton.setVisibility(View.GONE);
        }

        // Replaces the whole list each time instead of merging into it.
        mHangListAdapter.clear();
        mHangListAdapter.addAll(hangs);

        // Until the provider has loaded the categories the list is still loading, not empty.
        boolean isLoaded = !provider.getHangsCategories().isEmpty();
        // Example: categories are loaded and the private tab finds no hangs, so the spinner is
        // hidden and the "no private hangs" message shows.
        mBinding.hangManagementProgressBar.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        // A null message hides the message view (see showMessage).
        showMessage(isLoaded && hangs.isEmpty() ? getString(isPrivateTab ? R.string.hang_list_no_private_hangs : R.string.hang_list_no_hangs) : null);
    }

    private void addCategoryHangs(List<Hang> hangs, HangsProvider.HangCategory category) {
        // A missing category, or one with no hang list, adds nothing.
        if (category == null || category.getHangs() == null) {
            return;
        }
        for (Hang hang : category.getHangs()) {
            // The user's own hang may also be listed among the member hangs.
            if (hang != null && !hangs.contains(hang)) {
                // Duplicates are found with Hang.equals through List.contains. Null entries are
                // skipped.
                hangs.add(hang);
            }
        }
    }

    private void showMessage(@Nullable String message) {
        mBinding.hangManagementMessage.setText(message);
        // Both null and empty text hide the view, so passing null clears any earlier message.
        mBinding.hangManagementMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    // HangViewModel.HangVMListener
    //----------------------------------------------------------------------------------------------

    @Override
    public void onJoinHang(Hang hang) {
        // Tiles without an id cannot be joined and are ignored.
        if (hang == null || TextUtils.isEmpty(hang.id)) {
            return;
        }
        AppLog.d(TAG, String.format("(onJoinHang) - Hang: %1$s, ID: %2$s", hang.name, hang.id));
        // Switching uses only the hang's id.
        HangManager.getInstance().switchHang(hang.id);
    }

    //----------------------------------------------------------------------------------------------
    // HangsProvider.HangConsumer
    //----------------------------------------------------------------------------------------------

    @Override
    public void onHangsListUpdated(int category) {
        // Any category update redraws the page, whichever category changed.
        showHangs();
    }

    @Override
    public void onHangsLoadError(int category, int errorCode, String errorMessage) {
        AppLog.e(TAG, String.format("(onHangsLoadError) - Error code: %1$d, Message: %2$s", errorCode, errorMessage));
        // The error shows only when the list is empty. A page already showing cached hangs keeps
        // them and only logs.
        if (mBinding != null && mHangListAdapter.getItemCount() == 0) {
            mBinding.hangManagementProgressBar.setVisibility(View.GONE);
            showMessage(getString(R.string.error_generic_load));
        }
    }

    /**
     * A change to a single hang does not redraw this page.
     */
    @Override
    public void onHangUpdated(int actionType, Hang hang) {
    }

    @Override
    public void onHangUpdateError(int actionType, Hang hang, int errorCode, String errorMessage) {
    }
}
