/*
 * Binds the four-choice list. setValues stores the list and marks bit 0x10. executeBindings turns
 * the list's size and first four entries into each child row's pollChoice and into the visibility
 * of rows three and four. The four child bindings are treated as part of this one: invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to each of them. Changes a child reports
 * arrive through onFieldChange and set that child's own bit. Every rebind pass ends by executing
 * each child's bindings, so the children show the values just handed to them.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welvanex.hangtime.R;

public class JumbotronTossPollChoicesBindingImpl extends JumbotronTossPollChoicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the same choice layout four times, and the includes land in
        // binding slots 1 to 4 in order.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice"},
            new int[] {1, 2, 3, 4},
            new int[] {com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice,
                com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice,
                com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice,
                com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice});
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier takes slot 5, which makes the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.barrier4, 5);
    }

    public JumbotronTossPollChoicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, and onFieldChange handles ids 0 to 3, each cast to a
        // child binding. Slots map in order: 1 is choice one, 2 is two, 3 is three and 4 is four.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[4]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[1]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[3]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.jumbotronPollChoices.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit 0x20, which the 0x30 mask in executeBindings accepts. It
                // then invalidates each child so the whole tree rebinds.
                mDirtyFlags = 0x20L;
        }
        jumbotronPollChoiceOne.invalidateAll();
        jumbotronPollChoiceTwo.invalidateAll();
        jumbotronPollChoiceThree.invalidateAll();
        jumbotronPollChoiceFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because executeBindings runs the
        // children as well.
        if (jumbotronPollChoiceOne.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceTwo.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceThree.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 90 is accepted, and any other id returns false.
        if (90 == variableId) {
            setValues((java.util.ArrayList<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValues(@Nullable java.util.ArrayList<java.lang.String> Values) {
        this.mValues = Values;
        synchronized(this) {
            // Bit 0x10 marks values, and together with the all bit 0x20 it makes up the 0x30 mask
            // that drives every update below.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so each child observes with the same owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.jumbotronPollChoiceOne.setLifecycleOwner(lifecycleOwner);
        this.jumbotronPollChoiceTwo.setLifecycleOwner(lifecycleOwner);
        this.jumbotronPollChoiceThree.setLifecycleOwner(lifecycleOwner);
        this.jumbotronPollChoiceFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as 0 to three, 1 to two, 2 to one and 3 to four. Each
        // handler sets its own bit: 0x1, 0x2, 0x4 or 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeJumbotronPollChoiceThree((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 1 :
                return onChangeJumbotronPollChoiceTwo((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 2 :
                return onChangeJumbotronPollChoiceOne((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 3 :
                return onChangeJumbotronPollChoiceFour((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceFour(JumbotronTossPollChoiceBinding JumbotronPollChoiceFour, int fieldId) {
        // Only field id 0 of the child marks this binding, and any other field id returns false
        // without setting a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceOne(JumbotronTossPollChoiceBinding JumbotronPollChoiceOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceThree(JumbotronTossPollChoiceBinding JumbotronPollChoiceThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceTwo(JumbotronTossPollChoiceBinding JumbotronPollChoiceTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means bits set by a racing setter survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.String> values = mValues;
        java.lang.String jumbotronPollChoiceOneValuesJavaUtilArrayListGetJavaLangStringString = null;
        java.lang.String jumbotronPollChoiceTwoValuesJavaUtilArrayListIntegerGetIntInt = null;
        int valuesJavaUtilArraySize = 0;
        int jumbotronPollChoiceThreeAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean valuesJavaUtilArraySize3 = false;
        boolean valuesJavaUtilArraySize2 = false;
        int jumbotronPollChoiceFourAndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x30L) != 0) {



                // A null list counts as size 0. Rows three and four are then hidden, and choices
                // one and two receive null.
                if (values != null) {
                    // read values != null ? values.size() : 0
                    valuesJavaUtilArraySize = values.size();
                    // read values.get(1)
                    jumbotronPollChoiceTwoValuesJavaUtilArrayListIntegerGetIntInt = values.get(1);
                    // read values.get(0)
                    jumbotronPollChoiceOneValuesJavaUtilArrayListGetJavaLangStringString = values.get(0);
                }
                else {
                    // read values != null ? values.size() : 0
                    valuesJavaUtilArraySize = 0;
                }
                // read values.size() > 2
                valuesJavaUtilArraySize2 = valuesJavaUtilArraySize > 2;
                // read values.size() > 3
                valuesJavaUtilArraySize3 = valuesJavaUtilArraySize > 3;
            // Records in the local copy which branch each visibility test took: 0x80 or 0x40 for
            // size > 2, and 0x200 or 0x100 for size > 3.
            if((dirtyFlags & 0x30L) != 0) {
                if(valuesJavaUtilArraySize2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(valuesJavaUtilArraySize3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read values.size() > 2 ? View.VISIBLE : View.GONE
                jumbotronPollChoiceThreeAndroidViewViewGONEAndroidViewViewVISIBLE = ((valuesJavaUtilArraySize2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read values.size() > 3 ? View.VISIBLE : View.GONE
                jumbotronPollChoiceFourAndroidViewViewGONEAndroidViewViewVISIBLE = ((valuesJavaUtilArraySize3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a three-entry list gives size 3, so size > 2 is true and size > 3 is false. Row
        // three becomes VISIBLE and gets values.get(2), while row four becomes GONE and gets null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.jumbotronPollChoiceFour.getRoot().setVisibility(jumbotronPollChoiceFourAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.jumbotronPollChoiceOne.setPollChoice(jumbotronPollChoiceOneValuesJavaUtilArrayListGetJavaLangStringString);
            this.jumbotronPollChoiceThree.getRoot().setVisibility(jumbotronPollChoiceThreeAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.jumbotronPollChoiceTwo.setPollChoice(jumbotronPollChoiceTwoValuesJavaUtilArrayListIntegerGetIntInt);
            // Indexes 2 and 3 are read only when the matching size test passed, so those reads
            // stay within the list.
            this.jumbotronPollChoiceThree.setPollChoice(valuesJavaUtilArraySize2 ? values.get(2) : null);
            this.jumbotronPollChoiceFour.setPollChoice(valuesJavaUtilArraySize3 ? values.get(3) : null);
        }
        // These calls come after the pollChoice values are set above, so the children rebind with
        // the new text in this same pass.
        executeBindingsOn(jumbotronPollChoiceOne);
        executeBindingsOn(jumbotronPollChoiceTwo);
        executeBindingsOn(jumbotronPollChoiceThree);
        executeBindingsOn(jumbotronPollChoiceFour);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: jumbotronPollChoiceThree
        0x2L: jumbotronPollChoiceTwo
        0x4L: jumbotronPollChoiceOne
        0x8L: jumbotronPollChoiceFour
        0x10L: values
        0x20L: all
        0x40L: values.size() > 2 ? View.VISIBLE : View.GONE (false)
        0x80L: values.size() > 2 ? View.VISIBLE : View.GONE (true)
        0x100L: values.size() > 3 ? View.VISIBLE : View.GONE (false)
        0x200L: values.size() > 3 ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
