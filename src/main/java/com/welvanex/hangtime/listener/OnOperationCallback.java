package com.welvanex.hangtime.listener;

import androidx.annotation.Nullable;

/**
 * Result of an asynchronous operation. On success the exception is null and the result holds the
 * value; on failure the exception says why.
 */
public interface OnOperationCallback<T> {

    void onCompleted(@Nullable Exception e, T result);
}
