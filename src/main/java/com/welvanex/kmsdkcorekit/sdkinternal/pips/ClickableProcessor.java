/*
 * Parses a binary clickable frame into pooled RawClickableInfo records. Byte 0 gives the format
 * version and byte 18 the item count. When byte 18 is -1, a block whose length is at byte 19 is
 * skipped and the count follows it. Items are built from big-endian 16-bit fields laid out by
 * version. The previous count is kept, so null comes only from a second empty frame in a row, and
 * the caller can clear its clickables on the first one.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.pips;

import com.welvanex.kmsdkcorekit.sdkinternal.util.WelvanexLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ClickableProcessor {

    private static final String TAG = "ClickableProcessor";
    /** Const size data (ensures all in byte form!) */
    private static final int GAME_CLOCK_FLAG_INDEX = 18;
    private static final int DEF_DATA_INDEX = 19;
    private static final int CLICKABLE_V3_SIZE = 100;

    /** Raw data version */
    private static final int VERSION_3 = 3;
    private static final int VERSION_4 = 4;

    /** Version 3 conversion data */
    private static final int CLICKABLE_V3_ADJUST_X = -13;
    private static final int CLICKABLE_V3_ADJUST_Y = 38;
    private static final int CLICKABLE_V3_ADJUST_WIDTH = 40;
    private static final int CLICKABLE_V3_ADJUST_HEIGHT = 18;


    private final RawClickableInfoPool mPool;
    /**
     * The count from the last non-null result. The next process call reads it to tell an empty
     * frame that follows clickables from one that stays empty.
     */
    private int mPrevNumSet;


    public ClickableProcessor(RawClickableInfoPool pool) {
        mPool = pool;
    }


    public List<RawClickableInfo> process(byte[] data) {
        // At least 20 bytes are needed so that bytes 18 and 19 can be read.
        if (data == null || data.length <= DEF_DATA_INDEX) {
            WelvanexLog.e(TAG, "(process) Clickable data too short!");
            return null;
        }

        // Position the buffer at the first clickable
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int numSet = prepareBuffer(buffer, data);

        // Get the code used to generate the data
        int versionUsed = data[0];

        // No clickables
        if (numSet == 0 && mPrevNumSet == 0) {
            // Null tells ClickableManager that nothing changed. When the previous frame had
            // clickables, a zero count falls through instead and returns an empty list, which
            // makes the manager remove every generated clickable.
            return null;
        }
            // Process clickables
        else {
            // Update the number of prev set
            mPrevNumSet = numSet;

            List<RawClickableInfo> dynamicData = new ArrayList<>();
            int itemSize = getItemSize(versionUsed);
            // Counts come from signed bytes, so a negative count reads no items. Reading stops
            // once fewer bytes than one full item remain, so a frame that claims more items than
            // it holds yields only the complete ones.
            for (int i = 0; i < numSet; ++i) {
                if (buffer.remaining() < itemSize)
                    break;
                RawClickableInfo item = processItem(buffer, versionUsed);
                dynamicData.add(item);
            }

            return dynamicData;
        }
    }


    /**
     * Bytes per item, two per field: version 3 has id, x, y and frame offset; version 4 has id, x,
     * y, width and height; any other version has only id, x and y.
     */
    private static int getItemSize(int usedVersion) {
        switch (usedVersion) {
            case VERSION_3:
                return 8;
            case VERSION_4:
                return 10;
            default:
                return 6;
        }
    }


    private RawClickableInfo processItem(ByteBuffer buffer, int usedVersion) {
        RawClickableInfo raw = mPool.get();
        raw.version = usedVersion;
        // Each field is an unsigned big-endian 16-bit value; masking with 0xff prevents sign
        // extension, so bytes 0x01 and 0x2C give 300. Each read advances the buffer, so the order
        // of the fields here must match the byte layout.
        raw.id = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));
        raw.x = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));
        raw.y = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));

        switch (usedVersion) {
            case VERSION_3: {
                raw.frameOffset = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));
                // Version 3 carries no size, so a fixed 100 is stored for both sides;
                // ClickablePresenter uses its own box for this version instead.
                raw.width = CLICKABLE_V3_SIZE;
                raw.height = CLICKABLE_V3_SIZE;
                break;
            }

            case VERSION_4: {
                raw.frameOffset = 0;
                raw.width = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));
                raw.height = ((buffer.get() & 0xff) << 8) | ((buffer.get() & 0xff));
                break;
            }

            // Unknown versions still consume the id, x and y fields, six bytes, which matches the
            // default in getItemSize.
            default: {
                WelvanexLog.e(TAG, "(processItem) Unexpected version!");
                raw.frameOffset = 0;
                raw.width = 0;
                raw.height = 0;
            }
        }

        return raw;
    }


    private int prepareBuffer(ByteBuffer buffer, byte[] data) {
        // Get the number of clickables
        int numClickables = data[GAME_CLOCK_FLAG_INDEX];
        int currentIndex = DEF_DATA_INDEX;

        // Check for gameclock data (and buffer index accordingly)
        if (numClickables == -1) {
            // Adds the block length at byte 19 to skip the block: with a length of 5 the count is
            // read from index 25 and items start at 26. A negative length, or one that points past
            // the end, is rejected.
            currentIndex = GAME_CLOCK_FLAG_INDEX + data[DEF_DATA_INDEX] + 2;
            if (currentIndex < DEF_DATA_INDEX || currentIndex >= data.length) {
                WelvanexLog.e(TAG, "(prepareBuffer) Invalid clickable data index!");
                // Moving to the end leaves nothing to read, and returning 0 makes process treat
                // the frame as empty.
                buffer.position(data.length);
                return 0;
            }
            numClickables = data[currentIndex];
            ++currentIndex; // num clickables is a byte, skip it!
        }

        // Set the position for the buffer
        buffer.position(currentIndex);
        return numClickables;
    }
}
