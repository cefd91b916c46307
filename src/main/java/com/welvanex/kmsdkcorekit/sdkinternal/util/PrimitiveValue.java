/*
 * Immutable tagged wrapper that pairs a value with a Type tag for null, boolean, int, long, float,
 * double, String or object array. from maps a boxed object to the matching constructor and returns
 * null, not a wrapper, for any other type. The asX accessors do not throw on a type mismatch: they
 * return false, 0 or null, and they widen int to long and float to double. equals and hashCode
 * follow the same widening, so an INTEGER holding 5 equals a LONG holding 5L and both hash alike,
 * while arrays compare by reference.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import androidx.annotation.NonNull;

public class PrimitiveValue {

    @SuppressWarnings("unchecked")
    public static PrimitiveValue from(Object o) {
        if (o == null) {
            return new PrimitiveValue();
        }
        else if (o instanceof Boolean) {
            return new PrimitiveValue(((Boolean)o).booleanValue());
        }
        else if (o instanceof Byte) {
            // There is no byte or short constructor, so these widen to the int constructor and
            // produce an INTEGER value; for example, a Byte 7 becomes INTEGER 7.
            return new PrimitiveValue(((Byte)o).byteValue());
        }
        else if (o instanceof Short) {
            return new PrimitiveValue(((Short)o).shortValue());
        }
        else if (o instanceof Integer) {
            return new PrimitiveValue(((Integer)o).intValue());
        }
        else if (o instanceof Long) {
            return new PrimitiveValue(((Long)o).longValue());
        }
        else if (o instanceof Float) {
            return new PrimitiveValue(((Float)o).floatValue());
        }
        else if (o instanceof Double) {
            return new PrimitiveValue(((Double)o).doubleValue());
        }
        else if (o instanceof String) {
            return new PrimitiveValue((String)o);
        }
        // Any other type, including arrays and Character, yields null rather than a wrapper, so
        // callers must check for null.
        return null;
    }

    private final Object mValue;

    private final Type mType;

    public PrimitiveValue() {
        mValue = null;
        mType = Type.NULL;
    }

    public PrimitiveValue(boolean value) {
        mValue = value;
        mType = Type.BOOLEAN;
    }

    public PrimitiveValue(int value) {
        mValue = value;
        mType = Type.INTEGER;
    }

    public PrimitiveValue(long value) {
        mValue = value;
        mType = Type.LONG;
    }

    public PrimitiveValue(float value) {
        mValue = value;
        mType = Type.FLOAT;
    }

    public PrimitiveValue(double value) {
        mValue = value;
        mType = Type.DOUBLE;
    }

    public PrimitiveValue(@NonNull String value) {
        mValue = value;
        mType = Type.STRING;
    }

    /**
     * Keeps the array reference itself, so later changes to the array show through asArray.
     */
    public <T> PrimitiveValue(T[] value) {
        mValue = value;
        mType = Type.ARRAY;
    }

    public boolean asBoolean() {
        if (!isBoolean()) {
            return false;
        }
        return (Boolean)mValue;
    }

    public int asInteger() {
        if (!isInteger()) {
            return 0;
        }
        return (Integer)mValue;
    }

    public long asLong() {
        // Example: INTEGER 7 gives 7L, while FLOAT or DOUBLE values give 0L rather than a
        // truncated number.
        if (!isLong() && !isInteger()) {
            return 0L;
        }
        if (isInteger()) {
            return ((Integer)mValue).longValue();
        }
        return (Long)mValue;
    }

    public float asFloat() {
        if (!isFloat()) {
            return 0f;
        }
        return (Float)mValue;
    }

    public double asDouble() {
        // FLOAT widens exactly, so 0.1f becomes 0.10000000149011612, not 0.1.
        if (!isDouble() && !isFloat()) {
            return 0.0;
        }
        if (isFloat()) {
            return ((Float)mValue).doubleValue();
        }
        return (Double)mValue;
    }

    public String asString() {
        if (!isString()) {
            return null;
        }
        return (String)mValue;
    }

    /**
     * Unchecked cast: a wrong T surfaces as a ClassCastException only where the caller uses the
     * result as its T[] type.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] asArray() {
        if (!isArray()) {
            return null;
        }
        return (T[])mValue;
    }

    public Object asObject() {
        return mValue;
    }

    public boolean isNull() {
        return (mType == Type.NULL);
    }

    public boolean isBoolean() {
        return (mType == Type.BOOLEAN);
    }

    public boolean isInteger() {
        return (mType == Type.INTEGER);
    }

    public boolean isLong() {
        return (mType == Type.LONG);
    }

    public boolean isFloat() {
        return (mType == Type.FLOAT);
    }

    public boolean isDouble() {
        return (mType == Type.DOUBLE);
    }

    public boolean isString() {
        return (mType == Type.STRING);
    }

    public boolean isArray() {
        return (mType == Type.ARRAY);
    }

    public Object getValue() {
        return mValue;
    }

    public Type getType() {
        return mType;
    }

    @Override
    public String toString() {
        if (!isNull()) {
            // Arrays print Object's identity text, not their elements.
            return mValue.toString();
        }
        return "null";
    }

    @Override
    public int hashCode() {
        if (isInteger() || isLong()) {
            // INTEGER and LONG values that are equal hash alike, as both hash as a long.
            return Long.valueOf(asLong()).hashCode();
        }
        // Floats hash through their double widening, in line with equals comparing FLOAT and
        // DOUBLE through asDouble.
        if (isFloat() || isDouble()) {
            return Double.valueOf(asDouble()).hashCode();
        }
        if (!isNull()) {
            return mValue.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof PrimitiveValue) {
            PrimitiveValue pv = (PrimitiveValue)o;
            // Unwraps the other PrimitiveValue and compares against its raw value, so comparing
            // two wrappers follows the same type rules as comparing against a plain boxed value.
            return this.equals(pv.getValue());
        }

        // Null equals only a NULL-typed value, and two NULL wrappers are equal through the unwrap
        // above.
        if (o == null && !isNull()) {
            return false;
        }

        switch (mType) {
            case NULL:
                return (o == null);

            case BOOLEAN:
                if (!(o instanceof Boolean)) {
                    return false;
                }
                return (asBoolean() == (Boolean)o);

            // Compares as ints against an Integer and as longs against a Long; a Short, Byte or
            // floating value is not equal even when numerically the same.
            case INTEGER:
                if (o instanceof Integer) {
                    return (asInteger() == (Integer)o);
                }
                else if (o instanceof Long) {
                    return (asLong() == (Long)o);
                }
                else {
                    return false;
                }

            case LONG:
                if (!(o instanceof Long) && !(o instanceof Integer)) {
                    return false;
                }
                return (asLong() == ((Number)o).longValue());

            // Float against Float compares directly; against a Double it widens first, so 0.1f
            // does not equal 0.1.
            case FLOAT:
                if (o instanceof Float) {
                    return (asFloat() == (Float)o);
                }
                else if (o instanceof Double) {
                    return (asDouble() == (Double)o);
                }
                else {
                    return false;
                }

            case DOUBLE:
                if (!(o instanceof Double) && !(o instanceof Float)) {
                    return false;
                }
                return (asDouble() == ((Number)o).doubleValue());

            case STRING:
                if (!(o instanceof String)) {
                    return false;
                }
                return asString().equals(o);

            case ARRAY:
                // Only the identical array instance matches; another array with the same contents
                // is not equal.
                return (mValue == o);

            default:
                return false;
        }
    }

    public enum Type {
        NULL, BOOLEAN, INTEGER, LONG, FLOAT, DOUBLE, STRING, ARRAY
    }

}
