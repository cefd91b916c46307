package com.welvanex.hangtime.adapter;

import android.widget.Filter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A Backed RecyclerView.Adapter
 *
 * This considers all the additional logic of manipulating the data set.
 */
public abstract class ArrayRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Contains the list of objects that represent the data of this
     * ArrayAdapter. The content of this list is referred to as "the array" in
     * the documentation.
     */
    protected List<T> mObjects;

    /**
     * Lock used to modify the content of {@link #mObjects}. Any write operation
     * performed on the array should be synchronized on this lock. This lock is also
     * used by the filter (see {@link #getFilter()} to make a synchronized copy of
     * the original array of data.
     */
    private final Object mLock = new Object();

    /**
     * Indicates whether or not the adapter must be notified whenever
     * {@link #mObjects} is modified.
     */
    private boolean mNotifyOnChange;

    /**
     * A copy of the original mObjects array, initialized from and then used instead as soon as
     * the ArrayFilter is used. mObjects will then only contain the filtered values.
     */
    protected ArrayList<T> mOriginalValues;

    private OnBindItemListener mOnBindItemListener;

    // CONSTRUCTOR(S) //

    /**
     * Constructor
     * @param objects The objects to represent in the list.
     */
    public ArrayRecyclerAdapter(@NonNull List<T> objects) {
        // The caller's list is kept as given rather than copied, so later changes made here appear
        // in that list, and the reverse.
        mObjects = objects;
        mNotifyOnChange = true;
    }

    /**
     * Constructor
     * @param objects The objects to represent in the list.
     */
    public ArrayRecyclerAdapter(@NonNull T[] objects) {
        // Arrays.asList gives a fixed-size list. On that list add, addAll, insert and the
        // single-item remove throw UnsupportedOperationException until a filter has taken its own
        // copy.
        this(Arrays.asList(objects));
    }

    // PUBLIC METHOD(S) //

    /**
     * Adds the specified object at the end of the array.
     * @param object The object to add at the end of the array.
     */
    public int add(T object) {
        int pos;
        boolean filtered;
        synchronized (mLock) {
            filtered = mOriginalValues != null;
            // Once a filter has run, writes go to the unfiltered copy. The visible list is rebuilt
            // only when the filter refreshes.
            if (mOriginalValues != null) {
                // The size is read before the add, so it is the new item's index. A list of 3
                // gives position 3.
                pos = mOriginalValues.size();
                mOriginalValues.add(object);
            } else {
                pos = mObjects.size();
                mObjects.add(object);
            }
        }
        if (mNotifyOnChange) {
            if (!filtered) {
                notifyItemInserted(pos);
            }

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
        return pos;
    }

    /**
     * Adds the specified Collection at the end of the array.
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(Collection<? extends T> collection) {
        int size;
        boolean filtered;
        synchronized (mLock) {
            filtered = mOriginalValues != null;
            if (mOriginalValues != null) {
                mOriginalValues.addAll(collection);
                size = mOriginalValues.size();
            } else {
                mObjects.addAll(collection);
                size = mObjects.size();
            }
        }

        if (mNotifyOnChange) {
            // The start is the size after the add minus the number added. Adding 2 to 3 items
            // gives size 5, so the range is start 3, count 2. An empty collection gives a count of
            // 0.
            if (!filtered) {
                notifyItemRangeInserted(size - collection.size(), collection.size());
            }

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Inserts the specified object at the specified index in the array.
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        boolean filtered;
        synchronized (mLock) {
            filtered = mOriginalValues != null;
            if (mOriginalValues != null) {
                // List.add(index, ...) accepts 0..size inclusive. Any other index throws
                // IndexOutOfBoundsException before any notify.
                mOriginalValues.add(index, object);
            } else {
                mObjects.add(index, object);
            }
        }

        if (mNotifyOnChange) {
            if (!filtered) {
                notifyItemInserted(index);
            }

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Removes the specified object from the array.
     * @param object The object to remove.
     */
    public int remove(T object) {
        int position;
        boolean filtered;
        synchronized (mLock) {
            filtered = mOriginalValues != null;
            if (mOriginalValues != null) {
                // The index is read before removing, since it cannot be found afterwards. Only the
                // first equal element is removed.
                position = mOriginalValues.indexOf(object);
                mOriginalValues.remove(object);
            } else {
                position = mObjects.indexOf(object);
                mObjects.remove(object);
            }
        }

        // A missing object gives -1. Then nothing is notified and -1 is returned.
        if (position != -1 && mNotifyOnChange) {
            if (!filtered) {
                notifyItemRemoved(position);
            }

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
        return position;
    }

    /**
     * Remove objects from the array
     * @param startPosition The start position of delete type
     * @param endPosition The end position of delete type
     */
    public boolean remove(int startPosition, int endPosition) {
        // Both ends are inclusive, and endPosition must be strictly greater than startPosition. A
        // single item cannot be removed this way.
        if (endPosition <= startPosition) {
            return false;
        }

        synchronized (mLock) {
            // The bound is checked against the visible list. endPosition must be at most size - 1.
            if (mObjects.size() - 1 < endPosition) {
                return false;
            }

            if (mOriginalValues != null) {
                for (T item : mObjects.subList(startPosition, endPosition + 1)) {
                    mOriginalValues.remove(item);
                }
            }

            // The result holds the items before startPosition and after endPosition. With 6 items,
            // remove(1, 3) keeps [0] and then [4, 5].
            List<T> objects = null;
            if (startPosition != 0) {
                objects = new ArrayList<>(mObjects.subList(0, startPosition));
            }
            if (endPosition < mObjects.size() - 1) {
                if (objects == null) {
                    objects = mObjects.subList(endPosition + 1, mObjects.size());
                } else {
                    objects.addAll(mObjects.subList(endPosition + 1, mObjects.size()));
                }
            }

            // objects stays null only when startPosition is 0 and endPosition is the last index,
            // that is, when every item is removed.
            if (objects != null) {
                mObjects = objects;
            } else {
                // The whole array was removed.
                mObjects = new ArrayList<>();
            }
        }

        if (mNotifyOnChange) {
            // The count includes both ends: remove(1, 3) notifies 3 removals starting at 1.
            notifyItemRangeRemoved(startPosition, (endPosition - startPosition + 1));

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
        return true;
    }

    /**
     * Remove all elements from the array.
     */
    public void clear() {
        int size;
        boolean filtered;
        synchronized (mLock) {
            filtered = mOriginalValues != null;
            if (mOriginalValues != null) {
                size = mOriginalValues.size();
                mOriginalValues.clear();
            } else {
                size = mObjects.size();
                mObjects.clear();
            }
        }

        // Clearing an already empty list sends no notification.
        if (size > 0 && mNotifyOnChange) {
            if (!filtered) {
                notifyItemRangeRemoved(0, size);
            }

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Indicates if the array is empty, that is, contains no objects.
     * @return If the array is empty.
     */
    public boolean isEmpty() {
        synchronized (mLock) {
            return mObjects.isEmpty();
        }
    }

    /**
     * Two items match when the comparator returns 0. This scans only the visible, possibly
     * filtered, items.
     */
    public boolean contains(T object, Comparator<T> comparator) {
        synchronized (mLock) {
            for (T item : mObjects) {
                if (comparator.compare(object, item) == 0) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Find the specified object in array.
     * @param object The object to find.
     */
    public T find(T object, Comparator<T> comparator) {
        synchronized (mLock) {
            for (T item : mObjects) {
                if (comparator.compare(object, item) == 0) {
                    return item;
                }
            }

            return null;
        }
    }

    /**
     * Sort the array with a supplied comparator.
     * @param comparator The comparator used to sort the array.
     */
    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            // While filtered, the unfiltered copy is sorted. The filter refresh then rebuilds the
            // visible order from it.
            if (mOriginalValues != null) {
                Collections.sort(mOriginalValues, comparator);
            } else {
                Collections.sort(mObjects, comparator);
            }
        }
        if (mNotifyOnChange) {
            // Sorting can move every item, so the whole set is reported as changed.
            notifyDataSetChanged();

            if (hasFilter()) {
                getFilter().refresh();
            }
        }
    }

    /**
     * Control whether methods that change the list ({@link #add}, {@link #addAll(Collection)},
     * {@link #insert}, {@link #remove}, {@link #clear}, {@link #sort(Comparator)}) notify
     * the adapter to have the changes reflected in the attached view.
     *
     * The default is true.
     *
     * @param notifyOnChange if true, modifications to the list will automatically notify
     * the adapter
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * Returns the item at the specified position.
     * @param position The position of the item.
     * @return The item at the specified position.
     */
    public T getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Get all items.
     * @return The items.
     */
    public List<T> getAllItems() {
        // This returns the live visible list, not a copy. While filtered it holds only the
        // matching subset.
        return this.mObjects;
    }

    /**
     * Returns the position of the specified object in the array.
     * @param object The object to retrieve the position of.
     * @return The position of the specified object in the array.
     */
    public int getPosition(T object) {
        return mObjects.indexOf(object);
    }

    /**
     * @param onBindItemListener When item bound.
     */
    public void setOnBindItemListener(OnBindItemListener onBindItemListener) {
        mOnBindItemListener = onBindItemListener;
    }

    // OVERRIDE METHOD(S) //

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        synchronized (mLock) {
            return mObjects.size();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever it moves.
        return position;
    }

    /**
     * @param holder The holder.
     * @param position The position.
     */
    @CallSuper
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The listener is optional. Subclasses still reach here through super so it fires when
        // set.
        if (mOnBindItemListener == null) {
            return;
        }

        mOnBindItemListener.onBoundItem(this, position);
    }


    // PROTECTED METHOD(S) //

    protected boolean hasFilter() {
        // Subclasses that return true here must also return a non-null ArrayFilter from getFilter.
        // Every write calls getFilter().refresh() once this is true.
        return false;
    }

    // SUB-CLASS(ES) //

    public interface OnBindItemListener {

        /**
         * position is the index in this adapter's item list, which may differ from the adapter
         * row.
         */
        public void onBoundItem(ArrayRecyclerAdapter adapter, int position);

    }

    /**
     * <p>An array filter constrains the content of the array adapter. The
     * actual filtering is done by {@link #filter(CharSequence, List)}.</p>
     */
    public abstract class ArrayFilter extends Filter {

        /**
         * The last constraint is kept so refresh() can re-run the same query after the data
         * changes.
         */
        private CharSequence mConstraint;

        /**
         * {@inheritDoc}
         */
        @Override
        protected final FilterResults performFiltering(CharSequence prefix) {
            mConstraint = prefix;
            FilterResults results = new FilterResults();

            // The first filter run snapshots the current items. From then on mObjects holds only
            // results, and writes go to mOriginalValues.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mObjects);
                }
            }

            // A null or empty constraint shows every original item, as a fresh copy.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<T> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<T> values;
                synchronized (mLock) {
                    // The copy is made under the lock, and filter() runs on the copy outside it.
                    // The subclass filter therefore never holds mLock.
                    values = new ArrayList<>(mOriginalValues);
                }

                ArrayList<T> newValues = filter(prefix, values);
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        /**
         * @param prefix Constraints.
         * @param values The original data set.
         * @return The filtered values.
         */
        protected abstract ArrayList<T> filter(CharSequence prefix, List<T> values);

        /**
         * {@inheritDoc}
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread. The result list itself becomes the
            // visible list.
            mObjects = (List<T>) results.values;

            notifyDataSetChanged();
        }

        /**
         * Refresh with filter results.
         */
        void refresh() {
            // Filter.filter is asynchronous. Results arrive later through publishResults.
            filter(mConstraint);
        }
    }

    /**
     * Returns the filter of this adapter, or null if it has none.
     */
    public ArrayFilter getFilter() {
        // No filter by default. This must stay consistent with hasFilter().
        return null;
    }
}
