/*
 * Shows a vertically scrolling, snapping list of avatars for one hang, loaded page by page from an
 * AvatarProvider. onCreate picks the hang id and builds the provider and adapter. onViewCreated
 * attaches the adapter and scroll listener and registers the fragment as the provider's consumer,
 * and onResume reloads from page one. Provider callbacks either update the adapter or show an
 * error message, and scrolling to the end asks for the next page. Avatar taps go to the host's
 * Callbacks, the invite and rallytime images send local broadcasts, and teardown unregisters the
 * consumer in onDestroyView before cleaning up the provider in onDestroy.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentAvatarsBinding;
import com.welvanex.hangtime.databinding.ListItemHangAvatarBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AvatarProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.AvatarViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AvatarsFragment extends Fragment implements AvatarProvider.AvatarConsumer, AvatarViewModel.AvatarVMListener {
  private static final String TAG = "AvatarsFragment";

  /**
   * Source retention only, so this limits view-type ints to the two row kinds at compile time and
   * leaves nothing at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ TYPE_AVATAR, TYPE_LOADING })
  private @interface AvatarRecordType {
  }

  private static final String ARG_HANG_ID = "hang_id";
  private static final int TYPE_AVATAR = 1;
  private static final int TYPE_LOADING = 2;
  /**
   * Public action string of the local broadcast sent when the hang owner taps the rallytime image,
   * so receivers elsewhere can match it.
   */
  public static final String BROADCAST_RALLYTIME = "broadcast_rallytime";

  private Callbacks mListener;
  private LinearLayoutManager mLinearLayoutManager;
  private FragmentAvatarsBinding mFragmentAvatarsBinding;
  private AvatarsAdapter mAvatarsAdapter;
  /**
   * Hang whose avatars are listed; when the argument is missing or empty, onCreate falls back to
   * HangManager's current hang.
   */
  private String mHangId;
  private AvatarProvider mAvatarProvider;

  public AvatarsFragment() {
    // Required empty public constructor
  }

  /**
   * The id goes into the arguments bundle so it survives fragment recreation; passing null or an
   * empty string makes onCreate use the current hang instead.
   */
  public static AvatarsFragment newInstance(String hangId) {
    AppLog.d(TAG, "newInstance()");

    AvatarsFragment fragment = new AvatarsFragment();
    Bundle args = new Bundle();

    args.putString(ARG_HANG_ID, hangId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppLog.d(TAG, "onCreate()");

    if (getArguments() != null) {
      mHangId = getArguments().getString(ARG_HANG_ID);
    }

    if (TextUtils.isEmpty(mHangId)) {
      mHangId = HangManager.getInstance().currentHangId();
    }

    // Provider and adapter are built once per fragment instance rather than per view, so they
    // outlive view recreation; the adapter reads counts and rows directly from this provider.
    mAvatarProvider = new AvatarProvider(mHangId);
    mAvatarsAdapter = new AvatarsAdapter(mAvatarProvider);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    AppLog.d(TAG, "onCreateView()");

    mFragmentAvatarsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_avatars, container, false);

    //clicked on + avatar
    ImageView shareApp = mFragmentAvatarsBinding.getRoot().findViewById(R.id.friends_invite_img_avatars);
    shareApp.setOnClickListener(inviteFriend_shareApp_clicked);

    //clicked on rallytime image
    ImageView rallytime = mFragmentAvatarsBinding.getRoot().findViewById(R.id.rallytime);
    // The rallytime image may be absent from the layout. When it is present, it is shown only if
    // the signed-in user's non-empty id equals the owner id of HangManager's current hang, which
    // is not necessarily mHangId.
    if (rallytime != null)
    {
      // This condition checks if the current user is owner of the hang.
      if ((AccountManager.getInstance().getCurrentUser() != null && !TextUtils
          .isEmpty(AccountManager.getInstance().getCurrentUser().id)) && (
          HangManager.getInstance().currentHang() != null
              && HangManager.getInstance().currentHang().owner != null
              && !TextUtils.isEmpty(HangManager.getInstance().currentHang().owner.id)) && (
          AccountManager.getInstance().getCurrentUser().id
              .equals(HangManager.getInstance().currentHang().owner.id))) {

        rallytime.setVisibility(View.VISIBLE);
        // The caption is only made visible here; the else branch leaves it at its layout
        // visibility.
        mFragmentAvatarsBinding.getRoot().findViewById(R.id.rallytime_word).setVisibility(View.VISIBLE);
        rallytime.setOnClickListener(rallytime_clicked);
      } else {
        // If the user is not the owner of the hang, then the rallytime button should be hidden in the Avatar's Fragment
        rallytime.setVisibility(View.GONE);
      }
    }

    return mFragmentAvatarsBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    AppLog.d(TAG, "onViewCreated()");

    // setup the recycler view
    mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mFragmentAvatarsBinding.avatarsRecyclerView.setLayoutManager(mLinearLayoutManager);
    mFragmentAvatarsBinding.avatarsRecyclerView.setAdapter(mAvatarsAdapter);
    mFragmentAvatarsBinding.avatarsRecyclerView.addOnScrollListener(mPaginationScrollListener);
    // setup the snap recycler
    new LinearFirstSnapHelper().attachToRecyclerView(mFragmentAvatarsBinding.avatarsRecyclerView);

    // setup the callback interface
    mAvatarProvider.setAvatarConsumer(this);
    AppLog.d(TAG, "end ... onViewCreated()");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    AppLog.d(TAG, "onAttach()");

    // The host must implement Callbacks, or attaching fails immediately instead of failing later
    // when an avatar is tapped.
    if (context instanceof Callbacks) {
      mListener = (Callbacks) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement Callbacks interface");
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    AppLog.d(TAG, "onResume()");

    // Every resume restarts from page one, so pages loaded earlier are discarded when the user
    // returns to this screen.
    refreshAvatars();
  }

  @Override
  public void onDetach() {
    super.onDetach();

    AppLog.d(TAG, "onDetach()");

    mListener = null;
  }

  @Override
  public void onDestroyView() {
    AppLog.d(TAG, "onDestroyView()");

    // prevent further callbacks
    mAvatarProvider.setAvatarConsumer(null);
    super.onDestroyView();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    AppLog.d(TAG, "onDestroy()");

    mAvatarProvider.cleanUp();
  }

  @Override
  public void onUserClicked(User user) {
    AppLog.d(TAG, "onUserClicked()");

    // Forwards only while a host is attached and the user is non-null; either missing case writes
    // the same error log.
    if (mListener != null && user != null) {
      if (user != null) {
        mListener.onUserSelected(user);
      } else {
        AppLog.e(TAG, "(onUserSelected) Unexpected state. NULL user object passed.");
      }
    } else {
      AppLog.e(TAG, "(onUserSelected) Unexpected state. No callback interface set.");
    }
  }


  @Override
  public void onAvatarListUpdated(int startingPosition, int itemCount){
    AppLog.d(TAG, String.format("(onAvatarListUpdated) Received %1$d rows starting at position %2$d", itemCount, startingPosition));
    // A successful page hides any error left by showMessage and shows the list again.
    mFragmentAvatarsBinding.avatarsErrorMessage.setVisibility(View.GONE);
    mFragmentAvatarsBinding.avatarsRecyclerView.setVisibility(View.VISIBLE);
    mAvatarsAdapter.onAvatarListUpdated(startingPosition, itemCount);
  }

  @Override
  public void onAvatarListCleared() {
    AppLog.d(TAG, "onAvatarListCleared()");
    // A full refresh is needed because the count may fall to zero or to the single loading row, so
    // no item-level notification fits.
    mAvatarsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onAvatarListLoadError(int errorCode, String errorMessage) {
    AppLog.e(TAG, String.format("(onAvatarListLoadError) - Error code: %1$d, ErrorMsg: %2$s", errorCode, errorMessage));
    // Only a generic message is shown; the error code and text go to the log.
    showMessage(R.string.error_generic_load);
  }


  public void refreshAvatars() {
    AppLog.d(TAG, "refreshAvatars()");

    // Public, so the host may call it while the fragment is detached; the isAdded check skips
    // loading then.
    if (isAdded()) {
      loadFirstPage();
    }
  }

  private void loadFirstPage() {
    AppLog.d(TAG, "(loadFirstPage) Request to load avatar page# 1");

    // cleanUp runs before getFirstPage so the provider's page state resets and numbering restarts
    // at page one.
    mAvatarProvider.cleanUp();
    mAvatarProvider.getFirstPage();
  }

  private void loadNextPage() {
    // The +1 is only for the log line; getNextPage tracks the page number itself.
    AppLog.d(TAG, String.format("(loadNextPage) Request to load avatar page# %1$d", mAvatarProvider.getCurrentPage() + 1));

    mAvatarProvider.getNextPage();
  }


  private void showMessage(@StringRes int resId) {
    AppLog.d(TAG, "showMessage()");

    mFragmentAvatarsBinding.avatarsErrorMessage.setText(resId);
    mFragmentAvatarsBinding.avatarsRecyclerView.setVisibility(View.INVISIBLE);
    mFragmentAvatarsBinding.avatarsErrorMessage.setVisibility(View.VISIBLE);
  }


  private RecyclerView.OnScrollListener mPaginationScrollListener = new RecyclerView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Example: with 20 avatars and position 19 as the last fully visible one, 20 - 19 - 1 = 0,
      // so the next page is requested; a fully visible loading row at 20 gives -1, which also
      // triggers.
      int avatarsBelowLastVisible = mAvatarProvider.getAvatarCount() - mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;

      // The isLoading check stops repeated scroll events from starting duplicate requests while a
      // page is in flight.
      if (!mAvatarProvider.isLoading() && mAvatarProvider.hasMorePages() && avatarsBelowLastVisible <= 0) {
        loadNextPage();
      }
    }
  };


  //Listens to the user clicking share app button
  View.OnClickListener inviteFriend_shareApp_clicked = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isAdded())
      {
        // Both click listeners check isAdded first because getActivity() returns null once the
        // fragment is detached.
        Intent broadcast_intent = new Intent("invitefriends_shareapp");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast_intent);
      }
    }
  };

  //Listens to the user clicking rallyTime button
  View.OnClickListener rallytime_clicked = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isAdded())
      {
        Intent broadcast_intent = new Intent(BROADCAST_RALLYTIME);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast_intent);
      }
    }
  };


  /***
   * AvatarViewHolder
   */
  public class AvatarViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the view model created in the constructor, which is reused each time the holder is
     * rebound.
     */
    ListItemHangAvatarBinding mListItemHangAvatarBinding;

    public AvatarViewHolder(ListItemHangAvatarBinding listItemHangAvatarBinding) {
      super(listItemHangAvatarBinding.getRoot());

      AppLog.d(TAG, "avatarViewHolder - avatarViewHolder()");

      mListItemHangAvatarBinding = listItemHangAvatarBinding;
      // Each holder gets its own view model whose listener is the fragment, so row taps reach
      // onUserClicked.
      mListItemHangAvatarBinding.setViewModel(new AvatarViewModel());
      mListItemHangAvatarBinding.getViewModel().setListener(AvatarsFragment.this);
    }

    public void bind(User user) {

      AppLog.d(TAG, "avatarViewHolder - bind()");

      mListItemHangAvatarBinding.getViewModel().setUser(user);
      mListItemHangAvatarBinding.executePendingBindings();

      // With no avatar URL at index 0, a placeholder icon is tinted with a colour from the user's
      // id using the default SRC_ATOP mode; onBindViewHolder then sets it again with DARKEN, which
      // replaces this filter.
      if (TextUtils.isEmpty(user.getAvatarUrl(0))) {
        mListItemHangAvatarBinding.userAvatar
            .setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));
        mListItemHangAvatarBinding.userAvatar.setColorFilter(UserUtil.getTintColor(user.id));
      }
    }
  }


  /***
   * AvatarsAdapter
   */
  private class AvatarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AvatarProvider mAvatarProvider;

    public AvatarsAdapter(AvatarProvider avatarProvider) {
      mAvatarProvider = avatarProvider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      AppLog.d(TAG, "avatarAdapter - onCreateViewHolder()");

      RecyclerView.ViewHolder holder = null;
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      switch (viewType) {
        case TYPE_AVATAR:

          AppLog.d(TAG, "on CreateViewHolder() - type_avatar");
          ListItemHangAvatarBinding listItemHangAvatarBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_hang_avatar, parent, false);
          holder = new AvatarViewHolder(listItemHangAvatarBinding);
          break;

        case TYPE_LOADING:

          AppLog.d(TAG, "on CreateViewHolder() - type_loading");
          View view = inflater.inflate(R.layout.list_item_progress_bar, parent, false);
          // An anonymous subclass is used because ViewHolder is abstract; the spinner row needs no
          // binding or view model.
          holder = new RecyclerView.ViewHolder(view) {};
          break;

        default:
          AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
          break;
      }

      return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

      AppLog.d(TAG, "avatarAdapter - onBindViewHolder()");

      int viewType = getItemViewType(position);

      switch (viewType) {
        case TYPE_AVATAR:

          final User user = mAvatarProvider.getAvatarAt(position);
          AvatarViewHolder showRealAvatarHolder = (AvatarViewHolder) holder;
          showRealAvatarHolder.bind(user);

          AppLog.d(TAG, "on BindViewHolder() - BOUND");

          if (TextUtils.isEmpty(user.getAvatarUrl(0))) {
            showRealAvatarHolder.mListItemHangAvatarBinding.userAvatar.setImageDrawable(getContext().getResources().getDrawable( R.drawable.ic_avatar_icon));
            showRealAvatarHolder.mListItemHangAvatarBinding.userAvatar.setColorFilter(UserUtil.getTintColor(user.id), PorterDuff.Mode.DARKEN);
          }
          break;

        case TYPE_LOADING:
          AppLog.d(TAG, "on BindViewHolder() - loading ...");
          break;

        default:
          AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
          break;
      }
    }

    @Override
    public int getItemViewType(int position) {
      // Only the row right after the last avatar is the spinner, and only while more pages remain.
      // Example: 20 avatars with more pages puts the spinner at position 20 and avatars at 0–19.
      return position == (mAvatarProvider.getAvatarCount()) && mAvatarProvider.hasMorePages() ? TYPE_LOADING : TYPE_AVATAR;
    }

    @Override
    public int getItemCount() {
      // Traces: 0 avatars while loading gives 1 row; 20 avatars with more pages gives 21; 20 with
      // none left gives 20. The single row in the first case is a spinner only if hasMorePages is
      // true.
      return mAvatarProvider.getAvatarCount() == 0 && mAvatarProvider.isLoading() ? 1 :  mAvatarProvider.hasMorePages() ? 1 + mAvatarProvider.getAvatarCount() : mAvatarProvider.getAvatarCount();
    }


    public void onAvatarListUpdated(int startingPosition, int itemCount) {
      AppLog.d(TAG, "avatarAdapter - onAvatarListUpdated()");

      // The row at startingPosition is reported removed first when no more pages remain, even when
      // the page brought no rows. When a page is appended, that row is the trailing loading row, and
      // the new avatars are then reported inserted from the same index.
      if (!mAvatarProvider.hasMorePages()) {
        // Example: 20 avatars with the spinner at 20, and the last page brings 5 rows reported as
        // (20, 5); row 20 is removed, then 20–24 are inserted, leaving 25 rows with no spinner.
        notifyItemRemoved(startingPosition);
      }

      if (itemCount > 0) {
        // A page with no rows inserts nothing; if more pages remain, the spinner row stays where
        // it was.
        notifyItemRangeInserted(startingPosition, itemCount);
      }
    }
  }


  /***
   * Callbacks
   */
  public interface Callbacks {
    /**
     * Implemented by the host activity (onAttach enforces this) and given the user whose avatar
     * row was tapped.
     */
    void onUserSelected(User user);
  }

}
