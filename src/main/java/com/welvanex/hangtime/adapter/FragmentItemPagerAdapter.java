package com.welvanex.hangtime.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fragment pager adapter that tells listeners which page fragment it hands out or destroys for
 * each position, so the host can keep references to the live pages.
 */
public abstract class FragmentItemPagerAdapter extends FragmentPagerAdapter {

    public interface OnInstantiateItemListener {
        void onInstantiateItem(FragmentPagerAdapter adapter, Object object, int position);
    }

    public interface OnDestroyItemListener {
        void onDestroyItem(FragmentPagerAdapter adapter, Object object, int position);
    }

    private OnInstantiateItemListener mOnInstantiateItemListener;
    private OnDestroyItemListener mOnDestroyItemListener;

    public FragmentItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setOnInstantiateListener(OnInstantiateItemListener listener) {
        mOnInstantiateItemListener = listener;
    }

    public void setOnDestroyItemListener(OnDestroyItemListener listener) {
        mOnDestroyItemListener = listener;
    }

    /**
     * The returned fragment is either new or the one the fragment manager restored for this
     * position; the listener gets it in both cases.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (mOnInstantiateItemListener != null) {
            mOnInstantiateItemListener.onInstantiateItem(this, object, position);
        }
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (mOnDestroyItemListener != null) {
            mOnDestroyItemListener.onDestroyItem(this, object, position);
        }
    }
}
