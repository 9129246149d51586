package stubs.backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bytes of the seed's files (lesson PDFs, audio, videos, HTML pages, images) from their short
 * descriptions in seed.json, so the catalogue's file URLs answer real documents without binaries
 * in the tree.
 */
final class Generated {
    private Generated() {
    }

    static byte[] bytes(String name, JsonObject f) {
        String type = Store.str(f, "content_type", "application/octet-stream");
        String text = Store.str(f, "text", name);
        if (type.equals("application/pdf")) return pdf(text);
        if (type.startsWith("audio/wav")) return wav(Store.intOf(f, "hz", 440), Store.intOf(f, "seconds", 2));
        if (type.equals("video/mp4")) return mp4(Store.intOf(f, "seconds", 2), Store.intOf(f, "size", 16));
        if (type.startsWith("image/")) return image(text, Store.str(f, "color", "#3366cc"), type.endsWith("jpeg") ? "jpg" : "png");
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF that shows the given lines of text. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 56 780 Td 18 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A mono 16-bit 8 kHz WAV holding a sine tone. */
    static byte[] wav(int hz, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    /**
     * A fragmented MP4 (ISO BMFF) holding one size x size (a multiple of 16) H.264 baseline frame
     * shown for the given seconds: grey I_PCM macroblocks in an IDR slice, with its SPS and PPS in
     * avcC. Fragmented, so it plays both as a progressive file and as an HLS segment.
     */
    static byte[] mp4(int seconds, int size) {
        int ms = seconds * 1000;
        int mbs = size / 16;
        // SPS: id 0, 4-bit frame_num, POC type 2, 1 reference frame, mbs x mbs macroblocks, frames only.
        byte[] sps = concat(new byte[]{0x67, 0x42, (byte) 0xC0, 0x0A}, rbsp("1" + "1" + "011" + "010" + "0" + ue(mbs - 1) + ue(mbs - 1) + "11" + "00"));
        byte[] pps = {0x68, (byte) 0xCE, 0x38, (byte) 0x80};
        // IDR I slice whose header ends in the first macroblock's mb_type (I_PCM) and its alignment;
        // each further macroblock is its aligned mb_type (0x0D 0x00), then 384 samples; then the stop bit.
        ByteArrayOutputStream nal = new ByteArrayOutputStream();
        nal.writeBytes(new byte[]{0x65, (byte) 0x88, (byte) 0x84, (byte) 0x86, (byte) 0x80});
        for (int mb = 0; mb < mbs * mbs; mb++) {
            if (mb > 0) nal.writeBytes(new byte[]{0x0D, 0x00});
            for (int i = 0; i < 384; i++) nal.write(0x80);
        }
        nal.write(0x80);
        byte[] sample = concat(ints(nal.size()), nal.toByteArray());
        byte[] matrix = ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000).array();
        byte[] avcC = box("avcC", ByteBuffer.allocate(11 + sps.length + pps.length).put(new byte[]{1, 0x42, (byte) 0xC0, 0x0A, (byte) 0xFF, (byte) 0xE1})
                .putShort((short) sps.length).put(sps).put((byte) 1).putShort((short) pps.length).put(pps).array());
        byte[] avc1 = box("avc1", ByteBuffer.allocate(78).putInt(0).putShort((short) 0).putShort((short) 1).put(new byte[16]).putShort((short) size).putShort((short) size)
                .putInt(0x480000).putInt(0x480000).putInt(0).putShort((short) 1).put(new byte[32]).putShort((short) 0x18).putShort((short) -1).array(), avcC);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), avc1), box("stts", ints(0, 0)), box("stsc", ints(0, 0)), box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms, 0x55C40000)),
                box("hdlr", ints(0, 0), "vide".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), "Video\0".getBytes(StandardCharsets.US_ASCII)), minf);
        byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0, 0, 0), matrix, ints(size << 16, size << 16)), mdia);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000, 0x1000000, 0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2));
        byte[] moov = box("moov", mvhd, trak, box("mvex", box("mehd", ints(0, ms)), box("trex", ints(0, 1, 1, 0, 0, 0))));
        // trun: data offset, first sample's flags (a sync sample), then the sample's duration and size.
        int moofSize = 8 + 16 + 8 + 16 + 16 + 32;
        byte[] moof = box("moof", box("mfhd", ints(0, 1)), box("traf", box("tfhd", ints(0x20000, 1)), box("tfdt", ints(0, 0)),
                box("trun", ints(0x305, 1, moofSize + 8, 0x2000000, ms, sample.length))));
        return concat(box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0), "isomiso6avc1".getBytes(StandardCharsets.US_ASCII)), moov, moof, box("mdat", sample));
    }

    /** An H.264 ue(v) code as a bit string. */
    private static String ue(int value) {
        String bits = Integer.toBinaryString(value + 1);
        return "0".repeat(bits.length() - 1) + bits;
    }

    /** The bits, then the RBSP stop bit, zero-padded to whole bytes. */
    private static byte[] rbsp(String bits) {
        bits += "1";
        bits += "0".repeat((8 - bits.length() % 8) % 8);
        byte[] out = new byte[bits.length() / 8];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
        return out;
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** A 320x180 picture in the given colour with the text on it. */
    static byte[] image(String text, String color, String format) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 320, 180);
        try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
            g.drawString(text, 16, 100);
        } catch (Throwable noFonts) {
            // A machine without fonts still gets the plain coloured picture.
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
