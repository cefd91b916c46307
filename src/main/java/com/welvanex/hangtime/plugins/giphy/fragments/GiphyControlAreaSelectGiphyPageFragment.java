/*
 * Shows a searchable, endlessly scrolling three-column grid of GIF previews whose data lives in a
 * GiphyImageProvider rather than in the adapter. The fragment registers as the provider's data
 * consumer in onViewCreated and unregisters in onDestroyView. The provider's insert, clear and
 * error callbacks drive adapter notifications and switch between three display states: the
 * progress bar, the grid, and an error message with a reload button. Scrolling close to the last
 * loaded item requests the next page, and the search action or the search icon stores a query and
 * reloads from the first page. Tapping a preview writes the GIF object into the activity-scoped
 * view model and asks the parent control area fragment to show the meme page.
 */
package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaSelectPageBinding;
import com.welvanex.hangtime.databinding.ListItemGiphyPreviewImageBinding;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.GlideApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class GiphyControlAreaSelectGiphyPageFragment extends Fragment implements GiphyImageProvider.GiphyDataConsumer {

  /**
   * Source-retention IntDef, so lint alone checks that view types are one of the two constants
   * below.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({TYPE_GIF, TYPE_LOADING})
  private @interface ImagewRecordType {}

  private static final String TAG = GiphyControlAreaSelectGiphyPageFragment.class.getSimpleName();

  private static final int TYPE_GIF = 1;
  private static final int TYPE_LOADING = 2;

  /**
   * PAGE_LOAD_SIZE is passed to the provider as its page size; GRID_SPAN_COUNT sizes both the
   * layout manager and the array read in onScrolled.
   */
  private static final int PAGE_LOAD_SIZE = 25;
  private static final int GRID_SPAN_COUNT = 3;

  private GiphyPreviewImageAdapter mGiphyPreviewImageAdapter;
  private FragmentGiphyControlAreaSelectPageBinding mSelectMediaGiphyBinding;
  private GiphyImageProvider mImageProvider;
  private GiphyControlAreaViewModel mControlAreaViewModel;
  private StaggeredGridLayoutManager mGridLayoutManager;

  public static GiphyControlAreaSelectGiphyPageFragment newInstance() {
    GiphyControlAreaSelectGiphyPageFragment fragment = new GiphyControlAreaSelectGiphyPageFragment();
    Bundle arguments = new Bundle();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppLog.d(TAG, String.format("(onCreate) - %1$s", this));

    getArguments();
    AppLog.d(TAG, String.format(Locale.ENGLISH, "(onCreate) - Setting page size to %1$d", PAGE_LOAD_SIZE));

    // The provider is obtained once in onCreate, so it outlives view re-creation; onViewCreated
    // restores the search text from it and only triggers a load when that query is empty.
    mImageProvider = GiphyImageProvider.getProvider(PAGE_LOAD_SIZE);
    mGiphyPreviewImageAdapter = new GiphyPreviewImageAdapter();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mSelectMediaGiphyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_area_select_page, container, false);

    return mSelectMediaGiphyBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This is the same activity-scoped instance the parent fragment observes, so setGifObject in
    // onPreviewClicked enables swiping there.
    mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);

    mGridLayoutManager = new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
    mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setLayoutManager(mGridLayoutManager);
    mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setAdapter(mGiphyPreviewImageAdapter);

    mSelectMediaGiphyBinding.giphyPreviewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // For use with staggered grid layout, first find the last
        // completely visible item
        int[] lastCompletelyVisibleItems = new int[GRID_SPAN_COUNT];
        // A staggered grid reports one last-completely-visible position per span, so the loop
        // below takes the maximum. For example, spans reporting 21, 23 and 22 give 23.
        mGridLayoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItems);
        // Transform this into an 'easily usuable' int
        int maxLastVisidleItem = 0;
        for (int completelyVisibleItem : lastCompletelyVisibleItems) {
          if (completelyVisibleItem > maxLastVisidleItem) {
            maxLastVisidleItem = completelyVisibleItem;
          }
        }
        // Calculate the number of view items from the last complete item seen to the
        // last loaded item
        int remainingItems = mImageProvider.getLoadedGIFCount() - maxLastVisidleItem - 1;

        // If we have more pages available, the provider is currently not loading
        // and we're down to three or less items before the last loaded item...
        if (!mImageProvider.isLoading() &&
            mImageProvider.hasMorePages() && (remainingItems <= 3)) {
          // ...get another page.
          mImageProvider.getNextPage();
        }
      }
    });

    // Registering before any getFirstPage call ensures that the first insert or error callback
    // reaches this fragment.
    mImageProvider.setGiphyDataConsumer(this);
    mSelectMediaGiphyBinding.txtSearch.setText(mImageProvider.getSearchQuery());
    mSelectMediaGiphyBinding.txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is consumed; returning false for any other action leaves it
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          onSearch();
          return true;
        } else {
          return false;
        }
      }
    });
    mSelectMediaGiphyBinding.imgSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onSearch();
      }
    });

    // Reload requests the first page with the query the provider already holds, so text typed into
    // the field but not submitted is not used.
    mSelectMediaGiphyBinding.reloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showProgressbar();
        mImageProvider.getFirstPage();
      }
    });

    // If there is no search query yet,
    // get the first page
    if (TextUtils.isEmpty(mImageProvider.getSearchQuery())) {
      // When a query is already set, no request is made here, and the adapter reads whatever list
      // the provider still holds.
      showProgressbar();
      mImageProvider.getFirstPage();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stop receiving data updates once the view is gone.
    mImageProvider.setGiphyDataConsumer(null);
  }

  /**
   * Adapter positions for GIF rows equal provider positions (0 to loaded-1), so the provider's
   * range can be passed straight to notifyItemRangeInserted. When nothing is loaded at all, the
   * error state is shown instead of the grid.
   */
  @Override
  public void onGIFsInserted(int positionStart, int itemCount) {
    AppLog.d(TAG, String.format("(onGIFsInserted) - start=%1$d, count=%2$d", positionStart, itemCount));

    if (mImageProvider.getLoadedGIFCount() > 0) {
      // Notify adapter of new preview items
      mGiphyPreviewImageAdapter.notifyItemRangeInserted(positionStart, itemCount);

      // Show them
      showGIFs();
    } else {
      // We have no GIFs to show - notify the user about that.
      showErrorMsg(R.string.select_youtube_no_videos);
    }
  }

  @Override
  public void onGIFsCleared() {
    // This is called when the data provider has cleared its GIFs.
    // We notify the adapter and clear the display
    AppLog.d(TAG, String.format("(onGIFsCleared)"));

    // The whole list is replaced, so no range notification fits. After this call getItemCount
    // becomes the new loaded count, plus one loading row if more pages exist.
    mGiphyPreviewImageAdapter.notifyDataSetChanged();
  }

  /**
   * An ERROR_SDK error shows "no results" only when the total count is 0; otherwise it leaves the
   * display as it is. Any other code shows the generic error.
   */
  @Override
  public void onGIFLoadError(int errorCode, String errorMessage) {
    // When a GIPHY load error occurs, we just show an error message
    AppLog.d(TAG, String.format("(onGIFLoadError) - errorCode=%1$d, errMsg=%2$s", errorCode, errorMessage));

    // -2: no images found
    if (errorCode == GiphyImageProvider.ERROR_SDK) {
      // If no items are loaded from GIPHY, show the 'no items' message.
      if (mImageProvider.getTotalGIFCount() == 0) {
        showErrorMsg(R.string.error_no_results);
      }
    } else {
      showErrorMsg(R.string.error_generic);
    }
  }

  /**
   * Called from a row's onGIFClicked. The page switch happens only when this fragment is nested in
   * a GiphyControlAreaFragment; otherwise only the view model is updated.
   */
  public void onPreviewClicked(GiphyApi.GIFObject gifObject, View view) {
    AppLog.d(TAG, String.format("(onPreviewClicked) - this: %1$s, image: %2$s, parent: %3$s",
        this, gifObject.id, getParentFragment()));

    // Put the selected gif object into the view model.
    mControlAreaViewModel.setGifObject(gifObject);

    Fragment parent = getParentFragment();
    if (parent instanceof GiphyControlAreaFragment) {

      // Let the parent fragment know that it should show the meme page..
      ((GiphyControlAreaFragment)parent).showMemePage();
    }
  }

  public void onSearch() {
    // Hide the keyboard
    LayoutUtil.hideKeyboard(getActivity());

    // Set search query
    String searchQuery = mSelectMediaGiphyBinding.txtSearch.getText().toString();
    mImageProvider.setSearchQuery(searchQuery);

    // Show the progress bar and get the first page
    // with the new search query
    showProgressbar();
    mImageProvider.getFirstPage();
  }

  /**
   * One instance is created per view holder and reused as rows are rebound. notifyChange refreshes
   * every binding on each new GIF object.
   */
  public class GiphyImageViewModel extends BaseObservable {

    private GiphyApi.GIFObject mGIFObject;

    public GiphyImageViewModel() {

    }

    public GiphyApi.GIFObject getGIFImage() {
      return mGIFObject;
    }

    public void setGIFObject(GiphyApi.GIFObject gifObject) {
      mGIFObject = gifObject;
      notifyChange();
    }

    @Bindable
    public String getPreviewUrl() {
      // Falls back to an empty string when no GIF is set, so the binding and the Glide load
      // receive a non-null URL.
      String result = "";
      if (mGIFObject != null) {
        result = mGIFObject.getBestResSmallGIF().imageUrl;
      } else {
        AppLog.d(TAG, "(getPreviewUrl) - No GIF Object found");
      }
      return result;
    }

    /**
     * Expects bind to have set mGIFObject first, because the log line reads its id.
     */
    public void onGIFClicked(View view) {
      AppLog.d(TAG, String.format("(onGIFClicked) - ID: %1$s", mGIFObject.id));

      onPreviewClicked(mGIFObject, view);
    }
  }

  private class GiphyPreviewImageHolder extends RecyclerView.ViewHolder {

    ListItemGiphyPreviewImageBinding mDataBinding;

    /**
     * The row view model is created once here and only refilled in bind, not reallocated on every
     * recycle.
     */
    public GiphyPreviewImageHolder(ListItemGiphyPreviewImageBinding dataBinding) {
      super(dataBinding.getRoot());

      mDataBinding = dataBinding;
      GiphyImageViewModel viewModel = new GiphyImageViewModel();
      mDataBinding.setViewModel(viewModel);
    }

    public void bind(GiphyApi.GIFObject gifObject) {

      mDataBinding.getViewModel().setGIFObject(gifObject);
      // Applying the bindings immediately makes a recycled row show the new GIF's data before the
      // image load starts, rather than waiting for the next frame.
      mDataBinding.executePendingBindings();
      String previewUrl = mDataBinding.getViewModel().getPreviewUrl();
      // getPreviewUrl returns the GIF's imageUrl, which may itself be null, so it is normalised to
      // an empty string before being passed to Glide.
      if (previewUrl == null) {
        previewUrl = "";
      }

      // Using the application context ties the Glide request to the application's lifecycle rather
      // than this fragment's. The placeholder shows until the preview arrives, and then it
      // cross-fades in.
      GlideApp.with(getActivity().getApplicationContext())
          .load(previewUrl)
          .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background))
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(mDataBinding.gifPreview);

    }
  }

  /**
   * The adapter keeps no list of its own; every count, type and item is read from the provider at
   * call time.
   */
  private class GiphyPreviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, @ImagewRecordType int viewType) {

      RecyclerView.ViewHolder result = null;

      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

      switch(viewType) {
        case TYPE_GIF: {
          ListItemGiphyPreviewImageBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_giphy_preview_image, viewGroup, false);
          result = new GiphyPreviewImageHolder(dataBinding);
          break;
        }
        case TYPE_LOADING: {
          View view = inflater.inflate(R.layout.list_item_progress_bar, viewGroup, false);
          // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the progress
          // row, and nothing is bound to it later.
          result = new RecyclerView.ViewHolder(view){};
          break;
        }
        default:
          AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
          break;
      }
      return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

      int viewType = getItemViewType(position);
      switch(viewType) {
        case TYPE_GIF: {
          GiphyApi.GIFObject gifObject = mImageProvider.getGIFObjectAt(position);
          ((GiphyPreviewImageHolder)holder).bind(gifObject);
          break;
        }
        case TYPE_LOADING:
          break;
        default:
          AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
          break;
      }
    }

    @Override
    @ImagewRecordType
    public int getItemViewType(int position) {
      @ImagewRecordType
      int viewType;
      // With 25 GIFs loaded and more pages available, getItemCount is 26 and position 25 is the
      // loading row. With no more pages the count equals the loaded count, so this position is
      // never requested.
      if (position == mImageProvider.getLoadedGIFCount()) {
        viewType = TYPE_LOADING;
      } else {
        viewType = TYPE_GIF;
      }

      return viewType;
    }

    @Override
    public int getItemCount() {
      int itemCount = mImageProvider.getLoadedGIFCount();
      if (mImageProvider.hasMorePages()) {
        itemCount += 1;
      }

      return itemCount;
    }
  }

  /**
   * Together with showGIFs and showErrorMsg, this acts as a three-way display switch: each shows
   * its own view and hides the others. The visibility check makes repeated calls cost nothing.
   */
  private void showProgressbar() {

    if (mSelectMediaGiphyBinding.progressBar.getVisibility() != View.VISIBLE) {
      AppLog.d(TAG, "showProgressBar()");

      // Make sure all others are hidden.
      mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.INVISIBLE);
      mSelectMediaGiphyBinding.errorMessage.setVisibility(View.INVISIBLE);
      mSelectMediaGiphyBinding.reloadButton.setVisibility(View.INVISIBLE);

      // Show the progressbar
      mSelectMediaGiphyBinding.progressBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * This also hides the reload button, which only the error state shows.
   */
  private void showGIFs() {

    if (mSelectMediaGiphyBinding.giphyPreviewRecyclerView.getVisibility() != View.VISIBLE) {

      AppLog.d(TAG, "showGIFs()");

      // Make sure all others are hidden.
      mSelectMediaGiphyBinding.errorMessage.setVisibility(View.INVISIBLE);
      mSelectMediaGiphyBinding.reloadButton.setVisibility(View.INVISIBLE);
      mSelectMediaGiphyBinding.progressBar.setVisibility(View.INVISIBLE);

      // Show the preview list
      mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The text is updated even when the error view is already visible, so a second error replaces
   * the first message. A resId of 0 clears the text.
   */
  private void showErrorMsg(@StringRes int resId) {

    // Set error text
    if (resId != 0) {
      mSelectMediaGiphyBinding.errorMessage.setText(resId);
    } else {
      mSelectMediaGiphyBinding.errorMessage.setText("");
    }

    if (mSelectMediaGiphyBinding.errorMessage.getVisibility() != View.VISIBLE) {
      AppLog.d(TAG, "showErrorMsg()");

      // Make sure all others are hidden.
      mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.INVISIBLE);
      mSelectMediaGiphyBinding.progressBar.setVisibility(View.INVISIBLE);

      // Show the error message
      mSelectMediaGiphyBinding.errorMessage.setVisibility(View.VISIBLE);
      mSelectMediaGiphyBinding.reloadButton.setVisibility(View.VISIBLE);
    }
  }
}
