/*
 * Binds a Toss to the jumbotron wrapper layout in both directions. executeBindings shows
 * tossModel.sender.username in the name TextView. An InverseBindingListener, installed as a text
 * watcher during a full bind, writes edits from that TextView back to the sender with setUsername.
 * The Toss itself is not observed (zero observable slots), so changes inside it show only after
 * setTossModel or invalidateAll. mDirtyFlags, guarded by the instance lock, records whether the
 * model changed (0x1) or a full bind is pending (0x2).
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewItemJumbotronWrapperBindingImpl extends ViewItemJumbotronWrapperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_by_txt, 2);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_avatar_img_container, 3);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_avatar_img, 4);
        sViewsWithIds.put(R.id.barrier3, 5);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper, 6);
    }
    // Writes the edited name text back to tossModel.sender.username
    private InverseBindingListener jumbotronTossWrapperAvatarNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the whole current text as a String each time the TextView reports a change.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(jumbotronTossWrapperAvatarName);
            // localize variables for thread safety
            Toss tossModel = mTossModel;
            boolean tossModelJavaLangObjectNull = false;
            User tossModelSender = null;
            boolean tossModelSenderJavaLangObjectNull = false;



            tossModelJavaLangObjectNull = (tossModel) != (null);
            // A null Toss or a null sender drops the edit silently; nothing is created to hold it.
            if (tossModelJavaLangObjectNull) {


                tossModelSender = tossModel.getSender();

                tossModelSenderJavaLangObjectNull = (tossModelSender) != (null);
                if (tossModelSenderJavaLangObjectNull) {




                    // setUsername does not mark this binding dirty, so the TextView is not
                    // rewritten from the model after an edit.
                    tossModelSender.setUsername(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewItemJumbotronWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the Toss is kept as a plain field, not listened to.
        super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (View) bindings[6]
            , (CircleImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.jumbotronTossWrapperAvatarName.setTag(null);
        this.jumbotronTossWrapperConstraintLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x2, which binds the name (mask 0x3) and installs the text
        // watcher (mask 0x2).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x2, so the watcher is installed on the first pass and
                // after each later invalidateAll, never on a plain setTossModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the generated id of the tossModel variable
        if (55 == variableId) {
            setTossModel((Toss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTossModel(@Nullable Toss TossModel) {
        // Stored without registering a listener, so changes inside the Toss are not seen until the
        // next setTossModel or invalidateAll.
        this.mTossModel = TossModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch always falls through to false, since nothing is ever registered to be
        // routed here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Toss tossModel = mTossModel;
        User tossModelSender = null;
        String tossModelSenderUsername = null;

        // Example: after setTossModel only 0x1 is set. 0x1 & 0x3 is nonzero, so the username is
        // read and shown; 0x1 & 0x2 is zero, so the watcher is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tossModel != null) {
                    tossModelSender = tossModel.getSender();
                }


                // A null Toss or a null sender leaves the username null, and that null is written
                // to the TextView.
                if (tossModelSender != null) {
                    tossModelSenderUsername = tossModelSender.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.jumbotronTossWrapperAvatarName, tossModelSenderUsername);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.jumbotronTossWrapperAvatarName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, jumbotronTossWrapperAvatarNameandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tossModel
        flag 1 (0x2L): null
    flag mapping end*/
}
