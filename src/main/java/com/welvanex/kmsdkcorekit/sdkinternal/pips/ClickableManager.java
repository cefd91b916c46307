/*
 * Keeps clickables by id, both those added by callers and those built from incoming binary frames,
 * behind one fair reentrant lock. process passes a frame through ClickableProcessor into pooled
 * raw records, then through ClickablePresenter into screen-space ClickableInfo. onDynamicData then
 * rebuilds the generated clickables, drops those the frame no longer holds and hands the pooled
 * objects back. A listener hears of each generated clickable created and each clickable destroyed.
 * Each obtain method leaves the lock held and must be paired with returnControl on the same
 * thread.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ClickableManager {

    private OnClickableChangeListener mOnClickableChangeListener;

    /**
     * Holds every clickable, generated ones included. mGeneratedClickables is the subset built
     * from frame data; it is used to block manual removal and to find stale entries.
     */
    private Map<Integer, Clickable> mClickables;
    private Map<Integer, Clickable> mGeneratedClickables;
    /**
     * Fair, so waiting threads get the lock in order of arrival. It is reentrant, which lets
     * process call onDynamicData while already holding it.
     */
    private final ReentrantLock mMutex;
    private ShapeProvider mShapeProvider;
    private ClickableInfoPool mInfoPool;
    private RawClickableInfoPool mRawInfoPool;
    private ClickableProcessor mProcessor;
    private ClickablePresenter mPresenter;


    /**
     * notifyScreenChange should run before process, because the presenter's scale factors start at
     * 0.
     */
    public ClickableManager(Context context, ShapeProvider shapeProvider) {
        mClickables = new HashMap<>();
        mGeneratedClickables = new HashMap<>();
        mShapeProvider = shapeProvider;
        mInfoPool = new ClickableInfoPool();
        mRawInfoPool = new RawClickableInfoPool();
        mProcessor = new ClickableProcessor(mRawInfoPool);
        mPresenter = new ClickablePresenter(context, mInfoPool);
        mMutex = new ReentrantLock(true);
    }


    public void setOnClickableChangeListener(OnClickableChangeListener listener) {
        mOnClickableChangeListener = listener;
    }


    /**
     * A clickable already stored under the same id is replaced. That includes a generated one,
     * whose id stays in mGeneratedClickables.
     */
    public void add(@NonNull Clickable clickable) {
        try {
            mMutex.lock();
            mClickables.put(clickable.getId(), clickable);
        }
        finally {
            mMutex.unlock();
        }
    }


    /**
     * Throws IllegalArgumentException for a generated id; those leave only when a later frame
     * omits them or through removeAll. An unknown id is ignored.
     */
    public void remove(int id) {
        try {
            mMutex.lock();

            if (mGeneratedClickables.containsKey(id)) {
                throw new IllegalArgumentException(
                        "Cannot remove a dynamically generated clickable!");
            }

            mClickables.remove(id);
        }
        finally {
            mMutex.unlock();
        }
    }


    public void remove(@NonNull Clickable clickable) {
        try {
            mMutex.lock();

            if (mGeneratedClickables.containsKey(clickable.getId())) {
                throw new IllegalArgumentException(
                        "Cannot remove a dynamically generated clickable!");
            }

            mClickables.remove(clickable.getId());
        }
        finally {
            mMutex.unlock();
        }
    }


    /**
     * Tells the listener about every clickable, manual ones included, before clearing both maps.
     */
    public void removeAll() {
        try {
            mMutex.lock();

            if (mOnClickableChangeListener != null) {
                Collection<Clickable> clickables = mClickables.values();
                for (Clickable clickable : clickables) {
                    mOnClickableChangeListener.onDestroyClickable(clickable);
                }
            }

            mClickables.clear();
            mGeneratedClickables.clear();
        }
        finally {
            mMutex.unlock();
        }
    }


    /**
     * Returns with the lock still held, so no other thread can change the map while the caller
     * uses the result. Each call adds one hold that returnControl must release. Returns null for
     * an unknown id.
     */
    public Clickable obtainClickable(int id) {
        mMutex.lock();
        return mClickables.get(id);
    }


    /**
     * Returns a live view of the map values, not a copy, so it may only be iterated until
     * returnControl releases the lock.
     */
    public Collection<Clickable> obtainClickables() {
        mMutex.lock();
        return mClickables.values();
    }


    public Collection<Clickable> obtainGeneratedClickables() {
        mMutex.lock();
        return mGeneratedClickables.values();
    }


    /**
     * Releases every hold the calling thread has, so one call balances any number of obtain calls.
     * On a thread that holds none it does nothing.
     */
    public void returnControl() {
        int holdCount = mMutex.getHoldCount();

        for (int i = 0; i < holdCount; ++i) {
            mMutex.unlock();
        }
    }


    /**
     * A null result from the processor means nothing changed, and the current clickables are
     * returned as they are. Otherwise the generated clickables are rebuilt first. Either way a new
     * list is returned, which callers can iterate after the lock is released.
     */
    public Collection<Clickable> process(byte[] data) {
        Collection<Clickable> clickables = null;

        try {
            mMutex.lock();
            List<RawClickableInfo> raw = mProcessor.process(data);

            if (raw == null) {
                clickables = new ArrayList<>(mClickables.values());
            }

            else {
                List<ClickableInfo> info = mPresenter.process(raw);
                // Raw records go back to their pool once converted, and info records go back after
                // onDynamicData has copied their values into clickables.
                mRawInfoPool.releaseAll(raw);
                onDynamicData(info);
                mInfoPool.releaseAll(info);
                clickables = new ArrayList<>(mClickables.values());
            }
        }
        finally {
            mMutex.unlock();
        }

        return clickables;
    }


    public void notifyScreenChange(float width, float height) {
        mPresenter.notifyScreenChange(width, height);
    }


    private void onDynamicData(@NonNull Collection<ClickableInfo> infoData) {
        try {
            mMutex.lock();

            // Ensure that old dynamic data is cleaned up
            Set<Integer> removed = new HashSet<>(mGeneratedClickables.keySet());
            // Each id present in this frame is taken out of the set, so what is left is the
            // generated ids the frame no longer holds. Generated ids {1, 2, 3} and a frame holding
            // 2 and 4 leave {1, 3} to remove.
            for (ClickableInfo info : infoData) {
                // Null entries come from null raw records, which the presenter passes through as
                // null.
                if (info == null) {
                    continue;
                }
                Clickable clickable = updateDynamic(info);
                removed.remove(clickable.getId());
            }

            // Stale ids leave both maps, and the listener is told only about clickables that were
            // actually generated.
            for (Integer removeId : removed) {
                mClickables.remove(removeId);
                Clickable removed_clickable = mGeneratedClickables.remove(removeId);
                if (removed_clickable != null && mOnClickableChangeListener != null) {
                    mOnClickableChangeListener.onDestroyClickable(removed_clickable);
                }
            }
        }
        finally {
            mMutex.unlock();
        }
    }


    /**
     * Always builds a new ShapeClickable, even when the id already exists. The new object replaces
     * the old one in both maps and is reported through onCreateClickable.
     */
    private Clickable updateDynamic(ClickableInfo info) {
        Clickable clickable = new ShapeClickable(info.id, mShapeProvider);
        mClickables.put(info.id, clickable);
        mGeneratedClickables.put(info.id, clickable);

        clickable.set(info.x, info.y, info.width, info.height);
        clickable.setFrameOffset(info.frameOffset);

        if (clickable instanceof ShapeClickable) {
            ((ShapeClickable) clickable).setShape(info.shape);
        }

        if (mOnClickableChangeListener != null) {
            mOnClickableChangeListener.onCreateClickable(clickable);
        }

        return clickable;
    }


    public interface OnClickableChangeListener {
        void onCreateClickable(Clickable clickable);
        void onDestroyClickable(Clickable clickable);
    }
}
