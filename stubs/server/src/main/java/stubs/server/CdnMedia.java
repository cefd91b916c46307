/*
 * Stand-in server, part of the video CDN stand-in (see VideoCdn): makes the stream files the
 * player SDK plays. A segment is an MPEG-TS file with an H.264 video track at 5 frames a second
 * (an intra frame of raw I_PCM macroblocks each second: a solid colour per stream, with inset
 * boxes on picture-in-picture streams; the frames between repeat it) and a timed ID3 track
 * carrying, each second, a text frame and on picture-in-picture streams the hotspot packet of
 * the boxes. Presentation times are the frames' epoch times at 90 kHz.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * segment writes PAT and PMT sections, then for each second an ID3 PES, an IDR access unit and
 * four P frames with every macroblock skipped; each video PES carries a PCR 9000 ticks (0.1 s)
 * behind its PTS. Access units are cached per picture key and IDR id, and the id alternates
 * between 0 and 1 on even and odd seconds. Continuity counters start at zero in every call and are
 * then shifted by index times that PID's packet count in the segment: with 20 video packets and
 * index 3, the shift is 60 mod 16 = 12.
 */
final class CdnMedia {

    /** Video size; the coded picture is 6 x 4 macroblocks cropped to this height. */
    static final int WIDTH = 96;
    static final int HEIGHT = 54;
    private static final int MB_COLS = 6;
    private static final int MB_ROWS = 4;

    /** The hotspot packets' coordinate base (version 4). */
    private static final int PIP_BASE_WIDTH = 6400;
    private static final int PIP_BASE_HEIGHT = 3600;
    /** Inset box size and margin, in video pixels. */
    private static final int BOX_WIDTH = 24;
    private static final int BOX_HEIGHT = 14;
    private static final int BOX_MARGIN = 4;

    static final String PIP_OWNER = "com.welvanex.pips";

    private static final int PID_PMT = 0x1000;
    private static final int PID_VIDEO = 0x100;
    private static final int PID_ID3 = 0x101;
    private static final long PTS_WRAP = 1L << 33;

    /** One stream's picture: its colour and the boxes of the other streams it shows. */
    static final class Picture {
        final int[] rgb;
        /** Per box: colour, and the stream's source id as the hotspot id. */
        final List<int[]> boxes;

        Picture(int[] rgb, List<int[]> boxes) {
            this.rgb = rgb;
            this.boxes = boxes;
        }

        String key() {
            StringBuilder key = new StringBuilder(rgb[0] + "," + rgb[1] + "," + rgb[2]);
            for (int[] box : boxes) {
                key.append('|').append(box[0]).append(',').append(box[1]).append(',').append(box[2]).append(',').append(box[3]);
            }
            return key.toString();
        }
    }

    private final Map<String, byte[]> mAccessUnits = new ConcurrentHashMap<>();

    /** Frames a second: an intra frame, then frames that repeat it. */
    private static final int FRAMES_PER_SECOND = 5;

