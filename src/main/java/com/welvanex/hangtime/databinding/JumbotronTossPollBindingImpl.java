/*
 * Implements the poll toss binding. It maps the inflated view tree into the view fields, listens
 * for changes on the poll view model, and pushes poll data into the avatar, author name, question
 * text and the two included bindings. State is a mask of dirty bits guarded by synchronized(this).
 * Setters and change callbacks set bits and request a rebind; executeBindings later takes and
 * clears the mask, reads the poll once and writes only the views whose bits were set. Child
 * bindings are invalidated, queried and executed together with this one.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class JumbotronTossPollBindingImpl extends JumbotronTossPollBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are seven binding slots in all; slot 0, the root, holds two included layouts that
        // fill slots 4 and 5 in the order given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"jumbotron_toss_poll_choices", "jumbotron_toss_poll_results"},
            new int[] {4, 5},
            new int[] {R.layout.jumbotron_toss_poll_choices,
                R.layout.jumbotron_toss_poll_results});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toss-by text has no binding expression, so it is found by id and placed in slot 6.
        sViewsWithIds.put(R.id.jumbotron_toss_by, 6);
    }

    public JumbotronTossPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the seven-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are used: 0 for the poll, and 1 and 2 for the results and
        // choices bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.jumbotronPollQuestion.setTag(null);
        this.tossContainer.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the starting mask becomes 0x10 and the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks tested in executeBindings (0x11 and 0x19), so the
                // next pass rewrites every view.
                mDirtyFlags = 0x10L;
        }
        jumbotronPollChoices.invalidateAll();
        jumbotronPollResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 and 0x4 child bits; with no bits
            // set, the answer depends on the children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jumbotronPollChoices.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the poll variable id is accepted; any other id returns false, so the caller knows
        // nothing was set.
        if (67 == variableId) {
            setPoll((com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPoll(@Nullable com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel Poll) {
        // Moves the change listener in slot 0 from the old poll to the new one before storing it.
        updateRegistration(0, Poll);
        this.mPoll = Poll;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so a new poll, or null, rewrites all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoices.setLifecycleOwner(lifecycleOwner);
        jumbotronPollResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePoll((com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel) object, fieldId);
            case 1 :
                return onChangeJumbotronPollResults((com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding) object, fieldId);
            case 2 :
                return onChangeJumbotronPollChoices((com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoll(com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel Poll, int fieldId) {
        if (fieldId == com.welvanex.hangtime.BR._all) {
            synchronized(this) {
                    // A change to all properties marks the whole poll dirty.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            // Property 99 sets 0x8, and only the 0x19 mask includes it, so just the question text
            // is reread. For example, a mask of 0x8 skips the 0x11 block and leaves the avatar,
            // author and children untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollResults(com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding JumbotronPollResults, int fieldId) {
        if (fieldId == com.welvanex.hangtime.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoices(com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding JumbotronPollChoices, int fieldId) {
        if (fieldId == com.welvanex.hangtime.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so changes that arrive during the pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pollPollQuestion = null;
        android.view.View.OnClickListener pollOnClickAuthor = null;
        java.util.ArrayList<java.lang.String> pollPollTossChoices = null;
        com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel poll = mPoll;
        int pollBorderColor = 0;
        com.welvanex.hangtime.plugins.polls.toss.PollToss pollToss = null;
        android.text.SpannableStringBuilder pollAuthorDesc = null;
        java.lang.String pollAuthorAvatarUrl = null;
        android.graphics.drawable.Drawable pollAvatarBackground = null;

        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null poll every local keeps its default, null or 0, and those defaults
                // are written out, clearing the views.
                if (poll != null) {
                    // read poll.borderColor
                    pollBorderColor = poll.getBorderColor();
                    // read poll.pollToss
                    pollToss = poll.getPollToss();
                    // read poll.authorDesc
                    pollAuthorDesc = poll.getAuthorDesc();
                    // read poll.authorAvatarUrl
                    pollAuthorAvatarUrl = poll.getAuthorAvatarUrl();
                    // read poll.avatarBackground
                    pollAvatarBackground = poll.getAvatarBackground();
                    // read poll.onClickAuthor()
                    pollOnClickAuthor = poll.onClickAuthor();
                }

                // The choices come from the toss itself; a null toss leaves them null.
                if (pollToss != null) {
                    // read poll.pollToss.choices
                    pollPollTossChoices = pollToss.getChoices();
                }
            }

            if (poll != null) {
                // read poll.pollQuestion
                pollPollQuestion = poll.getPollQuestion();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The listener, background drawable, avatar url and border color all go to the same
            // avatar view, in this order.
            this.authorAvatar.setOnClickListener(pollOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, pollAvatarBackground);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, pollAuthorAvatarUrl);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, pollBorderColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, pollAuthorDesc);
            // Passes the values to the included bindings, which only mark themselves dirty until
            // they are executed below.
            jumbotronPollChoices.setValues(pollPollTossChoices);
            jumbotronPollResults.setPoll(pollToss);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollQuestion, pollPollQuestion);
        }
        // Runs the child bindings after their inputs were set in this pass, so they reflect the
        // current toss.
        executeBindingsOn(jumbotronPollChoices);
        executeBindingsOn(jumbotronPollResults);
    }
    /**
     * Starts with every bit set, though the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poll
        flag 1 (0x2L): jumbotronPollResults
        flag 2 (0x4L): jumbotronPollChoices
        flag 3 (0x8L): poll property 99
        flag 4 (0x10L): null
    flag mapping end*/
}
