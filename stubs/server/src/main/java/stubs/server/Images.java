/*
 * Stand-in server: draws the small one-colour images that the Giphy and YouTube Data parts serve
 * in place of GIFs and video thumbnails.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

    private Images() {
    }

    /** "#RRGGBB" as an int, grey for anything else. */
    static int rgb(String hex) {
        if (hex != null && hex.matches("#[0-9A-Fa-f]{6}")) {
            return Integer.parseInt(hex.substring(1), 16);
        }
        return 0x808080;
    }

    /** A width x height PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * A width x height GIF of one colour. The LZW stream sends a clear code after every two
     * pixels, so the code width stays at 3 bits and no string table is needed.
     */
    static byte[] gif(int width, int height, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        out.write(width & 0xff);
        out.write(width >> 8);
        out.write(height & 0xff);
        out.write(height >> 8);
        out.write(0x80);            // global colour table of 2 entries
        out.write(0);               // background colour index
        out.write(0);               // aspect ratio
        out.write((rgb >> 16) & 0xff);
        out.write((rgb >> 8) & 0xff);
        out.write(rgb & 0xff);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0x2c);            // image descriptor
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(width & 0xff);
        out.write(width >> 8);
        out.write(height & 0xff);
        out.write(height >> 8);
        out.write(0);
        out.write(2);               // LZW minimum code size

        final int clear = 4;
        final int end = 5;
        ByteArrayOutputStream codes = new ByteArrayOutputStream();
        int bits = 0;
        int bitCount = 0;
        int pixels = width * height;
        int[] sequence = new int[pixels + pixels / 2 + 2];
        int n = 0;
        sequence[n++] = clear;
        for (int p = 0; p < pixels; p++) {
            sequence[n++] = 0;
            if (p % 2 == 1 && p + 1 < pixels) {
                sequence[n++] = clear;
            }
        }
        sequence[n++] = end;
        for (int i = 0; i < n; i++) {
            bits |= sequence[i] << bitCount;
            bitCount += 3;
            while (bitCount >= 8) {
                codes.write(bits & 0xff);
                bits >>= 8;
                bitCount -= 8;
            }
        }
        if (bitCount > 0) {
            codes.write(bits & 0xff);
        }
        byte[] data = codes.toByteArray();
        for (int i = 0; i < data.length; i += 255) {
            int size = Math.min(255, data.length - i);
            out.write(size);
            out.write(data, i, size);
        }
        out.write(0);               // block terminator
        out.write(0x3b);            // trailer
        return out.toByteArray();
    }
}