    /**
     * The MPEG-TS segment of the seconds that start at the given epoch times (whole seconds).
     *
     * @param index the segment's number: every segment of a stream has the same packets, so the
     *              continuity counters go on from the segment before
     * @param text  the ID3 text frame's value (description "welvanex") for each second
     */
    byte[] segment(Picture picture, long index, long[] secondTimes, String[] text) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] cc = new int[0x2000];
        writeSection(ts, 0, patSection(), cc);
        writeSection(ts, PID_PMT, pmtSection(), cc);
        for (int i = 0; i < secondTimes.length; i++) {
            long pts = (secondTimes[i] * 90) % PTS_WRAP;
            byte[] id3 = id3Tag(text[i], picture.boxes.isEmpty() ? null : pipPacket(picture.boxes));
            writePes(ts, PID_ID3, pes(0xBD, pts, id3, true), cc, -1, false);
            byte[] idr = accessUnit(picture, (secondTimes[i] / 1000) % 2 == 0 ? 0 : 1);
            writePes(ts, PID_VIDEO, pes(0xE0, pts, idr, false), cc, (pts - 9000 + PTS_WRAP) % PTS_WRAP, true);
            for (int frame = 1; frame < FRAMES_PER_SECOND; frame++) {
                long framePts = (pts + frame * 90000L / FRAMES_PER_SECOND) % PTS_WRAP;
                writePes(ts, PID_VIDEO, pes(0xE0, framePts, repeatUnit(frame), false), cc,
                        (framePts - 9000 + PTS_WRAP) % PTS_WRAP, false);
            }
        }
        byte[] segment = ts.toByteArray();
        int[] packets = new int[0x2000];
        for (int p = 0; p < segment.length; p += 188) {
            packets[((segment[p + 1] & 0x1F) << 8) | (segment[p + 2] & 0xFF)]++;
        }
        for (int p = 0; p < segment.length; p += 188) {
            int pid = ((segment[p + 1] & 0x1F) << 8) | (segment[p + 2] & 0xFF);
            int counter = (int) (((segment[p + 3] & 0x0F) + index * packets[pid]) & 0x0F);
            segment[p + 3] = (byte) ((segment[p + 3] & 0xF0) | counter);
        }
        return segment;
    }

    /** The hotspot packet of the boxes: version 4, count at byte 18, then id, x, y, w, h. */
    static byte[] pipPacket(List<int[]> boxes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(4);
        for (int i = 1; i < 18; i++) {
            out.write(0);
        }
        out.write(boxes.size());
        for (int b = 0; b < boxes.size(); b++) {
            int[] rect = boxRect(b);
            int[] values = {
                    boxes.get(b)[3],
                    rect[0] * PIP_BASE_WIDTH / WIDTH,
                    rect[1] * PIP_BASE_HEIGHT / HEIGHT,
                    BOX_WIDTH * PIP_BASE_WIDTH / WIDTH,
                    BOX_HEIGHT * PIP_BASE_HEIGHT / HEIGHT};
            for (int value : values) {
                out.write((value >> 8) & 0xFF);
                out.write(value & 0xFF);
            }
        }
        return out.toByteArray();
    }

    /** x, y of box b: along the bottom, from the right. */
    private static int[] boxRect(int b) {
        int x = WIDTH - BOX_MARGIN - (b + 1) * BOX_WIDTH - b * BOX_MARGIN;
        int y = HEIGHT - BOX_MARGIN - BOX_HEIGHT;
        return new int[]{x, y};
    }

    // ---- H.264 ----

    private byte[] accessUnit(Picture picture, int idrPicId) {
        return mAccessUnits.computeIfAbsent(picture.key() + "#" + idrPicId, key -> {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            writeNal(au, new byte[]{0x09, 0x10});
            writeNal(au, nal(0x67, sps()));
            writeNal(au, nal(0x68, pps()));
            writeNal(au, nal(0x65, idrSlice(picture, idrPicId)));
            return au.toByteArray();
        });
    }

    /** A frame that repeats the one before: a P slice whose macroblocks are all skipped. */
    private static byte[] repeatUnit(int frameNum) {
        ByteArrayOutputStream au = new ByteArrayOutputStream();
        writeNal(au, new byte[]{0x09, 0x30});
        BitWriter w = new BitWriter();
        w.ue(0);                // first_mb_in_slice
        w.ue(5);                // slice_type: P
        w.ue(0);                // pic_parameter_set_id
        w.bits(4, frameNum);    // frame_num
        w.bits(1, 0);           // num_ref_idx_active_override_flag
        w.bits(1, 0);           // ref_pic_list_modification_flag_l0
        w.bits(1, 0);           // adaptive_ref_pic_marking_mode_flag
        w.se(0);                // slice_qp_delta
        w.ue(1);                // disable_deblocking_filter_idc
        w.ue(MB_COLS * MB_ROWS); // mb_skip_run
        w.trailing();
        writeNal(au, nal(0x41, w.toByteArray()));
        return au.toByteArray();
    }

    private static byte[] sps() {
        BitWriter w = new BitWriter();
        w.bits(8, 66);          // profile_idc: baseline
        w.bits(8, 0xC0);        // constraint_set0 and 1
        w.bits(8, 20);          // level_idc
        w.ue(0);                // seq_parameter_set_id
        w.ue(0);                // log2_max_frame_num_minus4
        w.ue(2);                // pic_order_cnt_type
        w.ue(1);                // max_num_ref_frames
        w.bits(1, 0);           // gaps_in_frame_num_value_allowed_flag
        w.ue(MB_COLS - 1);
        w.ue(MB_ROWS - 1);
        w.bits(1, 1);           // frame_mbs_only_flag
        w.bits(1, 1);           // direct_8x8_inference_flag
        w.bits(1, 1);           // frame_cropping_flag
        w.ue(0);
        w.ue(0);
        w.ue(0);
        w.ue((MB_ROWS * 16 - HEIGHT) / 2);
        w.bits(1, 0);           // vui_parameters_present_flag
        w.trailing();
        return w.toByteArray();
    }

    private static byte[] pps() {
        BitWriter w = new BitWriter();
        w.ue(0);                // pic_parameter_set_id
        w.ue(0);                // seq_parameter_set_id
        w.bits(1, 0);           // entropy_coding_mode_flag: CAVLC
        w.bits(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        w.ue(0);                // num_slice_groups_minus1
        w.ue(0);
        w.ue(0);
        w.bits(1, 0);           // weighted_pred_flag
        w.bits(2, 0);           // weighted_bipred_idc
        w.se(0);                // pic_init_qp_minus26
        w.se(0);                // pic_init_qs_minus26
        w.se(0);                // chroma_qp_index_offset
        w.bits(1, 1);           // deblocking_filter_control_present_flag
        w.bits(1, 0);           // constrained_intra_pred_flag
        w.bits(1, 0);           // redundant_pic_cnt_present_flag
        w.trailing();
        return w.toByteArray();
    }

    private static byte[] idrSlice(Picture picture, int idrPicId) {
        int lumaW = MB_COLS * 16;
        int lumaH = MB_ROWS * 16;
        byte[][] yuv = planes(picture, lumaW, lumaH);
        BitWriter w = new BitWriter();
        w.ue(0);                // first_mb_in_slice
        w.ue(7);                // slice_type: I
        w.ue(0);                // pic_parameter_set_id
        w.bits(4, 0);           // frame_num
        w.ue(idrPicId);
        w.bits(1, 0);           // no_output_of_prior_pics_flag
        w.bits(1, 0);           // long_term_reference_flag
        w.se(0);                // slice_qp_delta
        w.ue(1);                // disable_deblocking_filter_idc
        for (int mbY = 0; mbY < MB_ROWS; mbY++) {
            for (int mbX = 0; mbX < MB_COLS; mbX++) {
                w.ue(25);       // mb_type: I_PCM
                w.align();
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        w.bits(8, yuv[0][(mbY * 16 + y) * lumaW + mbX * 16 + x] & 0xFF);
                    }
                }
                for (int plane = 1; plane <= 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            w.bits(8, yuv[plane][(mbY * 8 + y) * (lumaW / 2) + mbX * 8 + x] & 0xFF);
                        }
                    }
                }
            }
        }
        w.trailing();
        return w.toByteArray();
    }

    /** Y, U and V planes (4:2:0, BT.601 studio range) of the picture. */
    private static byte[][] planes(Picture picture, int lumaW, int lumaH) {
        int[][] rgb = new int[lumaW * lumaH][];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = picture.rgb;
        }
        for (int b = 0; b < picture.boxes.size(); b++) {
            int[] rect = boxRect(b);
            int[] colour = {picture.boxes.get(b)[0], picture.boxes.get(b)[1], picture.boxes.get(b)[2]};
            for (int y = rect[1]; y < rect[1] + BOX_HEIGHT; y++) {
                for (int x = rect[0]; x < rect[0] + BOX_WIDTH; x++) {
                    rgb[y * lumaW + x] = colour;
                }
            }
        }
        byte[] luma = new byte[lumaW * lumaH];
        byte[] u = new byte[lumaW * lumaH / 4];
        byte[] v = new byte[lumaW * lumaH / 4];
        for (int y = 0; y < lumaH; y++) {
            for (int x = 0; x < lumaW; x++) {
                int[] c = rgb[y * lumaW + x];
                luma[y * lumaW + x] = (byte) clip(16 + (66 * c[0] + 129 * c[1] + 25 * c[2] + 128) / 256);
                if (y % 2 == 0 && x % 2 == 0) {
                    int i = (y / 2) * (lumaW / 2) + x / 2;
                    u[i] = (byte) clip(128 + (-38 * c[0] - 74 * c[1] + 112 * c[2] + 128) / 256);
                    v[i] = (byte) clip(128 + (112 * c[0] - 94 * c[1] - 18 * c[2] + 128) / 256);
                }
            }
        }
        return new byte[][]{luma, u, v};
    }

    private static int clip(int value) {
        return Math.max(16, Math.min(240, value));
    }

    /** NAL unit with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            int value = b & 0xFF;
            if (zeros >= 2 && value <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static void writeNal(ByteArrayOutputStream out, byte[] nal) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.writeBytes(nal);
    }

    private static final class BitWriter {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
        private int mCurrent;
        private int mCount;

        void bits(int n, long value) {
            for (int i = n - 1; i >= 0; i--) {
                mCurrent = (mCurrent << 1) | (int) ((value >> i) & 1);
                if (++mCount == 8) {
                    mOut.write(mCurrent);
                    mCurrent = 0;
                    mCount = 0;
                }
            }
        }

        void ue(int value) {
            long v = value + 1L;
            int length = 64 - Long.numberOfLeadingZeros(v);
            bits(length - 1, 0);
            bits(length, v);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (mCount != 0) {
                bits(1, 0);
            }
        }

        void trailing() {
            bits(1, 1);
            align();
        }

        byte[] toByteArray() {
            return mOut.toByteArray();
        }
    }

    // ---- ID3 ----

    private static byte[] id3Tag(String text, byte[] pip) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        ByteArrayOutputStream txxx = new ByteArrayOutputStream();
        txxx.write(3);      // UTF-8
        txxx.writeBytes("welvanex".getBytes(StandardCharsets.UTF_8));
        txxx.write(0);
        txxx.writeBytes(text.getBytes(StandardCharsets.UTF_8));
        writeId3Frame(frames, "TXXX", txxx.toByteArray());
        if (pip != null) {
            ByteArrayOutputStream priv = new ByteArrayOutputStream();
            priv.writeBytes(PIP_OWNER.getBytes(StandardCharsets.ISO_8859_1));
            priv.write(0);
            priv.writeBytes(pip);
            writeId3Frame(frames, "PRIV", priv.toByteArray());
        }
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        tag.writeBytes("ID3".getBytes(StandardCharsets.ISO_8859_1));
        tag.write(4);
        tag.write(0);
        tag.write(0);
        writeSynchsafe(tag, frames.size());
        tag.writeBytes(frames.toByteArray());
        return tag.toByteArray();
    }

    private static void writeId3Frame(ByteArrayOutputStream out, String id, byte[] data) {
        out.writeBytes(id.getBytes(StandardCharsets.ISO_8859_1));
        writeSynchsafe(out, data.length);
        out.write(0);
        out.write(0);
        out.writeBytes(data);
    }

    private static void writeSynchsafe(ByteArrayOutputStream out, int value) {
        out.write((value >> 21) & 0x7F);
        out.write((value >> 14) & 0x7F);
        out.write((value >> 7) & 0x7F);
        out.write(value & 0x7F);
    }

    // ---- MPEG-TS ----

    private static byte[] pes(int streamId, long pts, byte[] payload, boolean bounded) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(streamId);
        int length = bounded ? 3 + 5 + payload.length : 0;
        out.write((length >> 8) & 0xFF);
        out.write(length & 0xFF);
        out.write(0x84);    // '10', data_alignment_indicator
        out.write(0x80);    // PTS only
        out.write(5);
        out.write((int) (0x21 | ((pts >> 29) & 0x0E)));
        out.write((int) ((pts >> 22) & 0xFF));
        out.write((int) (((pts >> 14) & 0xFE) | 1));
        out.write((int) ((pts >> 7) & 0xFF));
        out.write((int) (((pts << 1) & 0xFE) | 1));
        out.writeBytes(payload);
        return out.toByteArray();
    }

    private static void writePes(ByteArrayOutputStream ts, int pid, byte[] pes, int[] cc, long pcr, boolean randomAccess) {
        int offset = 0;
        boolean first = true;
        while (offset < pes.length) {
            boolean withPcr = first && pcr >= 0;
            boolean rai = first && randomAccess;
            int fixed = (withPcr || rai) ? 1 + 1 + (withPcr ? 6 : 0) : 0;
            int capacity = 184 - fixed;
            int n = Math.min(pes.length - offset, capacity);
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((first ? 0x40 : 0) | (pid >> 8));
            packet[2] = (byte) (pid & 0xFF);
            int p = 4;
            if (n < 184) {
                packet[3] = (byte) (0x30 | cc[pid]);
                int afLength = 184 - n - 1;
                packet[p++] = (byte) afLength;
                if (afLength > 0) {
                    packet[p++] = (byte) ((rai ? 0x40 : 0) | (withPcr ? 0x10 : 0));
                    if (withPcr) {
                        packet[p++] = (byte) (pcr >> 25);
                        packet[p++] = (byte) (pcr >> 17);
                        packet[p++] = (byte) (pcr >> 9);
                        packet[p++] = (byte) (pcr >> 1);
                        packet[p++] = (byte) (((pcr & 1) << 7) | 0x7E);
                        packet[p++] = 0;
                    }
                    while (p < 4 + 1 + afLength) {
                        packet[p++] = (byte) 0xFF;
                    }
                }
            } else {
                packet[3] = (byte) (0x10 | cc[pid]);
            }
            System.arraycopy(pes, offset, packet, p, n);
            offset += n;
            cc[pid] = (cc[pid] + 1) & 0x0F;
            first = false;
            ts.writeBytes(packet);
        }
    }

    private static void writeSection(ByteArrayOutputStream ts, int pid, byte[] section, int[] cc) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | (pid >> 8));
        packet[2] = (byte) (pid & 0xFF);
        packet[3] = (byte) (0x10 | cc[pid]);
        packet[4] = 0;      // pointer_field
        System.arraycopy(section, 0, packet, 5, section.length);
        cc[pid] = (cc[pid] + 1) & 0x0F;
        ts.writeBytes(packet);
    }

    private static byte[] patSection() {
        return withCrc(new byte[]{
                0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                0x00, 0x01, (byte) (0xE0 | (PID_PMT >> 8)), (byte) (PID_PMT & 0xFF)});
    }

    /** Video (H.264) and timed ID3 metadata, the latter with its metadata_descriptor. */
    private static byte[] pmtSection() {
        return withCrc(new byte[]{
                0x02, (byte) 0xB0, 38, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                (byte) (0xE0 | (PID_VIDEO >> 8)), (byte) (PID_VIDEO & 0xFF), (byte) 0xF0, 0x00,
                0x1B, (byte) (0xE0 | (PID_VIDEO >> 8)), (byte) (PID_VIDEO & 0xFF), (byte) 0xF0, 0x00,
                0x15, (byte) (0xE0 | (PID_ID3 >> 8)), (byte) (PID_ID3 & 0xFF), (byte) 0xF0, 0x0F,
                0x26, 0x0D, (byte) 0xFF, (byte) 0xFF, 'I', 'D', '3', ' ', (byte) 0xFF, 'I', 'D', '3', ' ',
                0x00, 0x0F});
    }

    private static byte[] withCrc(byte[] section) {
        int crc = 0xFFFFFFFF;
        for (byte b : section) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        byte[] out = java.util.Arrays.copyOf(section, section.length + 4);
        out[section.length] = (byte) (crc >>> 24);
        out[section.length + 1] = (byte) (crc >>> 16);
        out[section.length + 2] = (byte) (crc >>> 8);
        out[section.length + 3] = (byte) crc;
        return out;
    }
}
