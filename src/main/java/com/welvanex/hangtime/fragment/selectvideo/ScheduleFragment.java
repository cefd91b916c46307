/*
 * Shows a paged program list backed entirely by a ScheduleProvider: the adapter reads the count
 * and the programs straight from it, and the provider calls back through ScheduleConsumer when
 * pages arrive, are cleared or fail. A scroll listener asks for the next page near the end, and
 * each callback switches which of the list, message and progress bar is shown. Each row binds a
 * ScheduleProgram through its own ProgramViewModel, which turns the program into display strings
 * and visibilities for data binding and opens a details dialog on tap. The provider and adapter
 * live as long as the fragment, while the consumer link lasts only as long as its view.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentScheduleBinding;
import com.welvanex.hangtime.databinding.ListItemScheduleProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.model.ScheduleProgram;
import com.welvanex.hangtime.provider.ScheduleProvider;
import com.welvanex.hangtime.util.AppLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The program schedule: pages of programs from the ScheduleProvider, one row each, with a loading
 * row at the end while more pages exist. Tapping a program shows its details.
 */
public class ScheduleFragment extends Fragment implements ScheduleProvider.ScheduleConsumer {
    private static final String TAG = "ScheduleFragment";
    /**
     * View types for the adapter: one for program rows and one for the single trailing loading
     * row.
     */
    private static final int TYPE_PROGRAM = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * Provider callbacks reach this binding only while this fragment is the consumer, which
     * onDestroyView ends.
     */
    private FragmentScheduleBinding mFragmentScheduleBinding;
    private ScheduleProvider mScheduleProvider;
    private ScheduleAdapter mScheduleAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    public ScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than with the view, so they outlive view recreation; each new
        // view still asks for the first page again.
        mScheduleProvider = new ScheduleProvider();
        mScheduleAdapter = new ScheduleAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentScheduleBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false);
        return mFragmentScheduleBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFragmentScheduleBinding.scheduleRecyclerView.setLayoutManager(mLinearLayoutManager);
        mFragmentScheduleBinding.scheduleRecyclerView.setAdapter(mScheduleAdapter);
        mFragmentScheduleBinding.scheduleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once at most one program row is left below the last
                // fully visible row.
                int remaining = mScheduleProvider.getProgramCount() - mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;
                // Example: 20 programs with row 18 last fully visible gives remaining 1 and a
                // request; isLoading keeps repeated scroll events from asking twice. When no row
                // is fully visible the position is -1, and remaining equals the program count.
                if (!mScheduleProvider.isLoading() && mScheduleProvider.hasMorePages() && remaining <= 1) {
                    mScheduleProvider.getNextPage();
                }
            }
        });

        // The provider reports to this fragment only while its view exists.
        mScheduleProvider.setScheduleConsumer(this);
        // The progress bar covers the list until the first callback arrives.
        showProgressbar();
        // Requested after the consumer is set, so the answer reaches this fragment.
        mScheduleProvider.getFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks no longer reach this fragment's destroyed binding.
        mScheduleProvider.setScheduleConsumer(null);
    }

    @Override
    public void onScheduleUpdated(int indexFrom, int addedCount) {
        AppLog.d(TAG, String.format("(onScheduleUpdated) - %1$d programs added at %2$d", addedCount, indexFrom));
        if (mScheduleProvider.getProgramCount() > 0) {
            // The whole list is redrawn; indexFrom and addedCount are only logged.
            mScheduleAdapter.notifyDataSetChanged();
            showPrograms();
        } else {
            // Zero programs after an update shows the no-programs message instead of an empty
            // list.
            showMessage(R.string.schedule_no_programs);
        }
    }

    @Override
    public void onScheduleCleared() {
        // A cleared schedule shows the list, which is then empty or holds only the loading row,
        // not a message.
        mScheduleAdapter.notifyDataSetChanged();
        showPrograms();
    }

    @Override
    public void onScheduleLoadError(int code, @Nullable String message) {
        AppLog.e(TAG, String.format("(onScheduleLoadError) - code: %1$d, message: %2$s", code, message));
        // Any load error replaces the list with the generic error text, even when programs were
        // already shown.
        showMessage(R.string.error_generic_load);
    }

    /**
     * Exactly one of the list, the message and the progress bar is visible at a time.
     */
    private void showProgressbar() {
        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.VISIBLE);
    }

    private void showPrograms() {
        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.VISIBLE);
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.INVISIBLE);
    }

    private void showMessage(@StringRes int message) {
        mFragmentScheduleBinding.scheduleErrorMessage.setText(message);
        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.VISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Inner class, so it can reach the fragment's TAG and fragment manager.
     */
    public class ProgramViewModel extends BaseObservable {
        /**
         * Both patterns use the default locale and time zone: the time shows hour, minutes, an
         * AM/PM marker and the zone; the date shows the weekday name and month/day.
         */
        private final DateFormat mTimeFormat = new SimpleDateFormat("h:mma z");
        private final DateFormat mDateFormat = new SimpleDateFormat("EEEE MM/dd");
        /**
         * Null until setProgram; until then every getter returns empty text or GONE.
         */
        private ScheduleProgram mProgram;

        public void setProgram(ScheduleProgram program) {
            mProgram = program;
            // notifyChange refreshes every bindable property at once.
            notifyChange();
        }

        @Bindable
        public String getProgramName() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getName()) ? mProgram.getName() : "");
        }

        @Bindable
        public String getStartDate() {
            return (mProgram != null && mProgram.getStartTime() != null ? mDateFormat.format(mProgram.getStartTime()) : "");
        }

        @Bindable
        public String getStartTime() {
            return (mProgram != null && mProgram.getStartTime() != null ? mTimeFormat.format(mProgram.getStartTime()) : "");
        }

        @Bindable
        public String getPrize() {
            return (mProgram != null && !TextUtils.isEmpty(mProgram.getPrize()) ? mProgram.getPrize() : "");
        }

        /**
         * A view is VISIBLE only when the program's display flag for it is on and its text is
         * non-empty.
         */
        @Bindable
        public int getNameVisibility() {
            return (mProgram != null && mProgram.isDisplayName() && !getProgramName().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getStartDateVisibility() {
            // Date and time share the isDisplayTime flag; each is still hidden on its own when its
            // text is empty.
            return (mProgram != null && mProgram.isDisplayTime() && !getStartDate().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getTimeVisibility() {
            return (mProgram != null && mProgram.isDisplayTime() && !getStartTime().equals("") ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getPrizeVisibility() {
            return (mProgram != null && mProgram.isDisplayPrize() && !getPrize().equals("") ? View.VISIBLE : View.GONE);
        }

        /**
         * The bar behind the texts is shown only while at least one text is shown.
         */
        @Bindable
        public int getBottomBarBackgroundVisibility() {
            return (getNameVisibility() == View.VISIBLE || getStartDateVisibility() == View.VISIBLE
                    || getTimeVisibility() == View.VISIBLE || getPrizeVisibility() == View.VISIBLE
                    ? View.VISIBLE : View.GONE);
        }

        public void onProgramClicked(View view) {
            AppLog.d(TAG, String.format("(onProgramClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
            // Needs both a program and a fragment manager; the dialog gets the program's name and
            // its description.
            if (mProgram != null && getFragmentManager() != null) {
                ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(
                        getProgramName(), mProgram.getDescription(), "", null);
                dialog.show(getFragmentManager(), "dialog");
            }
        }
    }

    private class ProgramHolder extends RecyclerView.ViewHolder {
        ListItemScheduleProgramBinding mDataBinding;

        /**
         * One view model per holder, reused for every program later bound to it.
         */
        ProgramHolder(ListItemScheduleProgramBinding binding) {
            super(binding.getRoot());
            mDataBinding = binding;
            mDataBinding.setViewModel(new ProgramViewModel());
        }

        void bind(ScheduleProgram program) {
            mDataBinding.getViewModel().setProgram(program);
            // Applies the new values at once, so a recycled row shows the new program instead of
            // the previous one until the next frame.
            mDataBinding.executePendingBindings();
            String imageUrl = program.getImageUrl();
            // Uses the application context, so the load is not tied to the activity; a null URL is
            // passed as an empty string, and the placeholder shows until an image loads.
            Glide.with(getActivity().getApplicationContext()).load(imageUrl == null ? "" : imageUrl)
                    .placeholder(R.drawable.guide_tile_default_background)
                    .transform(new CenterCrop()).transition(DrawableTransitionOptions.withCrossFade())
                    .into(mDataBinding.programImage);
        }
    }

    private class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The loading row binds nothing, so a bare anonymous ViewHolder is enough.
            if (viewType == TYPE_LOADING) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_progress_bar, parent, false)) {
                };
            }
            ListItemScheduleProgramBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_schedule_program, parent, false);
            return new ProgramHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loading rows are skipped; a program row's position indexes the provider directly,
            // since the loading row can only sit at index count.
            if (getItemViewType(position) == TYPE_PROGRAM) {
                ((ProgramHolder) holder).bind(mScheduleProvider.getProgramAt(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row after the last program is the loading row.
            return (position == mScheduleProvider.getProgramCount() ? TYPE_LOADING : TYPE_PROGRAM);
        }

        @Override
        public int getItemCount() {
            // Example: 20 programs with more pages gives 21 rows, with row 20 as the loading row;
            // without more pages there are 20 rows and no loading row.
            return mScheduleProvider.getProgramCount() + (mScheduleProvider.hasMorePages() ? 1 : 0);
        }
    }
}
