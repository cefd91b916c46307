package com.welvanex.hangtime.util;

/**
 * A mutable long that an anonymous class can update through a final reference.
 */
public class MyOwnFreakingOptionalLong {

    public long value;
}
