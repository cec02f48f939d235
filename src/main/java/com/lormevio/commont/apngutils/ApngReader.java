/*
 * Reads the whole file in the constructor and turns every animation frame into a self-contained
 * PNG byte array that can be decoded on its own. Callers then read getACTL and pull frames in file
 * order with nextFrame. Each fcTL closes the frame being collected and opens a new one, and IDAT
 * and fdAT bodies are appended to the open frame. Other chunks seen before the first frame are
 * kept once and copied into every frame's PNG.
 */
package com.lormevio.commont.apngutils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Small APNG reader: parses acTL/fcTL/IDAT/fdAT and re-wraps each frame's image data (fdAT minus
 * its sequence number, as IDAT) into a standalone PNG stream with the frame's size in IHDR.
 */
public class ApngReader {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    /**
     * Stays null for a plain PNG until the end of the constructor supplies the frame count and 0
     * plays.
     */
    private ApngACTLChunk actl;
    /**
     * Body of the file's IHDR; each frame PNG gets a copy with width and height overwritten,
     * keeping the remaining header fields as they are.
     */
    private byte[] ihdr;
    // Chunks (PLTE, tRNS, gAMA...) that every frame PNG needs, already framed with length and CRC
    private final ByteArrayOutputStream shared = new ByteArrayOutputStream();
    private final ArrayList<ApngFrame> frames = new ArrayList<>();
    /**
     * Index of the frame nextFrame hands out next; it only moves forward.
     */
    private int next;

    public ApngReader(String path) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] sig = new byte[8];
            in.readFully(sig);
            for (int i = 0; i < 8; i++) {
                if (sig[i] != SIGNATURE[i]) throw new IOException("not a PNG: " + path);
            }
            ApngFrame current = null;
            ByteArrayOutputStream data = null;
            while (true) {
                int length = in.readInt();
                byte[] typeBytes = new byte[4];
                in.readFully(typeBytes);
                // ISO-8859-1 maps each byte to one char, so the four type bytes compare exactly
                // against the chunk names.
                String type = new String(typeBytes, "ISO-8859-1");
                byte[] body = new byte[length];
                in.readFully(body);
                in.readInt(); // crc
                // IEND ends the loop; anything after it in the file is not read.
                if (type.equals("IEND")) break;
                switch (type) {
                    case "IHDR":
                        ihdr = body;
                        break;
                    case "acTL":
                        ByteBuffer a = ByteBuffer.wrap(body);
                        actl = new ApngACTLChunk(a.getInt(), a.getInt());
                        break;
                    case "fcTL":
                        // Closes the frame collected so far before starting the next one; it does
                        // nothing while current is still null.
                        finish(current, data);
                        ByteBuffer f = ByteBuffer.wrap(body);
                        f.getInt(); // sequence number
                        current = new ApngFrame();
                        current.width = f.getInt();
                        current.height = f.getInt();
                        current.xOffset = f.getInt();
                        current.yOffset = f.getInt();
                        // Delays are unsigned 16-bit values; masking keeps a stored 0xFFFF as
                        // 65535 instead of -1.
                        current.delayNum = f.getShort() & 0xFFFF;
                        current.delayDen = f.getShort() & 0xFFFF;
                        current.disposeOp = f.get();
                        current.blendOp = f.get();
                        data = new ByteArrayOutputStream();
                        break;
                    case "IDAT":
                        // In an APNG, IDAT before any fcTL is the default image, not part of the animation;
                        // in a plain PNG (no acTL) it is the one whole-image frame
                        if (current == null && actl == null && ihdr != null) {
                            current = new ApngFrame();
                            ByteBuffer h = ByteBuffer.wrap(ihdr);
                            current.width = h.getInt();
                            current.height = h.getInt();
                            data = new ByteArrayOutputStream();
                        }
                        if (current != null) data.write(body);
                        break;
                    case "fdAT":
                        // Skips the first four bytes, the fdAT sequence number, so only image data
                        // is collected; finish later writes it out as IDAT.
                        if (current != null) data.write(body, 4, body.length - 4);
                        break;
                    default:
                        // Before the first frame opens, chunks without a case of their own are
                        // re-framed into shared; once a frame is open they are dropped.
                        if (current == null) writeChunk(shared, typeBytes, body);
                }
            }
            // Flushes the last frame, since no further fcTL follows it.
            finish(current, data);
        }
        if (ihdr == null) throw new IOException("no IHDR: " + path);
        if (actl == null) {
            // A plain PNG: one frame, the whole image
            actl = new ApngACTLChunk(frames.size(), 0);
        }
    }

    /**
     * Assembles the frame PNG in the standard order: signature, IHDR with the frame's size, the
     * shared chunks, all of the frame's image data as one IDAT, and an empty IEND.
     */
    private void finish(ApngFrame frame, ByteArrayOutputStream data) throws IOException {
        if (frame == null) return;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(SIGNATURE);
        byte[] header = ihdr.clone();
        // IHDR begins with width and then height, so two putInt calls from position 0 overwrite
        // exactly those eight bytes.
        ByteBuffer.wrap(header).putInt(frame.width).putInt(frame.height);
        writeChunk(png, "IHDR".getBytes("ISO-8859-1"), header);
        shared.writeTo(png);
        writeChunk(png, "IDAT".getBytes("ISO-8859-1"), data.toByteArray());
        writeChunk(png, "IEND".getBytes("ISO-8859-1"), new byte[0]);
        frame.png = png.toByteArray();
        frames.add(frame);
    }

    /**
     * Frames a chunk as PNG requires: the big-endian body length, the type, the body, and a CRC-32
     * computed over type and body but not the length.
     */
    private static void writeChunk(ByteArrayOutputStream out, byte[] type, byte[] body) throws IOException {
        ByteBuffer len = ByteBuffer.allocate(4).putInt(body.length);
        out.write(len.array());
        out.write(type);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(body);
        // getValue returns the CRC as a long below 2^32; the int cast keeps its low 32 bits, which
        // putInt writes big-endian.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public ApngACTLChunk getACTL() {
        return actl;
    }

    /** The next frame in file order, or null after the last one. */
    public ApngFrame nextFrame() {
        return next < frames.size() ? frames.get(next++) : null;
    }
}
